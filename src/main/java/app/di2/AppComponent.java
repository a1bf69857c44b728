package app.di2;

import app.admin.log.AdminLogViewerInjection;
import app.admin.log.LogViewModel;
import app.brivelin.BriveLinClientFactory;
import app.brivelin.BriveLinConfigFactory;
import app.brivelin.BriveLinLayoutFactory;
import app.brivelin.BriveLinModule;
import app.brivelin.BriveLinNavigatorFactory;
import app.brivelin.BriveLinTwoPanelActivitySubcomponent;
import app.brivelin.BriveLinUiModule;
import app.brivelin.action.NavigateUseCaseFactory;
import app.brivelin.action.OpenAdUseCaseFactory;
import app.audio.AudioDaoFactory;
import app.audio.AudioRepositoryFactory;
import app.audio.query.AudioQueryFactory;
import app.audio2.AudioCacheModule;
import app.banner.di.BannerRepositoryModule;
import app.bookmark.BookmarkStoreFactory;
import app.bookmark2.BookmarkModule;
import module.button.factory.ButtonModelFactory;
import app.button.ButtonStyleFactory;
import app.clock.ClockFactory;
import app.clock.SystemClockFactory;
import app.connectivity.ConnectivityModule;
import app.database.ArticleDaoFactory;
import app.device.DeviceInfoFactory;
import app.device.DeviceStateFactory;
import app.device.DisplayInfoFactory;
import app.di3.AdsModule;
import app.di3.AndroidSubcomponentD;
import app.di3.AndroidSubcomponentF;
import app.di3.AndroidSubcomponentY;
import app.di3.AndroidVersionProvider;
import app.di3.AppModule;
import app.di3.ConfigIntFactory;
import app.di3.FirstUseCaseFactory;
import app.di3.ServiceHandleFactory;
import app.di4.NavigationIntentFactory;
import app.di4.NavigationModule;
import app.di4.NavigatorFactory;
import app.di4.PostStatusModule;
import app.edition.EditionManagerFactory;
import app.edition.EditionStoreFactory;
import app.executor.ExecutorModule;
import app.feed.cache.FeedMemoryCacheFactory;
import app.feed.di.FeedApiClientFactory;
import app.feed.di.FeedModule;
import app.feed.di.FeedRepositoryFactory;
import app.feed.di2.NewsFeedModule;
import app.feed.di3.PagedFeedApiClientFactory;
import app.feed.di3.PagedFeedModule;
import app.feed.di3.PagedFeedRepositoryFactory;
import app.feed.mapper.FeedItemMapperFactory;
import app.feed.paged.PagedFeedItemMapperFactory;
import app.feed.source.FeedSourceFactory;
import app.garvonia.di.GarvoniaStatusModule;
import app.injection2.AndroidInjectorSetter;
import app.injection.RensaRixModule;
import app.menu.MenuConfigFactory;
import menufeed.MenuFeedModule;
import app.news.NewsRepositoryFactory;
import app.onboarding.FirstUseStateFactory;
import app.query.ArticleQueryFactory;
import app.scheduler.ComputationSchedulerFactory;
import app.search.SearchRepositoryFactory;
import app.search.di.SearchFeedCacheFactory;
import app.search.di.SearchFeedCacheModule;
import app.section.SectionApiClientFactory;
import app.section.SectionManagerFactory;
import brileno.BrileNo;
import app.section.SectionRepositoryFactory;
import app.section.SectionStoreFactory;
import app.section.remote.SectionRemoteSourceFactory;
import app.section.state.SectionStatePreferencesFactory;
import app.section.state.SectionStateRepositoryFactory;
import app.storage.CleanupPolicyFactory;
import app.storage.StorageCleanerFactory;
import app.story.StoryRepositoryFactory;
import app.story.StoryStateFactory;
import app.story.StoryStoreFactory;
import app.theme.ThemeModule;
import app.widget.WidgetManagerFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import jalvero.tordeno.app.admin.AdminActivity;
import jalvero.tordeno.app.admin.log.AdminLogViewerFragment;
import jalvero.tordeno.menu.feed.ui.MenuFeedFragment;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelActivity;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelBinder;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelViewModel;

public abstract class AppComponent {

    /**
     * Per-activity injector for BriveLinTwoPanelActivity. It holds no bindings of its own and pulls
     * everything from the app component.
     */
    private static final class BriveLinTwoPanelActivitySubcomponentImpl implements BriveLinTwoPanelActivitySubcomponent {
        private final BriveLinTwoPanelActivitySubcomponentImpl briveLinTwoPanelActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        BriveLinTwoPanelActivitySubcomponentImpl(AppComponentImpl appComponentImpl, BriveLinTwoPanelActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * The Android injector is set before the view model, so the activity holds both once
         * inject returns.
         */
        private BriveLinTwoPanelActivity injectBriveLinTwoPanelActivity(BriveLinTwoPanelActivity activity) {
            AndroidInjectorSetter.injectAndroidInjector(activity, appComponentImpl.dispatchingAndroidInjector());
            BriveLinTwoPanelBinder.injectViewModel(activity, briveLinTwoPanelViewModel());
            return activity;
        }

        /**
         * Builds a new view model on every call. Only the use cases passed in come from the app
         * component.
         */
        BriveLinTwoPanelViewModel briveLinTwoPanelViewModel() {
            return new BriveLinTwoPanelViewModel(appComponentImpl.navigateUseCase(), appComponentImpl.openAdUseCase());
        }

        @Override
        public void inject(BriveLinTwoPanelActivity activity) {
            injectBriveLinTwoPanelActivity(activity);
        }
    }

    private static final class AdminLogViewerFragmentSubcomponentImpl implements AndroidSubcomponentF {
        private final AdminLogViewerFragmentSubcomponentImpl adminLogViewerFragmentSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        AdminLogViewerFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, AdminLogViewerFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }

        private AdminLogViewerFragment injectAdminLogViewerFragment(AdminLogViewerFragment fragment) {
            // A new LogViewModel is created for each injected fragment, so fragments never share
            // log state through this binding.
            AdminLogViewerInjection.injectLogViewModel(fragment, new LogViewModel());
            return fragment;
        }

        @Override
        public void inject(AdminLogViewerFragment fragment) {
            injectAdminLogViewerFragment(fragment);
        }
    }

    /**
     * Fragment factories created under a host activity keep that activity's subcomponent. Menu
     * feed fragments can then resolve bindings from both the activity and the app.
     */
    private static final class MenuFeedFragmentSubcomponentFactory implements AndroidSubcomponentY.Factory {
        private final AppComponentImpl appComponentImpl;
        private final HostActivitySubcomponentImpl hostActivitySubcomponentImpl;

        private MenuFeedFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
                HostActivitySubcomponentImpl hostActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.hostActivitySubcomponentImpl = hostActivitySubcomponentImpl;
        }

        @Override
        public AndroidSubcomponentY create(MenuFeedFragment fragment) {
            // A null fragment fails here with NullPointerException before any subcomponent is
            // built.
            Preconditions.checkNotNull(fragment);
            // Each created subcomponent gets its own MenuFeedModule, so module state is per
            // fragment.
            return new MenuFeedFragmentSubcomponentImpl(appComponentImpl, hostActivitySubcomponentImpl,
                    new MenuFeedModule(), fragment);
        }
    }

    private static final class AdminLogViewerFragmentSubcomponentFactory implements AndroidSubcomponentF.Factory {
        private final AppComponentImpl appComponentImpl;

        private AdminLogViewerFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public AndroidSubcomponentF create(AdminLogViewerFragment fragment) {
            // A null fragment is rejected here with NullPointerException.
            Preconditions.checkNotNull(fragment);
            return new AdminLogViewerFragmentSubcomponentImpl(appComponentImpl, fragment);
        }
    }

    private static final class AdminActivitySubcomponentFactory implements AndroidSubcomponentD.Factory {
        private final AppComponentImpl appComponentImpl;

        private AdminActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public AndroidSubcomponentD create(AdminActivity activity) {
            // A null activity is rejected here with NullPointerException.
            Preconditions.checkNotNull(activity);
            return new AdminActivitySubcomponentImpl(appComponentImpl, activity);
        }
    }

    /**
     * Each call returns a new builder, so state set on one builder never leaks into another.
     */
    public static TordenoComponent.Builder builder() {
        return new TordenoComponentBuilder();
    }

    private static final class TordenoComponentBuilder implements TordenoComponent.Builder {
        private AppModule appModule;

        @Override
        public TordenoComponentBuilder setModule(AppModule appModule) {
            // Rejects null right away with NullPointerException instead of failing later inside
            // build().
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        @Override
        public TordenoComponent build() {
            // Throws IllegalStateException if setModule was never called, so a component always
            // has an AppModule.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            // Only AppModule comes from the caller. Every other module is created here with its
            // no-argument constructor. Each build() returns a separate AppComponentImpl, so two
            // builds never share cached singletons.
            return new AppComponentImpl(appModule, new AndroidVersionProvider(), new NewsFeedModule(),
                    new PagedFeedModule(), new ThemeModule(), new PostStatusModule(), new NavigationModule(),
                    new SearchFeedCacheModule(), new ExecutorModule(), new RensaRixModule(), new BrileNo(),
                    new AdsModule(), new ButtonModelFactory(), new ConnectivityModule(), new AudioCacheModule(),
                    new FeedModule(), new BriveLinModule(), new BriveLinUiModule(), new BookmarkModule(),
                    new BannerRepositoryModule(), new GarvoniaStatusModule());
        }
    }

    /**
     * Root of the object graph. Every provider field starts as null and is filled in once by the
     * initialize calls in the constructor. Subcomponents reach shared bindings through this
     * instance.
     */
    private static final class AppComponentImpl implements TordenoComponent {
        /**
         * Each field is written once during construction and then read by later steps and by
         * subcomponents. A field read before the step that assigns it is still null.
         */
        Provider retrofitProvider;
        Provider mainSchedulerProvider;
        Provider accountManagerProvider;
        Provider accountRepositoryProvider;
        Provider adConfigProvider;
        Provider sectionRepositoryProvider;
        Provider adRequestFactoryProvider;
        Provider adTargetingProvider;
        Provider featureFlagsProvider;
        Provider adTrackerProvider;
        Provider adminSettingsProvider;
        Provider sectionApiClientProvider;
        Provider analyticsTrackerProvider;
        Provider apiHostProvider;
        Provider appLifecycleProvider;
        Provider appVersionProvider;
        Provider articleCacheProvider;
        Provider sectionManagerProvider;
        Provider gsonProvider;
        Provider articleMapperProvider;
        Provider articleParserProvider;
        Provider articlePreferencesProvider;
        Provider feedApiProvider;
        Provider searchFeedCacheProvider;
        Provider audioPlayerProvider;
        Provider audioQueueProvider;
        Provider feedCacheProvider;
        Provider audioSessionProvider;
        Provider authInterceptorProvider;
        Provider searchRepositoryProvider;
        Provider authRepositoryProvider;
        Provider bannerApiProvider;
        Provider pagedFeedApiProvider;
        Provider bannerRepositoryProvider;
        Provider bookmarkApiProvider;
        Provider feedSourceProvider;
        Provider bookmarkRepositoryProvider;
        Provider lorsaNixProvider;
        Provider buildConfigProvider;
        Provider cacheDirectoryProvider;
        Provider cleanupSchedulerProvider;
        Provider feedApiClientProvider;
        Provider clipboardProvider;
        Provider commentApiProvider;
        Provider commentRepositoryProvider;
        Provider connectivityMonitorProvider;
        Provider consentManagerProvider;
        Provider feedRepositoryProvider;
        Provider contentStoreProvider;
        Provider cookieJarProvider;
        Provider crashReporterProvider;
        Provider dateFormatterProvider;
        Provider deepLinkHandlerProvider;
        Provider newsRepositoryProvider;
        Provider deepLinkParserProvider;
        Provider deviceIdProvider;
        Provider downloadManagerProvider;
        Provider editionApiProvider;
        Provider sectionApiProvider;
        Provider firstUseStateProvider;
        Provider editionCacheProvider;
        Provider editionParserProvider;
        Provider experimentManagerProvider;
        Provider featureConfigProvider;
        Provider feedParserProvider;
        Provider pagedFeedApiClientProvider;
        Provider feedPreferencesProvider;
        Provider messagingProvider;
        Provider fontManagerProvider;
        Provider garvoniaApiProvider;
        Provider garvoniaRepositoryProvider;
        Provider pagedFeedRepositoryProvider;
        Provider garvoniaStatusProvider;
        Provider httpCacheProvider;
        Provider imageLoaderProvider;
        Provider imageCacheProvider;
        Provider inAppUpdateProvider;
        Provider audioDaoProvider;
        Provider keyboardManagerProvider;
        Provider layoutInflaterProvider;
        Provider localeProvider;
        Provider logStoreProvider;
        Provider loggerProvider;
        Provider audioRepositoryProvider;
        Provider sharedPreferencesProvider;
        Provider mediaSessionProvider;
        Provider menuRepositoryProvider;
        Provider menuApiProvider;
        Provider navigationHistoryProvider;
        Provider bookmarkStoreProvider;
        Provider networkMonitorProvider;
        Provider notificationChannelProvider;
        Provider notificationManagerProvider;
        Provider offlineStoreProvider;
        Provider editionRepositoryProvider;
        Provider buttonStyleProvider;
        Provider onboardingStateProvider;
        Provider orientationProvider;
        Provider pageTrackerProvider;
        Provider paywallManagerProvider;
        Provider playerStateProvider;
        Provider widgetManagerProvider;
        Provider androidVersionCheckerProvider;
        Provider pushTokenProvider;
        Provider rateAppProvider;
        Provider readingHistoryProvider;
        Provider remoteConfigFetcherProvider;
        Provider asyncRunnerProvider;
        Provider screenTrackerProvider;
        Provider searchApiProvider;
        Provider searchHistoryProvider;
        Provider sectionMapperProvider;
        Provider navigatorProvider;
        Provider settingsRepositoryProvider;
        Provider shareManagerProvider;
        Provider showcaseApiProvider;
        Provider showcaseRepositoryProvider;
        Provider syncRunnerProvider;
        Provider subscriptionManagerProvider;
        Provider syncManagerProvider;
        Provider textSizeProvider;
        Provider articleRepositoryProvider;
        Provider bridgePagePresenterProvider;
        Provider themePreferencesProvider;
        Provider trackingConsentProvider;
        Provider uriParserProvider;
        Provider userAgentProvider;
        Provider bridgeProvider;
        Provider userRepositoryProvider;
        Provider videoApiProvider;
        Provider videoPlayerProvider;
        Provider videoRepositoryProvider;
        Provider bridgeSourceProvider;
        Provider weatherApiProvider;
        Provider weatherRepositoryProvider;
        Provider webViewFactoryProvider;
        Provider widgetRepositoryProvider;
        Provider bridgeSourceParamsProvider;
        Provider workerFactoryProvider;
        Provider briveLinCacheProvider;
        Provider briveLinPreferencesProvider;
        Provider storyStateProvider;
        Provider bridgeUrlBuilderProvider;
        Provider briveLinSchedulerProvider;
        Provider userPreferencesProvider;
        Provider briveLinMapperProvider;
        Provider editionStoreProvider;
        Provider buildConfigTypeProvider;
        Provider briveLinViewTrackerProvider;
        Provider briveLinWebViewProvider;
        Provider adLoaderProvider;
        Provider serviceHandleProvider;
        Provider buildFlavorProvider;
        Provider advertisingIdProvider;
        Provider alertManagerProvider;
        Provider adPlacementProvider;
        Provider configIntProvider;
        Provider briveLinBridgeProvider;
        Provider audioDownloaderProvider;
        Provider sectionCacheProvider;
        Provider authHeaderProvider;
        Provider editionManagerProvider;
        Provider briveLinDownloaderProvider;
        Provider bridgeCacheProvider;
        Provider bridgeTrackerProvider;
        Provider bridgeMapperProvider;
        Provider deviceInfoProvider;
        Provider briveLinEngineProvider;
        Provider backgroundRunnerProvider;
        Provider cleanupWorkerFactoryProvider;
        Provider contextualFeedProvider;
        Provider clockProvider;
        Provider briveLinInjectorProvider;
        Provider rensaRixProvider;
        Provider newsFeedProvider;
        Provider searchFeedProvider;
        Provider articleDaoProvider;
        Provider briveLinRendererProvider;
        Provider bannerCacheProvider;
        Provider bannerMapperProvider;
        Provider garvoniaCacheProvider;
        Provider storageCleanerProvider;
        Provider briveLinScreenTrackerProvider;
        Provider postStatusProvider;
        Provider themeResourcesProvider;
        Provider executorProvider;
        Provider deviceStateProvider;
        Provider applicationProvider;
        Provider briveLinScreenViewFactoryProvider;
        Provider networkExecutorProvider;
        Provider connectivityStateProvider;
        Provider remoteConfigProvider;
        Provider displayInfoProvider;
        Provider resourcesProvider;
        Provider feedAdsProvider;
        Provider buttonFactoryProvider;
        Provider sectionPreferencesProvider;
        Provider sectionTrackerProvider;
        Provider feedMemoryCacheProvider;
        Provider audioTrackerProvider;
        Provider briveLinWebViewFactoryProvider;
        Provider audioPreferencesProvider;
        Provider videoTrackerProvider;
        Provider videoPreferencesProvider;
        Provider storyStoreProvider;
        Provider contextProvider;
        Provider adInjectorProvider;
        Provider articleShareProvider;
        Provider articleNavigatorProvider;
        Provider databaseProvider;
        Provider storyRepositoryProvider;
        Provider articleApiProvider;
        Provider adapterBatchProducerProvider;
        Provider articleTrackerProvider;
        Provider articleViewModelFactoryProvider;
        Provider audioMapperProvider;
        Provider briveLinConfigProvider;
        Provider editionTrackerProvider;
        Provider adsManagerProvider;
        Provider editionPreferencesProvider;
        Provider editionNavigatorProvider;
        Provider editionDownloaderProvider;
        Provider briveLinClientProvider;
        Provider storyApiProvider;
        Provider advertisingIdSourceProvider;
        Provider storyTrackerProvider;
        Provider storyNavigatorProvider;
        Provider storyCacheProvider;
        Provider navigationIntentProvider;
        Provider menuTrackerProvider;
        Provider alertPresenterProvider;
        Provider menuPreferencesProvider;
        Provider menuCacheProvider;
        Provider menuMapperProvider;
        Provider navigateUseCaseProvider;
        Provider okHttpClientProvider;
        Provider dialogPresenterProvider;
        Provider newsMapperProvider;
        Provider newsCacheProvider;
        Provider newsTrackerProvider;
        Provider scopedNavigatorProvider;
        Provider bookmarkMapperProvider;
        Provider errorPresenterProvider;
        Provider bookmarkCacheProvider;
        Provider bookmarkPreferencesProvider;
        Provider bookmarkNavigatorProvider;
        Provider navigatorBindingProvider;
        Provider searchMapperProvider;
        Provider toastPresenterProvider;
        Provider searchPreferencesProvider;
        Provider searchNavigatorProvider;
        Provider searchCacheProvider;
        Provider briveLinNavigatorProvider;
        Provider ioSchedulerProvider;
        Provider snackbarPresenterProvider;
        Provider pushTrackerProvider;
        Provider pushPreferencesProvider;
        Provider pushNavigatorProvider;
        Provider openAdUseCaseProvider;
        Provider widgetApiProvider;
        Provider platformProvider;
        Provider widgetPreferencesProvider;
        Provider widgetTrackerProvider;
        Provider widgetNavigatorProvider;
        Provider briveLinLayoutProvider;
        Provider adminRepositoryProvider;
        Provider articleSettingsPreferencesProvider;
        Provider adminPreferencesProvider;
        Provider adminNavigatorProvider;
        Provider adminLogProvider;
        Provider menuConfigProvider;
        Provider videoMapperProvider;
        Provider audioCacheProvider;
        Provider videoNavigatorProvider;
        Provider imageMapperProvider;
        Provider imageTrackerProvider;
        Provider sectionStoreProvider;
        Provider imageNavigatorProvider;
        Provider authHeaderInterceptorFactoryProvider;
        Provider layoutMapperProvider;
        Provider layoutCacheProvider;
        Provider layoutTrackerProvider;
        Provider sectionStatePreferencesProvider;
        Provider bannerTrackerProvider;
        Provider bannerNavigatorProvider;
        Provider bannerPreferencesProvider;
        Provider garvoniaTrackerProvider;
        Provider sessionProvider;
        Provider sectionStateRepositoryProvider;
        Provider garvoniaNavigatorProvider;
        Provider garvoniaPreferencesProvider;
        Provider audioApiProvider;
        Provider commentMapperProvider;
        Provider analyticsProvider;
        Provider sectionRemoteSourceProvider;
        private final AppComponentImpl appComponentImpl = this;
        /**
         * Only these modules are kept after construction. The rest are used only while the
         * initialize steps run.
         */
        private final AppModule appModule;
        private final ThemeModule themeModule;
        private final ExecutorModule executorModule;
        private final ConnectivityModule connectivityModule;
        private final AdsModule adsModule;
        private final NavigationModule navigationModule;
        private final BriveLinModule briveLinModule;

        AppComponentImpl(AppModule appModule, AndroidVersionProvider androidVersionProvider,
                NewsFeedModule newsFeedModule, PagedFeedModule pagedFeedModule, ThemeModule themeModule,
                PostStatusModule postStatusModule, NavigationModule navigationModule,
                SearchFeedCacheModule searchFeedCacheModule, ExecutorModule executorModule,
                RensaRixModule rensaRixModule, BrileNo brileNo, AdsModule adsModule,
                ButtonModelFactory buttonModelFactory, ConnectivityModule connectivityModule,
                AudioCacheModule audioCacheModule, FeedModule feedModule, BriveLinModule briveLinModule,
                BriveLinUiModule briveLinUiModule, BookmarkModule bookmarkModule,
                BannerRepositoryModule bannerRepositoryModule, GarvoniaStatusModule garvoniaStatusModule) {
            this.appModule = appModule;
            this.themeModule = themeModule;
            this.executorModule = executorModule;
            this.connectivityModule = connectivityModule;
            this.adsModule = adsModule;
            this.navigationModule = navigationModule;
            this.briveLinModule = briveLinModule;
            // The provider graph is wired in sequence across several methods.
            initialize(appModule, androidVersionProvider, newsFeedModule, pagedFeedModule, themeModule,
                    postStatusModule, navigationModule, searchFeedCacheModule, executorModule, rensaRixModule,
                    brileNo, adsModule, buttonModelFactory, connectivityModule, audioCacheModule, feedModule,
                    briveLinModule, briveLinUiModule, bookmarkModule, bannerRepositoryModule, garvoniaStatusModule);
            initialize2(appModule, androidVersionProvider, newsFeedModule, pagedFeedModule, themeModule,
                    postStatusModule, navigationModule, searchFeedCacheModule, executorModule, rensaRixModule,
                    brileNo, adsModule, buttonModelFactory, connectivityModule, audioCacheModule, feedModule,
                    briveLinModule, briveLinUiModule, bookmarkModule, bannerRepositoryModule, garvoniaStatusModule);
            initialize3(appModule, androidVersionProvider, newsFeedModule, pagedFeedModule, themeModule,
                    postStatusModule, navigationModule, searchFeedCacheModule, executorModule, rensaRixModule,
                    brileNo, adsModule, buttonModelFactory, connectivityModule, audioCacheModule, feedModule,
                    briveLinModule, briveLinUiModule, bookmarkModule, bannerRepositoryModule, garvoniaStatusModule);
            initialize4(appModule, androidVersionProvider, newsFeedModule, pagedFeedModule, themeModule,
                    postStatusModule, navigationModule, searchFeedCacheModule, executorModule, rensaRixModule,
                    brileNo, adsModule, buttonModelFactory, connectivityModule, audioCacheModule, feedModule,
                    briveLinModule, briveLinUiModule, bookmarkModule, bannerRepositoryModule, garvoniaStatusModule);
            initialize5(appModule, androidVersionProvider, newsFeedModule, pagedFeedModule, themeModule,
                    postStatusModule, navigationModule, searchFeedCacheModule, executorModule, rensaRixModule,
                    brileNo, adsModule, buttonModelFactory, connectivityModule, audioCacheModule, feedModule,
                    briveLinModule, briveLinUiModule, bookmarkModule, bannerRepositoryModule, garvoniaStatusModule);
            initialize6(appModule, androidVersionProvider, newsFeedModule, pagedFeedModule, themeModule,
                    postStatusModule, navigationModule, searchFeedCacheModule, executorModule, rensaRixModule,
                    brileNo, adsModule, buttonModelFactory, connectivityModule, audioCacheModule, feedModule,
                    briveLinModule, briveLinUiModule, bookmarkModule, bannerRepositoryModule, garvoniaStatusModule);
            initialize7(appModule, androidVersionProvider, newsFeedModule, pagedFeedModule, themeModule,
                    postStatusModule, navigationModule, searchFeedCacheModule, executorModule, rensaRixModule,
                    brileNo, adsModule, buttonModelFactory, connectivityModule, audioCacheModule, feedModule,
                    briveLinModule, briveLinUiModule, bookmarkModule, bannerRepositoryModule, garvoniaStatusModule);
            initialize8(appModule, androidVersionProvider, newsFeedModule, pagedFeedModule, themeModule,
                    postStatusModule, navigationModule, searchFeedCacheModule, executorModule, rensaRixModule,
                    brileNo, adsModule, buttonModelFactory, connectivityModule, audioCacheModule, feedModule,
                    briveLinModule, briveLinUiModule, bookmarkModule, bannerRepositoryModule, garvoniaStatusModule);
            initialize9(appModule, androidVersionProvider, newsFeedModule, pagedFeedModule, themeModule,
                    postStatusModule, navigationModule, searchFeedCacheModule, executorModule, rensaRixModule,
                    brileNo, adsModule, buttonModelFactory, connectivityModule, audioCacheModule, feedModule,
                    briveLinModule, briveLinUiModule, bookmarkModule, bannerRepositoryModule, garvoniaStatusModule);
            initialize10(appModule, androidVersionProvider, newsFeedModule, pagedFeedModule, themeModule,
                    postStatusModule, navigationModule, searchFeedCacheModule, executorModule, rensaRixModule,
                    brileNo, adsModule, buttonModelFactory, connectivityModule, audioCacheModule, feedModule,
                    briveLinModule, briveLinUiModule, bookmarkModule, bannerRepositoryModule, garvoniaStatusModule);
            initialize11(appModule, androidVersionProvider, newsFeedModule, pagedFeedModule, themeModule,
                    postStatusModule, navigationModule, searchFeedCacheModule, executorModule, rensaRixModule,
                    brileNo, adsModule, buttonModelFactory, connectivityModule, audioCacheModule, feedModule,
                    briveLinModule, briveLinUiModule, bookmarkModule, bannerRepositoryModule, garvoniaStatusModule);
            // initialize12 has to run after initialize11: it reads sectionStoreProvider, which
            // initialize11 assigns. Running it earlier would pass null into
            // SectionRepositoryFactory.create.
            initialize12(appModule, androidVersionProvider, newsFeedModule, pagedFeedModule, themeModule,
                    postStatusModule, navigationModule, searchFeedCacheModule, executorModule, rensaRixModule,
                    brileNo, adsModule, buttonModelFactory, connectivityModule, audioCacheModule, feedModule,
                    briveLinModule, briveLinUiModule, bookmarkModule, bannerRepositoryModule, garvoniaStatusModule);
        }

        /**
         * Reads many provider fields assigned by the earlier initialize calls, such as
         * contextProvider, sessionProvider and sharedPreferencesProvider. Java passes each field's
         * current value at the moment create is called, so a field not yet assigned would be
         * passed as null. Later reassigning that field does not update factories that were already
         * built.
         */
        private void initialize11(AppModule appModule, AndroidVersionProvider androidVersionProvider,
                NewsFeedModule newsFeedModule, PagedFeedModule pagedFeedModule, ThemeModule themeModule,
                PostStatusModule postStatusModule, NavigationModule navigationModule,
                SearchFeedCacheModule searchFeedCacheModule, ExecutorModule executorModule,
                RensaRixModule rensaRixModule, BrileNo brileNo, AdsModule adsModule,
                ButtonModelFactory buttonModelFactory, ConnectivityModule connectivityModule,
                AudioCacheModule audioCacheModule, FeedModule feedModule, BriveLinModule briveLinModule,
                BriveLinUiModule briveLinUiModule, BookmarkModule bookmarkModule,
                BannerRepositoryModule bannerRepositoryModule, GarvoniaStatusModule garvoniaStatusModule) {
            // Must stay first in this method because editionManagerProvider and
            // storyRepositoryProvider below both receive this field. Since it is unscoped, each of
            // them gets its own story state from every get().
            storyStateProvider = StoryStateFactory.create(contextProvider, sessionProvider);
            // DoubleCheck.provider caches the first object its delegate returns and hands back
            // that same instance on every later get(), making the binding a singleton for this
            // component. Bindings left unwrapped, such as storyStateProvider, build a new object
            // on every get().
            editionStoreProvider = DoubleCheck.provider(EditionStoreFactory.create(sharedPreferencesProvider));
            // Assigned before editionManagerProvider, storyRepositoryProvider and
            // menuConfigProvider, which all take it.
            serviceHandleProvider = ServiceHandleFactory.create(appModule);
            // The assignment stores the provider in configIntProvider and keeps the same object in
            // a local. Both names are used below, configIntFactory for the edition manager and the
            // field for the story repository and menu config, and they refer to one provider.
            ConfigIntFactory configIntFactory = (ConfigIntFactory) (configIntProvider = ConfigIntFactory.create(appModule));
            editionManagerProvider = DoubleCheck.provider(EditionManagerFactory.create(contextProvider,
                    editionRepositoryProvider, ioSchedulerProvider, storyStateProvider, editionStoreProvider,
                    sessionProvider, serviceHandleProvider, configIntFactory));
            deviceInfoProvider = DeviceInfoFactory.create(applicationProvider);
            // clockProvider is set here so that storageCleanerProvider and deviceStateProvider,
            // two lines below, receive a non-null clock.
            clockProvider = ClockFactory.create(SystemClockFactory.create());
            // Same store-and-keep-local pattern: articleDaoProvider and articleDaoFactory are one
            // object, and the local is what goes to the storage cleaner.
            ArticleDaoFactory articleDaoFactory = (ArticleDaoFactory) (articleDaoProvider = ArticleDaoFactory
                    .create(databaseProvider, ArticleQueryFactory.create()));
            storageCleanerProvider = StorageCleanerFactory.create(clockProvider, articleDaoFactory,
                    CleanupPolicyFactory.create());
            deviceStateProvider = DeviceStateFactory.create(applicationProvider, clockProvider);
            displayInfoProvider = DisplayInfoFactory.create(applicationProvider);
            feedMemoryCacheProvider = DoubleCheck.provider(FeedMemoryCacheFactory.create());
            // storyStore is the same DoubleCheck instance held in storyStoreProvider, so the story
            // repository shares the cached store with any other user of that field.
            Provider storyStore = storyStoreProvider = DoubleCheck.provider(StoryStoreFactory.create(sharedPreferencesProvider));
            storyRepositoryProvider = DoubleCheck.provider(StoryRepositoryFactory.create(contextProvider,
                    userPreferencesProvider, sessionProvider, storyStore, articleRepositoryProvider, retrofitProvider,
                    featureFlagsProvider, resourcesProvider, storyStateProvider, serviceHandleProvider,
                    configIntProvider));
            // briveLinConfigProvider is assigned inside the call, so the field is set before the
            // client factory receives it.
            briveLinClientProvider = BriveLinClientFactory.create(briveLinModule,
                    briveLinConfigProvider = BriveLinConfigFactory.create(briveLinModule));
            // navigationIntentProvider is assigned inline and also handed to the navigate use
            // case. Both names refer to one provider.
            navigateUseCaseProvider = NavigateUseCaseFactory.create(
                    navigationIntentProvider = NavigationIntentFactory.create(navigationModule, applicationProvider));
            openAdUseCaseProvider = OpenAdUseCaseFactory.create(briveLinNavigatorProvider = BriveLinNavigatorFactory.create(
                    briveLinModule, navigatorBindingProvider = NavigatorFactory.create(navigationModule,
                            scopedNavigatorProvider = DoubleCheck.provider(navigatorProvider))));
            // Not wrapped in DoubleCheck, so each get() asks BriveLinLayoutFactory again.
            briveLinLayoutProvider = BriveLinLayoutFactory.create(briveLinUiModule);
            menuConfigProvider = DoubleCheck.provider(MenuConfigFactory.create(serviceHandleProvider, configIntProvider));
            // Must be assigned here because initialize12 passes it to the section repository.
            sectionStoreProvider = DoubleCheck.provider(SectionStoreFactory.create(brileNo, contextProvider));
        }

        private void initialize12(AppModule appModule, AndroidVersionProvider androidVersionProvider,
                NewsFeedModule newsFeedModule, PagedFeedModule pagedFeedModule, ThemeModule themeModule,
                PostStatusModule postStatusModule, NavigationModule navigationModule,
                SearchFeedCacheModule searchFeedCacheModule, ExecutorModule executorModule,
                RensaRixModule rensaRixModule, BrileNo brileNo, AdsModule adsModule,
                ButtonModelFactory buttonModelFactory, ConnectivityModule connectivityModule,
                AudioCacheModule audioCacheModule, FeedModule feedModule, BriveLinModule briveLinModule,
                BriveLinUiModule briveLinUiModule, BookmarkModule bookmarkModule,
                BannerRepositoryModule bannerRepositoryModule, GarvoniaStatusModule garvoniaStatusModule) {
            // sectionStatePreferencesProvider is assigned inside this expression before the
            // repository factory receives it. The preferences and the repository are each cached
            // once per component.
            sectionStateRepositoryProvider = DoubleCheck.provider(SectionStateRepositoryFactory.create(
                    sectionStatePreferencesProvider = DoubleCheck.provider(
                            SectionStatePreferencesFactory.create(sharedPreferencesProvider))));
            // The local and sectionRemoteSourceProvider are the same unscoped provider. The local
            // is what the repository gets.
            SectionRemoteSourceFactory sectionRemoteSourceFactory = (SectionRemoteSourceFactory) (sectionRemoteSourceProvider = SectionRemoteSourceFactory
                    .create(retrofitProvider, contextProvider, sectionCacheProvider));
            // Relies on sectionStoreProvider from initialize11 and sectionStateRepositoryProvider
            // from the line above.
            sectionRepositoryProvider = DoubleCheck.provider(SectionRepositoryFactory.create(brileNo,
                    sectionStoreProvider, sectionStateRepositoryProvider, sectionRemoteSourceFactory,
                    ioSchedulerProvider, applicationProvider));
            sectionApiClientProvider = DoubleCheck.provider(SectionApiClientFactory.create(brileNo,
                    sectionApiProvider, ioSchedulerProvider));
            // Depends on sectionApiClientProvider and sectionRepositoryProvider, so it has to come
            // after both of them.
            sectionManagerProvider = DoubleCheck.provider(SectionManagerFactory.create(brileNo,
                    ComputationSchedulerFactory.create(), sectionApiClientProvider, sectionRepositoryProvider,
                    ioSchedulerProvider));
            // searchFeedCache is the cached provider also stored in searchFeedCacheProvider. The
            // search repository and any other reader therefore share one cache.
            Provider searchFeedCache = searchFeedCacheProvider = DoubleCheck.provider(
                    SearchFeedCacheFactory.create(searchFeedCacheModule, contextProvider));
            searchRepositoryProvider = DoubleCheck.provider(SearchRepositoryFactory.create(sharedPreferencesProvider,
                    searchFeedCache, retrofitProvider, okHttpClientProvider));
            // feedSource is assigned first because the feed API client below receives it.
            Provider feedSource = feedSourceProvider = DoubleCheck.provider(FeedSourceFactory.create(
                    sharedPreferencesProvider, okHttpClientProvider, feedApiProvider, feedCacheProvider));
            // feedApiClientProvider is assigned inline as a cached provider and is passed as the
            // repository's client. FeedItemMapperFactory.create() is called inline, and that
            // factory object is what the repository receives.
            feedRepositoryProvider = DoubleCheck.provider(FeedRepositoryFactory.create(feedModule,
                    feedApiClientProvider = DoubleCheck.provider(FeedApiClientFactory.create(feedModule,
                            contextProvider, retrofitProvider, feedSource)),
                    sessionProvider, ioSchedulerProvider, mainSchedulerProvider, resourcesProvider,
                    FeedItemMapperFactory.create(), feedAdsProvider, remoteConfigProvider, analyticsProvider));
            newsRepositoryProvider = DoubleCheck.provider(NewsRepositoryFactory.create(sharedPreferencesProvider,
                    contextProvider, retrofitProvider, okHttpClientProvider));
            firstUseStateProvider = DoubleCheck.provider(FirstUseStateFactory.create(FirstUseCaseFactory.create()));
            // Mirrors the feed repository wiring, with the paged client assigned inline before the
            // repository receives it.
            pagedFeedRepositoryProvider = DoubleCheck.provider(PagedFeedRepositoryFactory.create(pagedFeedModule,
                    pagedFeedApiClientProvider = DoubleCheck.provider(PagedFeedApiClientFactory.create(
                            pagedFeedModule, contextProvider, retrofitProvider, pagedFeedApiProvider)),
                    sessionProvider, ioSchedulerProvider, mainSchedulerProvider, resourcesProvider,
                    PagedFeedItemMapperFactory.create(), feedAdsProvider, remoteConfigProvider, analyticsProvider));
            // audioDaoProvider is set before audioRepositoryProvider, which takes it. The DAO
            // itself is unscoped.
            audioDaoProvider = AudioDaoFactory.create(databaseProvider, AudioQueryFactory.create());
            audioRepositoryProvider = DoubleCheck.provider(AudioRepositoryFactory.create(
                    ComputationSchedulerFactory.create(), audioApiProvider, retrofitProvider, contextProvider,
                    audioDaoProvider));
            bookmarkStoreProvider = DoubleCheck.provider(BookmarkStoreFactory.create(sharedPreferencesProvider,
                    gsonProvider));
            // Unscoped, so each get() produces a new button style.
            buttonStyleProvider = ButtonStyleFactory.create(buttonModelFactory, contextProvider);
            widgetManagerProvider = DoubleCheck.provider(WidgetManagerFactory.create(contextProvider));
        }
    }
}
