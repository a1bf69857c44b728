/*
 * Exposes the Application held by AppModule through getApplication. No provider is involved, so
 * each get simply asks the stored module again.
 */
package app.di3;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<Application> {
  private final AppModule component;

  private ApplicationFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public Application get() {
    return provideApplication(component);
  }

  public static ApplicationFactory create(AppModule component) {
    return new ApplicationFactory(component);
  }

  public static Application provideApplication(AppModule component) {
    // checkNotNull turns a null Application into an immediate NullPointerException.
    return Preconditions.checkNotNull(component.getApplication());
  }
}
