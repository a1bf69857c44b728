/*
 * Builds a PostSeenTracker by resolving five dependencies and passing them, in a fixed order, to
 * NewsFeedFragmentModule.provideFeedInteractor. Its BaseFeedFragment input is the type
 * FeedFragmentFactory produces from a NewsFeedFragment. get() resolves every provider on each
 * call, and the static provideFeedConfig makes the module call and applies the null check. Both
 * paths therefore behave the same for the same inputs.
 */
package app.feed.di2;

import app.feed.seen.PostSeenTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import jalvero.tordeno.base.context.TordenoContextProvider;
import jalvero.tordeno.base.service.DayWindowChecker;
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper;
import jalvero.tordeno.feed.ui.BaseFeedFragment;
import rx.bridge.SubscribeBridge;

public final class FeedConfigFactory implements Factory<PostSeenTracker> {
  private final NewsFeedFragmentModule module;

  /**
   * Several provider names do not match their types. This one yields a SubscribeBridge, and
   * remoteConfigProvider below yields a DayWindowChecker, so go by the generic type when wiring.
   */
  private final Provider<SubscribeBridge> settingsProvider;

  private final Provider<RemoteConfigurationValuesHelper> configHelperProvider;

  private final Provider<TordenoContextProvider> contextProvider;

  private final Provider<DayWindowChecker> remoteConfigProvider;

  private final Provider<BaseFeedFragment> fragmentProvider;

  private FeedConfigFactory(NewsFeedFragmentModule module,
      Provider<SubscribeBridge> settingsProvider,
      Provider<RemoteConfigurationValuesHelper> configHelperProvider,
      Provider<TordenoContextProvider> contextProvider,
      Provider<DayWindowChecker> remoteConfigProvider,
      Provider<BaseFeedFragment> fragmentProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.configHelperProvider = configHelperProvider;
    this.contextProvider = contextProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.fragmentProvider = fragmentProvider;
  }

  public static FeedConfigFactory create(NewsFeedFragmentModule module,
      Provider<SubscribeBridge> settingsProvider,
      Provider<RemoteConfigurationValuesHelper> configHelperProvider,
      Provider<TordenoContextProvider> contextProvider,
      Provider<DayWindowChecker> remoteConfigProvider,
      Provider<BaseFeedFragment> fragmentProvider) {
    return new FeedConfigFactory(module, settingsProvider, configHelperProvider, contextProvider, remoteConfigProvider, fragmentProvider);
  }

  public static PostSeenTracker provideFeedConfig(NewsFeedFragmentModule instance,
      SubscribeBridge keyValueObservableSettings,
      RemoteConfigurationValuesHelper remoteConfigurationValuesHelper,
      TordenoContextProvider tordenoContextProvider, DayWindowChecker dayWindowChecker,
      BaseFeedFragment feedFragment) {
    // The five values reach provideFeedInteractor in the same order as this method's parameters. A
    // null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedInteractor(keyValueObservableSettings,
        remoteConfigurationValuesHelper, tordenoContextProvider, dayWindowChecker, feedFragment));
  }

  @Override
  public PostSeenTracker get() {
    // Java evaluates arguments left to right, so the providers are queried in field order, from
    // settingsProvider to fragmentProvider, before the module is called.
    return provideFeedConfig(module, settingsProvider.get(), configHelperProvider.get(), contextProvider.get(), remoteConfigProvider.get(), fragmentProvider.get());
  }
}
