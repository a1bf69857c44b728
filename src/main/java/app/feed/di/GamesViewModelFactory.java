/*
 * Produces a FeedPresenter for Dagger by calling GamesFeedModule.createFeedPresenter with nine
 * dependencies: the games fragment, a FeedAdapter, an AppEventBus, a FeedStateHelper, a
 * TordenoContextProvider, a GamesFeed, a DayWindowChecker, Dispatchers and a FeatureFlagChecker.
 * The factory stores only providers. get() resolves each one in field order and hands the values
 * to the static provideViewModel, which calls the module and rejects a null result. The GamesFeed
 * argument has the type that ManagerFactory produces.
 */
package app.feed.di;

import jalvero.tordeno.base.AppEventBus;
import jalvero.tordeno.base.context.TordenoContextProvider;
import jalvero.tordeno.base.service.DayWindowChecker;
import jalvero.tordeno.feed.game.ui.GamesFeedFragment;

import feed.presenter.FeedPresenter;
import feed.presenter.FeedStateHelper;
import feed.ui.adapter.FeedAdapter;

import dispatch.Dispatchers;

import showcase.FeatureFlagChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.games.feed.GamesFeed;

public final class GamesViewModelFactory implements Factory<FeedPresenter> {
  private final GamesFeedModule module;
  private final Provider<GamesFeedFragment> fragmentProvider;
  private final Provider<FeedAdapter> feedAdapterProvider;
  private final Provider<AppEventBus> appEventBusProvider;
  private final Provider<FeedStateHelper> feedStateHelperProvider;
  private final Provider<TordenoContextProvider> tordenoContextProvider;
  private final Provider<GamesFeed> gamesFeedProvider;
  private final Provider<DayWindowChecker> dayWindowCheckerProvider;
  private final Provider<Dispatchers> dispatchersProvider;
  /**
   * Ten constructor inputs in all: the module plus nine providers, each left unresolved until
   * get().
   */
  private final Provider<FeatureFlagChecker> featureFlagCheckerProvider;

  private GamesViewModelFactory(
      GamesFeedModule module,
      Provider<GamesFeedFragment> fragmentProvider,
      Provider<FeedAdapter> feedAdapterProvider,
      Provider<AppEventBus> appEventBusProvider,
      Provider<FeedStateHelper> feedStateHelperProvider,
      Provider<TordenoContextProvider> tordenoContextProvider,
      Provider<GamesFeed> gamesFeedProvider,
      Provider<DayWindowChecker> dayWindowCheckerProvider,
      Provider<Dispatchers> dispatchersProvider,
      Provider<FeatureFlagChecker> featureFlagCheckerProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.feedAdapterProvider = feedAdapterProvider;
    this.appEventBusProvider = appEventBusProvider;
    this.feedStateHelperProvider = feedStateHelperProvider;
    this.tordenoContextProvider = tordenoContextProvider;
    this.gamesFeedProvider = gamesFeedProvider;
    this.dayWindowCheckerProvider = dayWindowCheckerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.featureFlagCheckerProvider = featureFlagCheckerProvider;
  }

  public static GamesViewModelFactory create(
      GamesFeedModule module,
      Provider<GamesFeedFragment> fragmentProvider,
      Provider<FeedAdapter> feedAdapterProvider,
      Provider<AppEventBus> appEventBusProvider,
      Provider<FeedStateHelper> feedStateHelperProvider,
      Provider<TordenoContextProvider> tordenoContextProvider,
      Provider<GamesFeed> gamesFeedProvider,
      Provider<DayWindowChecker> dayWindowCheckerProvider,
      Provider<Dispatchers> dispatchersProvider,
      Provider<FeatureFlagChecker> featureFlagCheckerProvider) {
    return new GamesViewModelFactory(
        module,
        fragmentProvider,
        feedAdapterProvider,
        appEventBusProvider,
        feedStateHelperProvider,
        tordenoContextProvider,
        gamesFeedProvider,
        dayWindowCheckerProvider,
        dispatchersProvider,
        featureFlagCheckerProvider);
  }

  /**
   * Every parameter has a distinct type, so a call with the arguments out of order fails to
   * compile rather than wiring the wrong value.
   */
  public static FeedPresenter provideViewModel(
      GamesFeedModule instance,
      GamesFeedFragment fragment,
      FeedAdapter feedAdapter,
      AppEventBus appEventBus,
      FeedStateHelper feedStateHelper,
      TordenoContextProvider tordenoContextProvider,
      GamesFeed gamesFeed,
      DayWindowChecker dayWindowChecker,
      Dispatchers dispatchers,
      FeatureFlagChecker featureFlagChecker) {
    // Throws NullPointerException when the module returns null, so a caller of get() never
    // receives a null presenter.
    return Preconditions.checkNotNull(
        instance.createFeedPresenter(
            fragment,
            feedAdapter,
            appEventBus,
            feedStateHelper,
            tordenoContextProvider,
            gamesFeed,
            dayWindowChecker,
            dispatchers,
            featureFlagChecker));
  }

  @Override
  public FeedPresenter get() {
    // Resolves all nine providers on every call before the module is reached; if any provider
    // throws, the whole call aborts and no presenter is built.
    return provideViewModel(
        module,
        fragmentProvider.get(),
        feedAdapterProvider.get(),
        appEventBusProvider.get(),
        feedStateHelperProvider.get(),
        tordenoContextProvider.get(),
        gamesFeedProvider.get(),
        dayWindowCheckerProvider.get(),
        dispatchersProvider.get(),
        featureFlagCheckerProvider.get());
  }
}
