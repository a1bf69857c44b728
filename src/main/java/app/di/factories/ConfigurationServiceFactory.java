/*
 * Injection factory for AdPrefetchManager. create stores five providers without reading them; each
 * get call then pulls one value from every provider and hands them to provideConfigurationService,
 * which constructs a new manager, so this class caches nothing. Code that already holds the five
 * objects can call provideConfigurationService directly and skip the providers.
 */
package app.di.factories;

import jalvero.tordeno.base.deeplink.DeeplinkHandler;
import jalvero.tordeno.base.service.PreferenceServiceImpl;
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper;

import app.ads.AdProvider;
import app.ads2.AdsCustomTargeting;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConfigurationServiceFactory implements Factory<AdPrefetchManager> {
  /**
   * Field names differ from the provided types: configProvider supplies the AdProvider,
   * helperProvider the remote configuration helper, settingsProvider the preference service and
   * trackerProvider the custom targeting.
   */
  private final Provider<AdProvider> configProvider;

  private final Provider<RemoteConfigurationValuesHelper> helperProvider;

  private final Provider<PreferenceServiceImpl> settingsProvider;

  private final Provider<AdsCustomTargeting> trackerProvider;

  private final Provider<DeeplinkHandler> deeplinkProvider;

  private ConfigurationServiceFactory(Provider<AdProvider> configProvider,
      Provider<RemoteConfigurationValuesHelper> helperProvider,
      Provider<PreferenceServiceImpl> settingsProvider,
      Provider<AdsCustomTargeting> trackerProvider,
      Provider<DeeplinkHandler> deeplinkProvider) {
    this.configProvider = configProvider;
    this.helperProvider = helperProvider;
    this.settingsProvider = settingsProvider;
    this.trackerProvider = trackerProvider;
    this.deeplinkProvider = deeplinkProvider;
  }

  @Override
  public AdPrefetchManager get() {
    // Providers are read in constructor-argument order; whether each returns a shared or a fresh
    // object is decided by how that provider is bound, not here.
    return provideConfigurationService(configProvider.get(), helperProvider.get(), settingsProvider.get(), trackerProvider.get(), deeplinkProvider.get());
  }

  public static ConfigurationServiceFactory create(Provider<AdProvider> configProvider,
      Provider<RemoteConfigurationValuesHelper> helperProvider,
      Provider<PreferenceServiceImpl> settingsProvider, Provider<AdsCustomTargeting> trackerProvider,
      Provider<DeeplinkHandler> deeplinkProvider) {
    return new ConfigurationServiceFactory(configProvider, helperProvider, settingsProvider, trackerProvider, deeplinkProvider);
  }

  /**
   * Argument order must match the AdPrefetchManager constructor: ad provider, remote configuration
   * helper, preference service, custom targeting, then deeplink handler.
   */
  public static AdPrefetchManager provideConfigurationService(AdProvider appConfiguration,
      RemoteConfigurationValuesHelper configurationService, PreferenceServiceImpl preferenceService,
      AdsCustomTargeting customTargetingHelper, DeeplinkHandler deeplinkRouter) {
    return new AdPrefetchManager(appConfiguration, configurationService, preferenceService, customTargetingHelper, deeplinkRouter);
  }
}
