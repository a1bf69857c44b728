/*
 * Builds GameCarouselViewModel instances from a PostUiMapper, a FeedItemSeenReporter, a
 * GameProgressRepository, a TordenoContextProvider, a FeatureFlagChecker and an AppEventBus.
 * create stores the six providers, and get resolves them and hands the values to newInstance.
 * newInstance calls the constructor, so each get returns a new carousel view model. Unlike the
 * article and feed factories, it takes no CoroutineDispatcher.
 */
package ad.feed;

import app.feed.mapping2.PostUiMapper;
import feed.tracking.FeedItemSeenReporter;
import app.game.data2.GameProgressRepository;
import showcase.FeatureFlagChecker;
import jalvero.tordeno.base.context.TordenoContextProvider;
import jalvero.tordeno.base.AppEventBus;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * @see GameCarouselViewModel
 */
public final class NewsDataFactory implements Factory {
  private final Provider<PostUiMapper> mapperProvider;

  private final Provider<FeedItemSeenReporter> reporterProvider;

  private final Provider<GameProgressRepository> progressProvider;

  private final Provider<TordenoContextProvider> contextProvider;

  /**
   * FeatureFlagChecker is resolved like the other dependencies, once per get call, and passed on
   * unchanged; this factory does not read any flag itself.
   */
  private final Provider<FeatureFlagChecker> flagProvider;

  private final Provider<AppEventBus> appProvider;

  private NewsDataFactory(
      Provider<PostUiMapper> mapperProvider,
      Provider<FeedItemSeenReporter> reporterProvider,
      Provider<GameProgressRepository> progressProvider,
      Provider<TordenoContextProvider> contextProvider,
      Provider<FeatureFlagChecker> flagProvider,
      Provider<AppEventBus> appProvider
  ) {
    this.mapperProvider = mapperProvider;
    this.reporterProvider = reporterProvider;
    this.progressProvider = progressProvider;
    this.contextProvider = contextProvider;
    this.flagProvider = flagProvider;
    this.appProvider = appProvider;
  }

  @Override
  public GameCarouselViewModel get() {
    // The six get calls run left to right, mapperProvider first and appProvider last, before the
    // constructor is reached.
    return newInstance(mapperProvider.get(), reporterProvider.get(), progressProvider.get(),
        contextProvider.get(), flagProvider.get(), appProvider.get());
  }

  public static NewsDataFactory create(
      Provider<PostUiMapper> mapperProvider,
      Provider<FeedItemSeenReporter> reporterProvider,
      Provider<GameProgressRepository> progressProvider,
      Provider<TordenoContextProvider> contextProvider,
      Provider<FeatureFlagChecker> flagProvider,
      Provider<AppEventBus> appProvider
  ) {
    return new NewsDataFactory(mapperProvider, reporterProvider, progressProvider, contextProvider, flagProvider, appProvider);
  }

  /**
   * Static path for dependencies that are already resolved; it forwards them in the order
   * received.
   */
  public static GameCarouselViewModel newInstance(PostUiMapper mapperProvider,
      FeedItemSeenReporter reporterProvider, GameProgressRepository progressProvider,
      TordenoContextProvider contextProvider, FeatureFlagChecker flagProvider,
      AppEventBus appProvider) {
    return new GameCarouselViewModel(mapperProvider, reporterProvider, progressProvider, contextProvider,
        flagProvider, appProvider);
  }
}
