/*
 * Builds a PostSeenTracker for Dagger by handing five dependencies to
 * GamesFeedModule.createRefreshController. create() only stores the module and the five providers,
 * and nothing is resolved until get(). get() asks each provider for a value in declaration order
 * and passes the values to the static provideConfig. provideConfig can also be called directly
 * with ready values, without going through the providers. A null result from the module is
 * rejected by Preconditions.checkNotNull, which throws NullPointerException.
 */
package app.feed.di;

import app.feed.seen.PostSeenTracker;

import jalvero.tordeno.base.context.TordenoContextProvider;
import jalvero.tordeno.base.service.DayWindowChecker;
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper;
import jalvero.tordeno.feed.ui.BaseFeedFragment;

import rx.bridge.SubscribeBridge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConfigFactory implements Factory<PostSeenTracker> {
  private final GamesFeedModule module;
  private final Provider<SubscribeBridge> subscribeBridgeProvider;
  private final Provider<RemoteConfigurationValuesHelper> remoteConfigurationValuesHelperProvider;
  private final Provider<TordenoContextProvider> tordenoContextProvider;
  private final Provider<DayWindowChecker> dayWindowCheckerProvider;
  /**
   * Providers are kept rather than values, and each get() calls every provider again, so whether
   * it receives the same instances each time is up to those providers.
   */
  private final Provider<BaseFeedFragment> fragmentProvider;

  private ConfigFactory(
      GamesFeedModule module,
      Provider<SubscribeBridge> subscribeBridgeProvider,
      Provider<RemoteConfigurationValuesHelper> remoteConfigurationValuesHelperProvider,
      Provider<TordenoContextProvider> tordenoContextProvider,
      Provider<DayWindowChecker> dayWindowCheckerProvider,
      Provider<BaseFeedFragment> fragmentProvider) {
    this.module = module;
    this.subscribeBridgeProvider = subscribeBridgeProvider;
    this.remoteConfigurationValuesHelperProvider = remoteConfigurationValuesHelperProvider;
    this.tordenoContextProvider = tordenoContextProvider;
    this.dayWindowCheckerProvider = dayWindowCheckerProvider;
    this.fragmentProvider = fragmentProvider;
  }

  public static ConfigFactory create(
      GamesFeedModule module,
      Provider<SubscribeBridge> subscribeBridgeProvider,
      Provider<RemoteConfigurationValuesHelper> remoteConfigurationValuesHelperProvider,
      Provider<TordenoContextProvider> tordenoContextProvider,
      Provider<DayWindowChecker> dayWindowCheckerProvider,
      Provider<BaseFeedFragment> fragmentProvider) {
    return new ConfigFactory(
        module,
        subscribeBridgeProvider,
        remoteConfigurationValuesHelperProvider,
        tordenoContextProvider,
        dayWindowCheckerProvider,
        fragmentProvider);
  }

  /**
   * Static, so it can be called without a factory instance; its arguments pass to
   * createRefreshController in the same order, and a null result throws NullPointerException.
   */
  public static PostSeenTracker provideConfig(
      GamesFeedModule instance,
      SubscribeBridge subscribeBridge,
      RemoteConfigurationValuesHelper remoteConfigurationValuesHelper,
      TordenoContextProvider tordenoContextProvider,
      DayWindowChecker dayWindowChecker,
      BaseFeedFragment fragment) {
    return Preconditions.checkNotNull(
        instance.createRefreshController(
            subscribeBridge,
            remoteConfigurationValuesHelper,
            tordenoContextProvider,
            dayWindowChecker,
            fragment));
  }

  @Override
  public PostSeenTracker get() {
    // No caching: each call resolves all five providers anew and asks the module for another
    // tracker.
    return provideConfig(
        module,
        subscribeBridgeProvider.get(),
        remoteConfigurationValuesHelperProvider.get(),
        tordenoContextProvider.get(),
        dayWindowCheckerProvider.get(),
        fragmentProvider.get());
  }
}
