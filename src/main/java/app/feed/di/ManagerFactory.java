/*
 * Builds the GamesFeed data source for Dagger from FeedModule.createFeedDataSource. Its nine
 * dependencies include a FeedRepository (the type FeedRepositoryFactory provides), a
 * FeedAssembler, a FeedCache, a DayWindowChecker, a FeedModelAssemblerConfigurator, a
 * BrazeManager2, a GarvoniaService and a UrlParameterInjector. create() only captures the module
 * and the providers. Each get() resolves them in field order, builds a new GamesFeed through
 * provideManager, and throws NullPointerException if the module returns null. It depends on
 * FeedModule, as FeedRepositoryFactory does, while the other factories in this package use
 * GamesFeedModule.
 */
package app.feed.di;

import app.braze.BrazeManager2;
import app.feed2.FeedCache;
import app.feed.assembler.FeedAssembler;
import app.feed6.FeedRepository;
import app.userdata.UrlParameterInjector;

import jalvero.tordeno.base.context.TordenoContextProvider;
import jalvero.tordeno.base.service.DayWindowChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.games.feed.FeedModelAssemblerConfigurator;

import app.garvonia.GarvoniaService;

import app.games.feed.GamesFeed;

public final class ManagerFactory implements Factory<GamesFeed> {
  private final FeedModule module;
  private final Provider<FeedRepository> feedRepositoryProvider;
  private final Provider<FeedAssembler> feedAssemblerProvider;
  private final Provider<TordenoContextProvider> tordenoContextProvider;
  private final Provider<FeedCache> feedCacheProvider;
  private final Provider<DayWindowChecker> dayWindowCheckerProvider;
  private final Provider<FeedModelAssemblerConfigurator> contentFilterProvider;
  private final Provider<BrazeManager2> brazeManagerProvider;
  private final Provider<GarvoniaService> garvoniaServiceProvider;
  /**
   * All ten fields are set once in the constructor and never reassigned, so one factory can serve
   * repeated get() calls.
   */
  private final Provider<UrlParameterInjector> urlParameterInjectorProvider;

  private ManagerFactory(
      FeedModule module,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<FeedAssembler> feedAssemblerProvider,
      Provider<TordenoContextProvider> tordenoContextProvider,
      Provider<FeedCache> feedCacheProvider,
      Provider<DayWindowChecker> dayWindowCheckerProvider,
      Provider<FeedModelAssemblerConfigurator> contentFilterProvider,
      Provider<BrazeManager2> brazeManagerProvider,
      Provider<GarvoniaService> garvoniaServiceProvider,
      Provider<UrlParameterInjector> urlParameterInjectorProvider) {
    this.module = module;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.feedAssemblerProvider = feedAssemblerProvider;
    this.tordenoContextProvider = tordenoContextProvider;
    this.feedCacheProvider = feedCacheProvider;
    this.dayWindowCheckerProvider = dayWindowCheckerProvider;
    this.contentFilterProvider = contentFilterProvider;
    this.brazeManagerProvider = brazeManagerProvider;
    this.garvoniaServiceProvider = garvoniaServiceProvider;
    this.urlParameterInjectorProvider = urlParameterInjectorProvider;
  }

  public static ManagerFactory create(
      FeedModule module,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<FeedAssembler> feedAssemblerProvider,
      Provider<TordenoContextProvider> tordenoContextProvider,
      Provider<FeedCache> feedCacheProvider,
      Provider<DayWindowChecker> dayWindowCheckerProvider,
      Provider<FeedModelAssemblerConfigurator> contentFilterProvider,
      Provider<BrazeManager2> brazeManagerProvider,
      Provider<GarvoniaService> garvoniaServiceProvider,
      Provider<UrlParameterInjector> urlParameterInjectorProvider) {
    return new ManagerFactory(
        module,
        feedRepositoryProvider,
        feedAssemblerProvider,
        tordenoContextProvider,
        feedCacheProvider,
        dayWindowCheckerProvider,
        contentFilterProvider,
        brazeManagerProvider,
        garvoniaServiceProvider,
        urlParameterInjectorProvider);
  }

  /**
   * Parameter types are all distinct, so a direct call with the arguments out of order fails to
   * compile instead of passing the wrong dependency.
   */
  public static GamesFeed provideManager(
      FeedModule instance,
      FeedRepository feedRepository,
      FeedAssembler feedAssembler,
      TordenoContextProvider tordenoContextProvider,
      FeedCache feedCache,
      DayWindowChecker dayWindowChecker,
      FeedModelAssemblerConfigurator contentFilter,
      BrazeManager2 brazeManager,
      GarvoniaService garvoniaService,
      UrlParameterInjector urlParameterInjector) {
    // The module's result is checked before it is returned, so a null surfaces here as
    // NullPointerException rather than later, in code that takes a GamesFeed such as
    // RepositoryFactory.
    return Preconditions.checkNotNull(
        instance.createFeedDataSource(
            feedRepository,
            feedAssembler,
            tordenoContextProvider,
            feedCache,
            dayWindowChecker,
            contentFilter,
            brazeManager,
            garvoniaService,
            urlParameterInjector));
  }

  @Override
  public GamesFeed get() {
    // No memoising: two get() calls yield two GamesFeed results unless the module itself returns a
    // shared object.
    return provideManager(
        module,
        feedRepositoryProvider.get(),
        feedAssemblerProvider.get(),
        tordenoContextProvider.get(),
        feedCacheProvider.get(),
        dayWindowCheckerProvider.get(),
        contentFilterProvider.get(),
        brazeManagerProvider.get(),
        garvoniaServiceProvider.get(),
        urlParameterInjectorProvider.get());
  }
}
