/*
 * Builds BriveLinFeedViewModel instances from a RemoteConfigurationValuesHelper, an AppEventBus,
 * an AdPrefetchManager and a CustomTargetingHelper. create stores the four providers, get resolves
 * them, and newInstance runs the constructor with the resolved values. The factory neither caches
 * view models nor reads remote configuration itself; it only forwards.
 */
package ad.feed;

import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper;
import jalvero.tordeno.base.AppEventBus;
import app.di.factories.AdPrefetchManager;
import app.ads.CustomTargetingHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * @see BriveLinFeedViewModel
 */
public final class RemoteConfigFactory implements Factory {
  private final Provider<RemoteConfigurationValuesHelper> helperProvider;

  private final Provider<AppEventBus> appProvider;

  private final Provider<AdPrefetchManager> timerProvider;

  private final Provider<CustomTargetingHelper> loggerProvider;

  /**
   * Private constructor; the providers are fixed for the life of the factory because each field is
   * final.
   */
  private RemoteConfigFactory(
      Provider<RemoteConfigurationValuesHelper> helperProvider,
      Provider<AppEventBus> appProvider,
      Provider<AdPrefetchManager> timerProvider,
      Provider<CustomTargetingHelper> loggerProvider
  ) {
    this.helperProvider = helperProvider;
    this.appProvider = appProvider;
    this.timerProvider = timerProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Resolves the four providers in order on each call and returns a new BriveLinFeedViewModel.
   */
  @Override
  public BriveLinFeedViewModel get() {
    // The providers are resolved before the constructor runs, so a failure in any of them means
    // the view model is not created at all.
    return newInstance(helperProvider.get(), appProvider.get(), timerProvider.get(), loggerProvider.get());
  }

  public static RemoteConfigFactory create(
      Provider<RemoteConfigurationValuesHelper> helperProvider, Provider<AppEventBus> appProvider,
      Provider<AdPrefetchManager> timerProvider, Provider<CustomTargetingHelper> loggerProvider) {
    return new RemoteConfigFactory(helperProvider, appProvider, timerProvider, loggerProvider);
  }

  public static BriveLinFeedViewModel newInstance(RemoteConfigurationValuesHelper helperProvider,
      AppEventBus appProvider, AdPrefetchManager timerProvider,
      CustomTargetingHelper loggerProvider) {
    return new BriveLinFeedViewModel(helperProvider, appProvider, timerProvider, loggerProvider);
  }
}
