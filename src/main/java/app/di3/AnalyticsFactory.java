/*
 * Produces an InlineActionHandler by passing a HomeEventCoordinator to
 * HomeActivityModule.Companion.bindCardListener. The coordinator is read from its provider again
 * on each get, and checkNotNull rejects a null result.
 */
package app.di3;

import app.home.HomeEventCoordinator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import inline.actions.InlineActionHandler;

public final class AnalyticsFactory implements Factory<InlineActionHandler> {
  private final Provider<HomeEventCoordinator> coordinatorProvider;

  private AnalyticsFactory(Provider<HomeEventCoordinator> coordinatorProvider) {
    this.coordinatorProvider = coordinatorProvider;
  }

  @Override
  public InlineActionHandler get() {
    return provideAnalytics(coordinatorProvider.get());
  }

  public static AnalyticsFactory create(Provider<HomeEventCoordinator> coordinatorProvider) {
    return new AnalyticsFactory(coordinatorProvider);
  }

  public static InlineActionHandler provideAnalytics(HomeEventCoordinator coordinator) {
    // This call goes through the Companion object, so the factory stores no module instance.
    return Preconditions.checkNotNull(HomeActivityModule.Companion.bindCardListener(coordinator));
  }
}
