/*
 * Creates an AdProvider by calling AdsModule.createAdManager with an Application and an
 * AdRequestOverrideListener. The AdsModule instance is stored directly. The Application and the
 * listener are drawn from their providers on every get, and nothing is cached here.
 */
package app.di3;

import android.app.Application;

import app.ads.AdProvider;
import app.ads.AdRequestOverrideListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationServiceFactory implements Factory<AdProvider> {
  /**
   * Holds the module instance itself, not a Provider; it is the receiver of createAdManager.
   */
  private final AdsModule serviceProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AdRequestOverrideListener> settingsProvider;

  private ApplicationServiceFactory(AdsModule serviceProvider,
      Provider<Application> applicationProvider,
      Provider<AdRequestOverrideListener> settingsProvider) {
    this.serviceProvider = serviceProvider;
    this.applicationProvider = applicationProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AdProvider get() {
    return provideApplicationService(serviceProvider, applicationProvider.get(), settingsProvider.get());
  }

  public static ApplicationServiceFactory create(AdsModule serviceProvider,
      Provider<Application> applicationProvider,
      Provider<AdRequestOverrideListener> settingsProvider) {
    return new ApplicationServiceFactory(serviceProvider, applicationProvider, settingsProvider);
  }

  public static AdProvider provideApplicationService(AdsModule service, Application application,
      AdRequestOverrideListener settings) {
    // If createAdManager returns null, this throws a NullPointerException.
    return Preconditions.checkNotNull(service.createAdManager(application, settings));
  }
}
