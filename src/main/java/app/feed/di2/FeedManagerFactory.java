/*
 * Assembles a NewsFeedModel from eleven dependencies by passing them to
 * NewsFeedModule.provideNewsFeedDataSource. create is the only way to build the factory; it stores
 * the module and the providers. get() resolves all eleven providers on every call, then delegates
 * to the static provideFeedManager, which makes the module call and applies the null check. The
 * FeedRepository used here is the app.feed6 type that ApiClientFactory produces. The result is the
 * type that FeedViewStateFactory and NewsFeedPresenterFactory consume.
 */
package app.feed.di2;

import app.feed.assembler.FeedAssembler;
import app.feed.news.FeedSettings;
import app.feed.news.NewsFeedModel;
import app.feed2.FeedCache;
import app.feed6.FeedRepository;
import app.braze.BrazeManager2;
import app.garvonia.GarvoniaService;
import app.userdata.UrlParameterInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import jalvero.tordeno.base.AppEventBus;
import jalvero.tordeno.base.context.TordenoContextProvider;
import jalvero.tordeno.base.service.DayWindowChecker;
import jalvero.tordeno.base.service.RemoteConfigSource;

public final class FeedManagerFactory implements Factory<NewsFeedModel> {
  private final NewsFeedModule module;

  private final Provider<FeedRepository> apiService;

  /**
   * Most provider names below do not describe what they yield. This one gives a FeedAssembler,
   * preferencesProvider a FeedCache, serviceProvider a RemoteConfigSource, remoteConfigProvider a
   * DayWindowChecker and appConfigProvider an AppEventBus. analyticsProvider gives a
   * BrazeManager2, networkProvider a GarvoniaService and storageProvider a UrlParameterInjector.
   */
  private final Provider<FeedAssembler> cacheProvider;

  private final Provider<TordenoContextProvider> contextProvider;

  private final Provider<FeedCache> preferencesProvider;

  private final Provider<RemoteConfigSource> serviceProvider;

  private final Provider<DayWindowChecker> remoteConfigProvider;

  private final Provider<AppEventBus> appConfigProvider;

  private final Provider<FeedSettings> feedSettingsProvider;

  private final Provider<BrazeManager2> analyticsProvider;

  private final Provider<GarvoniaService> networkProvider;

  private final Provider<UrlParameterInjector> storageProvider;

  /**
   * The constructor only stores the providers without resolving them, so no dependency is created
   * until get() runs.
   */
  private FeedManagerFactory(NewsFeedModule module, Provider<FeedRepository> apiService,
      Provider<FeedAssembler> cacheProvider, Provider<TordenoContextProvider> contextProvider,
      Provider<FeedCache> preferencesProvider, Provider<RemoteConfigSource> serviceProvider,
      Provider<DayWindowChecker> remoteConfigProvider,
      Provider<AppEventBus> appConfigProvider, Provider<FeedSettings> feedSettingsProvider,
      Provider<BrazeManager2> analyticsProvider, Provider<GarvoniaService> networkProvider,
      Provider<UrlParameterInjector> storageProvider) {
    this.module = module;
    this.apiService = apiService;
    this.cacheProvider = cacheProvider;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.serviceProvider = serviceProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.appConfigProvider = appConfigProvider;
    this.feedSettingsProvider = feedSettingsProvider;
    this.analyticsProvider = analyticsProvider;
    this.networkProvider = networkProvider;
    this.storageProvider = storageProvider;
  }

  public static FeedManagerFactory create(NewsFeedModule module,
      Provider<FeedRepository> apiService, Provider<FeedAssembler> cacheProvider,
      Provider<TordenoContextProvider> contextProvider,
      Provider<FeedCache> preferencesProvider, Provider<RemoteConfigSource> serviceProvider,
      Provider<DayWindowChecker> remoteConfigProvider,
      Provider<AppEventBus> appConfigProvider, Provider<FeedSettings> feedSettingsProvider,
      Provider<BrazeManager2> analyticsProvider, Provider<GarvoniaService> networkProvider,
      Provider<UrlParameterInjector> storageProvider) {
    return new FeedManagerFactory(module, apiService, cacheProvider, contextProvider,
        preferencesProvider, serviceProvider, remoteConfigProvider, appConfigProvider, feedSettingsProvider, analyticsProvider, networkProvider, storageProvider);
  }

  /**
   * blueBirdService is the GarvoniaService and brazeManager is the BrazeManager2; both are forwarded
   * unchanged. A null result throws NullPointerException.
   */
  public static NewsFeedModel provideFeedManager(NewsFeedModule instance,
      FeedRepository feedRepository, FeedAssembler feedAssembler,
      TordenoContextProvider tordenoContextProvider, FeedCache feedCache,
      RemoteConfigSource remoteConfigSource, DayWindowChecker dayWindowChecker,
      AppEventBus appEventBus, FeedSettings feedSettings, BrazeManager2 brazeManager,
      GarvoniaService blueBirdService, UrlParameterInjector urlParameterInjector) {
    // The eleven values reach provideNewsFeedDataSource in the same order as this method's
    // parameters. The module instance itself is only the receiver and is not passed on.
    return Preconditions.checkNotNullFromProvides(instance.provideNewsFeedDataSource(feedRepository, feedAssembler,
        tordenoContextProvider, feedCache, remoteConfigSource, dayWindowChecker,
        appEventBus, feedSettings, brazeManager, blueBirdService, urlParameterInjector));
  }

  @Override
  public NewsFeedModel get() {
    // Arguments are evaluated left to right, so apiService is resolved first and storageProvider
    // last. Any provider whose get() has side effects runs in that order, once per call.
    return provideFeedManager(module, apiService.get(), cacheProvider.get(), contextProvider.get(), preferencesProvider.get(), serviceProvider.get(), remoteConfigProvider.get(), appConfigProvider.get(), feedSettingsProvider.get(), analyticsProvider.get(), networkProvider.get(), storageProvider.get());
  }
}
