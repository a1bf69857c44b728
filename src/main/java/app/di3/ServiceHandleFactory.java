/*
 * Exposes a FeedPresenter obtained from AppModule.provideDefaultDispatcher. The module instance is
 * stored directly, and the factory has no other inputs.
 */
package app.di3;

import app.feed.presenter.FeedPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceHandleFactory implements Factory<FeedPresenter> {
  private final AppModule component;

  private ServiceHandleFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public FeedPresenter get() {
    return provideServiceHandle(component);
  }

  public static ServiceHandleFactory create(AppModule component) {
    return new ServiceHandleFactory(component);
  }

  public static FeedPresenter provideServiceHandle(AppModule component) {
    // Each get calls the module method again, and a null result throws a NullPointerException.
    return Preconditions.checkNotNull(component.provideDefaultDispatcher());
  }
}
