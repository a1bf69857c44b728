/*
 * Holds a static helper that obtains an InstallationListener from
 * AppModule.provideNavigationDelegate, using a PreferenceServiceImpl and an AppEventBus. The class
 * is abstract, so callers use the static method rather than an instance.
 */
package app.di3;

import app.install.InstallationListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import jalvero.tordeno.base.AppEventBus;
import jalvero.tordeno.base.service.PreferenceServiceImpl;

public abstract class ManagerProviders implements Factory<InstallationListener> {
  public static InstallationListener provideManager(AppModule component,
      PreferenceServiceImpl preferenceService, AppEventBus appEvents) {
    return Preconditions.checkNotNull(component.provideNavigationDelegate(preferenceService, appEvents));
  }
}
