/*
 * Builds the application's object graph with Dagger: a root component that owns one provider per
 * binding, plus small member injectors for a widget, a fragment and two activities. Five
 * initialize methods fill the root's provider fields, and each reads fields that earlier ones
 * assign, so they work only in the order content, account, injector factories, publication,
 * device. Providers wrapped in DoubleCheck create their object on the first get() and return that
 * same object afterwards, while unwrapped ones call through to their factory on each get(). The
 * nested injectors keep the root component and pull dependencies from it only when inject runs,
 * casting the raw provider results to the types they set.
 */
package app.di2;

import jalvero.tordeno.app.admin.AdminActivity;
import jalvero.tordeno.app.profile.subscreen.advertiser.AdvertiserFragment;
import jalvero.tordeno.app.widget.AppWidget;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelActivity;

/**
 * Groups the injectors as nested static classes. They share no state with each other beyond the
 * AppComponentImpl reference each one is given.
 */
public abstract class AppComponent {

    /**
     * Members injector for BriveLinTwoPanelActivity. It keeps only the parent component, and every
     * dependency is fetched from it when inject runs, not when this object is built.
     */
    private static final class BriveLinTwoPanelActivitySubcomponentImpl implements brivelin.BriveLinTwoPanelActivitySubcomponent {
        /**
         * Refers to this same object. It is set during field initialization and, being final,
         * never changes.
         */
        private final BriveLinTwoPanelActivitySubcomponentImpl briveLinTwoPanelActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        BriveLinTwoPanelActivitySubcomponentImpl(AppComponentImpl appComponentImpl, BriveLinTwoPanelActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Sets two members in a fixed order: first the Android injector from the parent's
         * dispatching injector, then a view model factory. It returns the same activity it
         * received.
         */
        private BriveLinTwoPanelActivity injectBriveLinTwoPanelActivity(BriveLinTwoPanelActivity activity) {
            injection.InjectableActivity_MembersInjector.injectAndroidInjector(activity,
                    appComponentImpl.dispatchingAndroidInjector());
            // The factory comes from the method below, so a new view model factory is built on
            // every inject rather than shared between activities.
            jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelActivity_MembersInjector.injectViewModelFactory(activity,
                    briveLinTwoPanelViewModelFactory());
            return activity;
        }

        /**
         * Builds a new factory on each call. It reads the configuration and repository from the
         * parent component at that moment, so it reflects whatever those bindings return at inject
         * time.
         */
        jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelViewModelFactory briveLinTwoPanelViewModelFactory() {
            return new jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelViewModelFactory(
                    appComponentImpl.briveLinConfiguration(), appComponentImpl.briveLinRepository());
        }

        /**
         * Typed entry point. All the work happens in the private helper, and its return value is
         * dropped here.
         */
        public void inject(BriveLinTwoPanelActivity activity) {
            injectBriveLinTwoPanelActivity(activity);
        }

        /**
         * Entry point for untyped callers. Passing anything other than an BriveLinTwoPanelActivity
         * throws ClassCastException before any member is set.
         */
        @Override
        public void inject(Object instance) {
            inject((BriveLinTwoPanelActivity) instance);
        }
    }

    /**
     * Member injector for AppWidget. Its only dependency is the preferences service, fetched from
     * the root component when inject runs.
     */
    private static final class AppWidgetSubcomponentImpl implements modules.AppWidgetSubcomponent {
        private final AppWidgetSubcomponentImpl appWidgetSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        /**
         * The widget argument is not stored. Only the root component is kept, and the widget
         * arrives again through inject.
         */
        AppWidgetSubcomponentImpl(AppComponentImpl appComponentImpl, AppWidget widget) {
            this.appComponentImpl = appComponentImpl;
        }

        private AppWidget injectAppWidget(AppWidget widget) {
            // The raw provider result is cast to PreferencesService here. A provider bound to some
            // other type would throw ClassCastException at injection time, not while the graph is
            // wired.
            appwidget.AppWidget_MembersInjector.injectPreferencesService(widget,
                    (jalvero.tordeno.base.service.PreferencesService) appComponentImpl.preferencesServiceProvider.get());
            return widget;
        }

        public void inject(AppWidget widget) {
            injectAppWidget(widget);
        }

        /**
         * Untyped entry point. Any argument that is not an AppWidget throws ClassCastException
         * before a member is set.
         */
        @Override
        public void inject(Object instance) {
            inject((AppWidget) instance);
        }
    }

    /**
     * Member injector for AdvertiserFragment. It keeps both the root component and the profile
     * activity's subcomponent it was created under.
     */
    private static final class AdvertiserFragmentSubcomponentImpl implements modules.AdvertiserFragmentSubcomponent {
        private final AdvertiserFragmentSubcomponentImpl advertiserFragmentSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final ProfileActivitySubcomponentImpl profileActivitySubcomponentImpl;

        /**
         * The fragment argument is not stored. The fragment arrives again through inject.
         */
        AdvertiserFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                ProfileActivitySubcomponentImpl profileActivitySubcomponentImpl, AdvertiserFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.profileActivitySubcomponentImpl = profileActivitySubcomponentImpl;
        }

        /**
         * Sets a single member, the view model factory, which is built fresh for this call.
         */
        private AdvertiserFragment injectAdvertiserFragment(AdvertiserFragment fragment) {
            profile.AdvertiserFragment_MembersInjector.injectViewModelFactory(fragment, advertiserViewModelFactory());
            return fragment;
        }

        /**
         * Each call constructs a new factory around the preferences service fetched from the root
         * at that moment. As in the widget injector, the cast fails with ClassCastException if the
         * provider yields another type.
         */
        advertiser.AdvertiserViewModelFactory advertiserViewModelFactory() {
            return new advertiser.AdvertiserViewModelFactory(
                    (jalvero.tordeno.base.service.PreferencesService) appComponentImpl.preferencesServiceProvider.get());
        }

        public void inject(AdvertiserFragment fragment) {
            injectAdvertiserFragment(fragment);
        }

        /**
         * A non-AdvertiserFragment argument throws ClassCastException before any member is set.
         */
        @Override
        public void inject(Object instance) {
            inject((AdvertiserFragment) instance);
        }
    }

    /**
     * Member injector for AdminActivity. It holds only the root component.
     */
    private static final class AdminActivitySubcomponentImpl implements modules.AdminActivitySubcomponent {
        private final AdminActivitySubcomponentImpl adminActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        AdminActivitySubcomponentImpl(AppComponentImpl appComponentImpl, AdminActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * The typed overload sets no members and returns without touching the activity.
         */
        public void inject(AdminActivity activity) {}

        /**
         * The cast is the only observable effect of this call: an argument of the wrong type
         * throws ClassCastException.
         */
        @Override
        public void inject(Object instance) {
            inject((AdminActivity) instance);
        }
    }

    /**
     * Root component. The provider fields below are wired by the five initialize methods. Because
     * each method reads fields that earlier ones set, their call order is part of the contract.
     */
    private static final class AppComponentImpl implements di.ApplicationComponent {
        /**
         * Provider fields use the raw dagger.internal.Provider type, so any consumer casts the
         * value from get() to the type it expects. A factory receives the provider object held in
         * a field at the moment it is created. If the field is reassigned later, factories built
         * earlier still hold the old value, including null if the field was unset.
         */
        dagger.internal.Provider userSessionProvider;
        dagger.internal.Provider mediaSessionProvider;
        dagger.internal.Provider weatherLocationProvider;
        dagger.internal.Provider sharedPreferencesProvider;
        dagger.internal.Provider connectivityMonitorProvider;
        dagger.internal.Provider crashReporterProvider;
        dagger.internal.Provider remoteConfigProvider;
        dagger.internal.Provider networkStateProvider;
        dagger.internal.Provider deviceIdProvider;
        dagger.internal.Provider appDatabaseProvider;
        dagger.internal.Provider networkObserverProvider;
        dagger.internal.Provider eventTrackerProvider;
        dagger.internal.Provider imageLoadersProvider;
        dagger.internal.Provider imageRepositoryProvider;
        dagger.internal.Provider imagePrefetcherProvider;
        dagger.internal.Provider audioEnabledProvider;
        dagger.internal.Provider appLifecycleProvider;
        dagger.internal.Provider commentsEnabledProvider;
        dagger.internal.Provider purchaseConnectionFactory;
        dagger.internal.Provider newsletterEnabledProvider;
        dagger.internal.Provider purchaseConnectionProvider;
        dagger.internal.Provider contentSourcesProvider;
        dagger.internal.Provider imageCacheProvider;
        dagger.internal.Provider podcastsEnabledProvider;
        dagger.internal.Provider localeSettingsProvider;
        dagger.internal.Provider gamesEnabledProvider;
        dagger.internal.Provider logWriterProvider;
        dagger.internal.Provider contentParsersProvider;
        dagger.internal.Provider searchApiProvider;
        dagger.internal.Provider contentServiceProvider;
        dagger.internal.Provider searchRepositoryProvider;
        dagger.internal.Provider contentRepositoryProvider;
        dagger.internal.Provider fontManagerProvider;
        dagger.internal.Provider jsonFormatProvider;
        dagger.internal.Provider messagingServiceSubcomponentFactoryProvider;
        dagger.internal.Provider articleSerializerProvider;
        dagger.internal.Provider splashActivitySubcomponentFactoryProvider;
        dagger.internal.Provider contentManagerProvider;
        dagger.internal.Provider mainActivitySubcomponentFactoryProvider;
        dagger.internal.Provider fetchServiceFactory;
        dagger.internal.Provider settingsActivitySubcomponentFactoryProvider;
        dagger.internal.Provider fetchServiceProvider;
        dagger.internal.Provider adminActivitySubcomponentFactoryProvider;
        dagger.internal.Provider fetchRequestProvider;
        dagger.internal.Provider onboardingActivitySubcomponentFactoryProvider;
        dagger.internal.Provider fetchSchedulerProvider;
        dagger.internal.Provider notificationSettingsActivitySubcomponentFactoryProvider;
        dagger.internal.Provider fileStorageProvider;
        dagger.internal.Provider webViewActivitySubcomponentFactoryProvider;
        dagger.internal.Provider editionSourceProvider;
        dagger.internal.Provider aboutActivitySubcomponentFactoryProvider;
        dagger.internal.Provider editionRepositoryProvider;
        dagger.internal.Provider searchActivitySubcomponentFactoryProvider;
        dagger.internal.Provider editionCacheProvider;
        dagger.internal.Provider homeActivitySubcomponentFactoryProvider;
        dagger.internal.Provider editionStorageProvider;
        dagger.internal.Provider videoActivitySubcomponentFactoryProvider;
        dagger.internal.Provider userAgentProvider;
        dagger.internal.Provider galleryActivitySubcomponentFactoryProvider;
        dagger.internal.Provider downloadQueueProvider;
        dagger.internal.Provider loginActivitySubcomponentFactoryProvider;
        dagger.internal.Provider sessionStoreProvider;
        dagger.internal.Provider accountApiProvider;
        dagger.internal.Provider paywallStorageProvider;
        dagger.internal.Provider paywallStateProvider;
        dagger.internal.Provider applicationScopeProvider;
        dagger.internal.Provider paywallManagerProvider;
        dagger.internal.Provider resourcesProvider;
        dagger.internal.Provider accountManagerProvider;
        dagger.internal.Provider workManagerProvider;
        dagger.internal.Provider userAccountProvider;
        dagger.internal.Provider applicationProvider;
        dagger.internal.Provider userStorageProvider;
        dagger.internal.Provider analyticsTrackersProvider;
        dagger.internal.Provider analyticsConfigurationServiceProvider;
        dagger.internal.Provider trackingServiceProvider;
        dagger.internal.Provider trackingConsentProvider;
        /**
         * Read by many bindings across the stages and by the widget and advertiser injectors,
         * which cast its result to PreferencesService.
         */
        dagger.internal.Provider preferencesServiceProvider;
        dagger.internal.Provider notificationRegistryProvider;
        dagger.internal.Provider clockProvider;
        dagger.internal.Provider notificationBuilderProvider;
        dagger.internal.Provider notificationChannelsProvider;
        dagger.internal.Provider ioDispatcherProvider;
        dagger.internal.Provider backgroundFetchManagerProvider;
        dagger.internal.Provider connectivityManagerProvider;
        dagger.internal.Provider syncManagerProvider;
        dagger.internal.Provider downloadManagerProvider;
        dagger.internal.Provider httpClientProvider;
        dagger.internal.Provider videoPlayerProvider;
        dagger.internal.Provider apiBaseUrlProvider;
        dagger.internal.Provider videoControllerProvider;
        dagger.internal.Provider mediaUrlResolverProvider;
        dagger.internal.Provider accountServiceProvider;
        dagger.internal.Provider mediaPlayerProvider;
        /**
         * Inside the initialize methods, parameters with the same names shadow these fields. Those
         * methods therefore use the module arguments they are passed, not these stored references.
         */
        private final app.di3.AppModule appModule;
        private final audio.AudioModule audioModule;

        /**
         * First wiring stage: remote-config feature flags, content sources and parsers, content
         * service and repository, fetching, edition storage, user agent, download queue and
         * account API. It reads remoteConfigProvider, applicationProvider,
         * preferencesServiceProvider, httpClientProvider, ioDispatcherProvider and
         * applicationScopeProvider but never assigns them, so they must already hold providers
         * when this runs.
         */
        private void initializeContentProviders(app.di3.AppModule appModule, modules.ServiceModule serviceModule,
                weather.WeatherModule weatherModule, comments.CommentsModule commentsModule,
                audio.AudioModule audioModule, video.VideoPlayerModule videoPlayerModule, video.VideoModule videoModule,
                podcast.PodcastModule podcastModule, crashreporting.CrashReportingModule crashReportingModule,
                newsletter.NewsletterModule newsletterModule, app.di3.AdsModule adsModule,
                modules.NetworkModule networkModule, games.GamesModule gamesModule,
                crossword.CrosswordModule crosswordModule, database.DatabaseModule databaseModule,
                epaper.EpaperModule epaperModule, app.brivelin.BriveLinModule briveLinModule,
                brivelin.BriveLinNetworkModule briveLinNetworkModule, live.LiveModule liveModule,
                paywall.PaywallModule paywallModule, recommendations.RecommendationsModule recommendationsModule) {
            // These feature flags come from remote config and are not wrapped in DoubleCheck. Each
            // get() goes back through the factory instead of returning a cached value.
            audioEnabledProvider = remoteconfig.AudioEnabledFactory.create(remoteConfigProvider);
            commentsEnabledProvider = remoteconfig.CommentsEnabledFactory.create(remoteConfigProvider);
            newsletterEnabledProvider = remoteconfig.NewsletterEnabledFactory.create(remoteConfigProvider);
            // The content sources helper receives the full module set. The content service a few
            // lines below takes this provider, so this assignment has to come before that one.
            contentSourcesProvider = createContentSourcesProvider(appModule, serviceModule, weatherModule,
                    commentsModule, audioModule, videoPlayerModule, videoModule, podcastModule, crashReportingModule,
                    newsletterModule, adsModule, networkModule, gamesModule, crosswordModule, databaseModule,
                    epaperModule, briveLinModule, briveLinNetworkModule, liveModule, paywallModule,
                    recommendationsModule);
            podcastsEnabledProvider = remoteconfig.PodcastsEnabledFactory.create(remoteConfigProvider);
            gamesEnabledProvider = remoteconfig.GamesEnabledFactory.create(remoteConfigProvider);
            // The assignment stores the field and yields the same object, which is cast to
            // MapFactory for the content service factory. If the helper returned a different
            // Provider type, wiring itself would fail here with ClassCastException.
            dagger.internal.MapFactory contentParsers = (dagger.internal.MapFactory) (contentParsersProvider = createContentParsersProvider(appModule,
                    serviceModule, weatherModule, commentsModule, audioModule, videoPlayerModule, videoModule,
                    podcastModule, crashReportingModule, newsletterModule, adsModule, networkModule, gamesModule,
                    crosswordModule, databaseModule, epaperModule, briveLinModule, briveLinNetworkModule, liveModule,
                    paywallModule, recommendationsModule));
            // This is a nested assignment: contentServiceProvider is set while the repository's
            // argument list is evaluated, so it exists before the repository factory is created.
            // Both are DoubleCheck providers, so the first get() creates the object and later
            // calls return that same one.
            contentRepositoryProvider = dagger.internal.DoubleCheck.provider(content.ContentRepositoryFactory.create(
                    contentServiceProvider = dagger.internal.DoubleCheck.provider(jalvero.tordeno.base.core.service.ContentServiceFactory.create(
                            preferencesServiceProvider, contentSourcesProvider, contentParsers)),
                    applicationProvider, userSessionProvider, preferencesServiceProvider));
            // The JSON format gets a settings object from JsonSettingsFactory.create(). The
            // article serializer below calls that factory again and also receives this format
            // provider.
            jsonFormatProvider = serialization.JsonFormatFactory.create(serialization.JsonSettingsFactory.create());
            articleSerializerProvider = serialization.ArticleSerializerFactory.create(
                    serialization.JsonSettingsFactory.create(), jsonFormatProvider);
            // The content manager is cached by DoubleCheck. It is also kept in a local so the
            // fetch service below receives the wrapped provider without reading the field again.
            dagger.internal.Provider contentManager = contentManagerProvider = dagger.internal.DoubleCheck.provider(content.ContentManagerFactory.create(
                    modules.CoroutineContextFactory.create(), applicationProvider, preferencesServiceProvider,
                    eventTrackerProvider, contentRepositoryProvider, httpClientProvider, jsonFormatProvider,
                    articleSerializerProvider, remoteConfigProvider, applicationScopeProvider));
            // One expression fills two fields for the same binding. fetchServiceFactory holds the
            // unwrapped factory, which calls through on each get(). fetchServiceProvider holds the
            // DoubleCheck wrapper, which returns a single shared service. Code that needs the
            // shared service must use fetchServiceProvider.
            dagger.internal.Provider fetchService = fetchServiceProvider = dagger.internal.DoubleCheck.provider(fetchServiceFactory = fetch.FetchServiceFactory.create(
                    ioDispatcherProvider, httpClientProvider, preferencesServiceProvider, apiBaseUrlProvider,
                    remoteConfigProvider, contentManager));
            // The request factory is left unwrapped and cast to its concrete type for
            // FetchSchedulerFactory.create. It is built on the cached fetch service.
            fetch.FetchRequestFactory fetchRequestFactory = (fetch.FetchRequestFactory) (fetchRequestProvider =
                    fetch.FetchRequestFactory.create(ioDispatcherProvider, fetchService));
            // This reads fetchServiceProvider, which was assigned two statements earlier, so the
            // line must stay after that one.
            fetchSchedulerProvider = dagger.internal.DoubleCheck.provider(fetch.FetchSchedulerFactory.create(workManagerProvider,
                    connectivityManagerProvider, ioDispatcherProvider, fetchServiceProvider, fetchRequestFactory));
            fileStorageProvider = dagger.internal.DoubleCheck.provider(storage.FileStorageFactory.create(applicationProvider));
            // One expression builds a chain. The edition source, unwrapped and built from remote
            // config and the IO dispatcher, feeds the cached edition repository, which feeds the
            // unwrapped edition cache. Each step is also stored in its field as a side effect of
            // the nested assignments.
            cache.EditionCacheFactory editionCacheFactory = (cache.EditionCacheFactory) (editionCacheProvider =
                    cache.EditionCacheFactory.create(editionRepositoryProvider = dagger.internal.DoubleCheck.provider(
                            edition.EditionRepositoryFactory.create(editionSourceProvider =
                                    editionsource.EditionSourceFactory.create(remoteConfigProvider, ioDispatcherProvider),
                                    preferencesServiceProvider, applicationScopeProvider))));
            // Edition storage is cached itself but holds the unwrapped cache factory, passed in
            // its concrete type.
            editionStorageProvider = dagger.internal.DoubleCheck.provider(storage.EditionStorageFactory.create(applicationScopeProvider,
                    applicationProvider, editionCacheFactory));
            userAgentProvider = dagger.internal.DoubleCheck.provider(modules.UserAgentFactory.create(applicationProvider, preferencesServiceProvider));
            // The download queue factory takes no dependencies. The DoubleCheck wrapper makes it
            // one shared queue, and the local hands that same provider to the session store.
            dagger.internal.Provider downloadQueue = downloadQueueProvider = dagger.internal.DoubleCheck.provider(download.DownloadQueueFactory.create());
            // The session store is unwrapped, so each get() calls through to its factory. Every
            // such call receives the shared download queue provider.
            sessionStoreProvider = session.SessionStoreFactory.create(applicationProvider, downloadQueue);
            // This is the last step of the stage. initializeAccountProviders passes
            // accountApiProvider, sessionStoreProvider and userAgentProvider, all set here, into
            // the account manager.
            accountApiProvider = dagger.internal.DoubleCheck.provider(account.AccountApiFactory.create(sharedPreferencesProvider,
                    preferencesServiceProvider, httpClientProvider));
        }

        /**
         * Second wiring stage: paywall, account manager and user storage, analytics and tracking,
         * notifications, background fetch, sync, downloads, video and media playback, connectivity
         * and image loaders. It reads editionRepositoryProvider, contentManagerProvider,
         * sessionStoreProvider, userAgentProvider, accountApiProvider, fileStorage-era fields and
         * fetchSchedulerProvider from the first stage, so that stage must run first.
         */
        private void initializeAccountProviders(app.di3.AppModule appModule, modules.ServiceModule serviceModule,
                weather.WeatherModule weatherModule, comments.CommentsModule commentsModule,
                audio.AudioModule audioModule, video.VideoPlayerModule videoPlayerModule, video.VideoModule videoModule,
                podcast.PodcastModule podcastModule, crashreporting.CrashReportingModule crashReportingModule,
                newsletter.NewsletterModule newsletterModule, app.di3.AdsModule adsModule,
                modules.NetworkModule networkModule, games.GamesModule gamesModule,
                crossword.CrosswordModule crosswordModule, database.DatabaseModule databaseModule,
                epaper.EpaperModule epaperModule, app.brivelin.BriveLinModule briveLinModule,
                brivelin.BriveLinNetworkModule briveLinNetworkModule, live.LiveModule liveModule,
                paywall.PaywallModule paywallModule, recommendations.RecommendationsModule recommendationsModule) {
            // This builds bottom-up in one expression: cached paywall storage, then an unwrapped
            // paywall state over it, then a cached paywall manager over that state. All three
            // fields are set before the next statement reads paywallManagerProvider.
            paywallManagerProvider = dagger.internal.DoubleCheck.provider(paywall.ProvidePaywallManagerFactory.create(paywallModule,
                    paywallStateProvider = paywallstate.PaywallStateFactory.create(paywallStorageProvider = dagger.internal.DoubleCheck.provider(
                            paywall.ProvidePaywallStorageFactory.create(paywallModule, applicationProvider)))));
            // A single time source local is handed to the account manager below.
            time.TimeSourceFactory timeSource = time.TimeSourceFactory.create();
            // The IO dispatcher is copied to a local because the account manager factory takes it
            // in two argument positions. Both positions receive the same provider object.
            dagger.internal.Provider ioDispatcher = ioDispatcherProvider;
            // Nested chain: a cached account manager, then an unwrapped user account binding built
            // from the appModule parameter and that manager, then cached user storage.
            // accountManagerProvider is set here, and initializeDeviceProviders later reads it for
            // download storage.
            userStorageProvider = dagger.internal.DoubleCheck.provider(storage.UserStorageFactory.create(userAccountProvider =
                    modules.ProvideUserAccountFactory.create(appModule,
                            accountManagerProvider = dagger.internal.DoubleCheck.provider(account.AccountManagerFactory.create(timeSource,
                                    ioDispatcher, sharedPreferencesProvider, userAgentProvider,
                                    preferencesServiceProvider, clockProvider, sessionStoreProvider,
                                    editionRepositoryProvider, accountApiProvider, httpClientProvider,
                                    applicationScopeProvider, ioDispatcher, paywallManagerProvider)))));
            // The analytics tracker set comes from a helper given every module. The tracking
            // service two statements down consumes this field, so the helper must run first.
            analyticsTrackersProvider = createAnalyticsTrackersProvider(appModule, serviceModule, weatherModule,
                    commentsModule, audioModule, videoPlayerModule, videoModule, podcastModule, crashReportingModule,
                    newsletterModule, adsModule, networkModule, gamesModule, crosswordModule, databaseModule,
                    epaperModule, briveLinModule, briveLinNetworkModule, liveModule, paywallModule,
                    recommendationsModule);
            // Analytics configuration is cached and kept in a local so the tracking service
            // receives exactly this wrapped provider.
            dagger.internal.Provider analyticsConfigurationService = analyticsConfigurationServiceProvider = dagger.internal.DoubleCheck.provider(
                    jalvero.tordeno.analytics.service.configuration.AnalyticsConfigurationServiceFactory.create(
                            applicationProvider, userSessionProvider));
            trackingServiceProvider = dagger.internal.DoubleCheck.provider(tracking.TrackingServiceFactory.create(applicationProvider,
                    analyticsTrackersProvider, analyticsConfigurationService));
            trackingConsentProvider = dagger.internal.DoubleCheck.provider(tracking.TrackingConsentFactory.create(sharedPreferencesProvider,
                    preferencesServiceProvider));
            // The notification registry has no dependencies and is shared. The builder and
            // channels below are unwrapped and read resourcesProvider, which this stage does not
            // assign.
            notificationRegistryProvider = dagger.internal.DoubleCheck.provider(notifications.NotificationRegistryFactory.create());
            notificationBuilderProvider = notifications.NotificationBuilderFactory.create(resourcesProvider);
            notificationChannelsProvider = notificationchannels.NotificationChannelsFactory.create(resourcesProvider,
                    sharedPreferencesProvider);
            // The background fetch manager combines the fetch scheduler and edition storage from
            // the first stage with the tracking, consent, user storage and notification providers
            // set earlier in this method. It therefore has to come after all of them.
            backgroundFetchManagerProvider = dagger.internal.DoubleCheck.provider(fetch.BackgroundFetchManagerFactory.create(
                    modules.FetchConstraintsFactory.create(), applicationScopeProvider, fetchSchedulerProvider,
                    trackingServiceProvider, userStorageProvider, editionStorageProvider, trackingConsentProvider,
                    notificationRegistryProvider, notificationBuilderProvider, workManagerProvider,
                    notificationChannelsProvider));
            // The sync manager reads accountServiceProvider and userSessionProvider, which this
            // method does not set. Build info is created inline and is not stored in any field.
            syncManagerProvider = dagger.internal.DoubleCheck.provider(sync.SyncManagerFactory.create(applicationProvider,
                    preferencesServiceProvider, applicationScopeProvider, userSessionProvider, accountServiceProvider,
                    jalvero.tordeno.base.service.BuildInfoFactory.create(), httpClientProvider, remoteConfigProvider));
            // The download manager takes the sync manager created just above and the content
            // manager from the first stage.
            downloadManagerProvider = dagger.internal.DoubleCheck.provider(download.DownloadManagerFactory.create(
                    modules.CoroutineContextFactory.create(), syncManagerProvider, contentManagerProvider,
                    remoteConfigProvider, applicationScopeProvider));
            // The video player provider is assigned inline and passed to the video controller
            // factory. Neither is wrapped in DoubleCheck, so nothing is cached at this level.
            videoControllerProvider = video.ProvideVideoControllerFactory.create(videoPlayerModule,
                    videoPlayerProvider = video.ProvideVideoPlayerFactory.create(videoPlayerModule, applicationProvider));
            // The media URL resolver is unwrapped. The cast gives MediaPlayerFactory.create the
            // concrete factory type. MediaFormatsFactory.create() is called here and again inside
            // the media player's arguments.
            media.MediaUrlResolverFactory mediaUrlResolverFactory = (media.MediaUrlResolverFactory) (mediaUrlResolverProvider =
                    media.MediaUrlResolverFactory.create(resourcesProvider, mediaformat.MediaFormatsFactory.create()));
            // mediaPlayerProvider is assigned inside the media session's argument list, and both
            // bindings are cached.
            mediaSessionProvider = dagger.internal.DoubleCheck.provider(modules.MediaSessionFactory.create(mediaPlayerProvider = dagger.internal.DoubleCheck.provider(
                    media.MediaPlayerFactory.create(videoControllerProvider, resourcesProvider, mediaUrlResolverFactory,
                            mediaformat.MediaFormatsFactory.create(), applicationScopeProvider,
                            sharedPreferencesProvider, ioDispatcherProvider))));
            connectivityMonitorProvider = dagger.internal.DoubleCheck.provider(connectivity.ConnectivityMonitorFactory.create(applicationProvider));
            // The network state and the connectivity monitor above must both exist before the
            // network observer on the next statement receives them.
            dagger.internal.Provider networkState = networkStateProvider = dagger.internal.DoubleCheck.provider(network.NetworkStateFactory.create());
            networkObserverProvider = dagger.internal.DoubleCheck.provider(network.NetworkObserverFactory.create(connectivityMonitorProvider,
                    networkState));
            // Image loaders are assigned last in this stage. initializeInjectorFactories reads
            // this field for the image repository, so that method has to run after this one.
            imageLoadersProvider = createImageLoadersProvider(appModule, serviceModule, weatherModule,
                    commentsModule, audioModule, videoPlayerModule, videoModule, podcastModule, crashReportingModule,
                    newsletterModule, adsModule, networkModule, gamesModule, crosswordModule, databaseModule,
                    epaperModule, briveLinModule, briveLinNetworkModule, liveModule, paywallModule,
                    recommendationsModule);
        }

        /**
         * Third wiring stage: images, app lifecycle, purchase connection, image cache, locale and
         * logging, search, fonts, then one provider per Android injector subcomponent factory. It
         * reads imageLoadersProvider, connectivityMonitorProvider and editionRepositoryProvider
         * from the earlier stages.
         */
        private void initializeInjectorFactories(app.di3.AppModule appModule, modules.ServiceModule serviceModule,
                weather.WeatherModule weatherModule, comments.CommentsModule commentsModule,
                audio.AudioModule audioModule, video.VideoPlayerModule videoPlayerModule, video.VideoModule videoModule,
                podcast.PodcastModule podcastModule, crashreporting.CrashReportingModule crashReportingModule,
                newsletter.NewsletterModule newsletterModule, app.di3.AdsModule adsModule,
                modules.NetworkModule networkModule, games.GamesModule gamesModule,
                crossword.CrosswordModule crosswordModule, database.DatabaseModule databaseModule,
                epaper.EpaperModule epaperModule, app.brivelin.BriveLinModule briveLinModule,
                brivelin.BriveLinNetworkModule briveLinNetworkModule, live.LiveModule liveModule,
                paywall.PaywallModule paywallModule, recommendations.RecommendationsModule recommendationsModule) {
            // The image repository is cached and passed through a local to the image prefetcher.
            dagger.internal.Provider imageRepository = imageRepositoryProvider = dagger.internal.DoubleCheck.provider(images.ImageRepositoryFactory.create(
                    ioDispatcherProvider, editionRepositoryProvider, imageLoadersProvider));
            imagePrefetcherProvider = dagger.internal.DoubleCheck.provider(imageloader.ImagePrefetcherFactory.create(ioDispatcherProvider,
                    imageRepository));
            appLifecycleProvider = dagger.internal.DoubleCheck.provider(modules.AppLifecycleFactory.create());
            // As with the fetch service, purchaseConnectionFactory keeps the unwrapped factory and
            // purchaseConnectionProvider the shared DoubleCheck wrapper around it. The publication
            // and device stages read the wrapper.
            purchaseConnectionProvider = dagger.internal.DoubleCheck.provider(purchaseConnectionFactory =
                    purchase.PurchaseConnectionFactory.create(connectivityMonitorProvider));
            imageCacheProvider = dagger.internal.DoubleCheck.provider(imageloader.ImageCacheFactory.create(applicationScopeProvider,
                    ioDispatcherProvider));
            // Locale settings is shared. The publication stage reads localeSettingsProvider again
            // for publication access.
            dagger.internal.Provider localeSettings = localeSettingsProvider = dagger.internal.DoubleCheck.provider(locale.LocaleSettingsFactory.create());
            logWriterProvider = dagger.internal.DoubleCheck.provider(logging.LogWriterFactory.create(applicationScopeProvider, localeSettings));
            // The search API is unwrapped and built on contentServiceProvider from the first
            // stage. The search repository below caches its own instance.
            searchApiProvider = search.SearchApiFactory.create(contentServiceProvider, preferencesServiceProvider);
            searchRepositoryProvider = dagger.internal.DoubleCheck.provider(search.SearchRepositoryFactory.create(
                    modules.SearchConfigFactory.create(), ioDispatcherProvider, searchApiProvider, resourcesProvider,
                    preferencesServiceProvider));
            fontManagerProvider = dagger.internal.DoubleCheck.provider(fonts.FontManagerFactory.create(applicationProvider));
            // Factories of the Android injector subcomponents
            messagingServiceSubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public modules.MessagingServiceSubcomponent.Factory get() {
                    // None of these anonymous providers is wrapped in DoubleCheck, so every get()
                    // builds a new subcomponent factory. The factory is given componentImpl
                    // applied to this component. That call runs when get() is invoked, not when
                    // the provider is assigned.
                    return new MessagingServiceSubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            splashActivitySubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public modules.SplashActivitySubcomponent.Factory get() {
                    return new SplashActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            mainActivitySubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public modules.MainActivitySubcomponent.Factory get() {
                    return new MainActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            settingsActivitySubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public modules.SettingsActivitySubcomponent.Factory get() {
                    return new SettingsActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            adminActivitySubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public modules.AdminActivitySubcomponent.Factory get() {
                    return new AdminActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            onboardingActivitySubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public app.di2.OnboardingActivitySubcomponent.Factory get() {
                    return new OnboardingActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            notificationSettingsActivitySubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public modules.NotificationSettingsActivitySubcomponent.Factory get() {
                    return new NotificationSettingsActivitySubcomponentFactory(
                            AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            webViewActivitySubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public modules.WebViewActivitySubcomponent.Factory get() {
                    return new WebViewActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            aboutActivitySubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public modules.AboutActivitySubcomponent.Factory get() {
                    return new AboutActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            searchActivitySubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public modules.SearchActivitySubcomponent.Factory get() {
                    return new SearchActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            homeActivitySubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public di.HomeActivitySubcomponent.Factory get() {
                    return new HomeActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            videoActivitySubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public di.VideoActivitySubcomponent.Factory get() {
                    return new VideoActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            galleryActivitySubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public di.GalleryActivitySubcomponent.Factory get() {
                    return new GalleryActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            loginActivitySubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public di.LoginActivitySubcomponent.Factory get() {
                    return new LoginActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
        }

        /**
         * Fourth wiring stage: the remaining injector factory providers, then store billing,
         * subscriptions, purchases, entitlement, publications, weather, crash reporting and device
         * id. It reads purchaseConnectionProvider and localeSettingsProvider from
         * initializeInjectorFactories and editionRepositoryProvider from the first stage.
         */
        private void initializePublicationProviders(app.di3.AppModule appModule, modules.ServiceModule serviceModule,
                weather.WeatherModule weatherModule, comments.CommentsModule commentsModule,
                audio.AudioModule audioModule, video.VideoPlayerModule videoPlayerModule, video.VideoModule videoModule,
                podcast.PodcastModule podcastModule, crashreporting.CrashReportingModule crashReportingModule,
                newsletter.NewsletterModule newsletterModule, app.di3.AdsModule adsModule,
                modules.NetworkModule networkModule, games.GamesModule gamesModule,
                crossword.CrosswordModule crosswordModule, database.DatabaseModule databaseModule,
                epaper.EpaperModule epaperModule, app.brivelin.BriveLinModule briveLinModule,
                brivelin.BriveLinNetworkModule briveLinNetworkModule, live.LiveModule liveModule,
                paywall.PaywallModule paywallModule, recommendations.RecommendationsModule recommendationsModule) {
            // This follows the same pattern as the previous stage: each get() builds a new
            // factory, and none is cached.
            profileActivitySubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public app.di2.ProfileActivitySubcomponent.Factory get() {
                    return new ProfileActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            readerActivitySubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public di.ReaderActivitySubcomponent.Factory get() {
                    return new ReaderActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            editionFragmentSubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public modules.EditionFragmentSubcomponent.Factory get() {
                    return new EditionFragmentSubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            articleFragmentSubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public modules.ArticleFragmentSubcomponent.Factory get() {
                    return new ArticleFragmentSubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            appWidgetSubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public modules.AppWidgetSubcomponent.Factory get() {
                    return new AppWidgetSubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            audioPlayerServiceSubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public modules.AudioPlayerServiceSubcomponent.Factory get() {
                    return new AudioPlayerServiceSubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            pushServiceSubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public push.PushServiceSubcomponent.Factory get() {
                    return new PushServiceSubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            pushReceiverSubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public push.PushReceiverSubcomponent.Factory get() {
                    return new PushReceiverSubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            shareReceiverSubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public sharing.ShareReceiverSubcomponent.Factory get() {
                    return new ShareReceiverSubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            briveLinTwoPanelActivitySubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public brivelin.BriveLinTwoPanelActivitySubcomponent.Factory get() {
                    return new AppComponent.BriveLinTwoPanelActivitySubcomponentFactory(
                            AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            // Store billing is left unwrapped and cast for the subscription service factory.
            // storeBillingProvider is read again by initializeDeviceProviders for the purchase
            // flow.
            billing.StoreBillingFactory storeBillingFactory = (billing.StoreBillingFactory) (storeBillingProvider =
                    billing.StoreBillingFactory.create(applicationProvider, ioDispatcherProvider,
                            purchaseConnectionProvider, editionRepositoryProvider, remoteConfigProvider));
            // The subscription service is cached and passed through a local into the purchase
            // manager.
            dagger.internal.Provider subscriptionService = subscriptionServiceProvider = dagger.internal.DoubleCheck.provider(
                    subscription.SubscriptionServiceFactory.create(preferencesServiceProvider, storeBillingFactory,
                            purchaseConnectionProvider, eventTrackerProvider));
            // purchaseManagerFactory holds the unwrapped factory and purchaseManagerProvider the
            // cached wrapper for the same binding. Publication access and the repository below
            // read the wrapper.
            purchaseManagerProvider = dagger.internal.DoubleCheck.provider(purchaseManagerFactory = purchase.PurchaseManagerFactory.create(
                    userSessionProvider, applicationProvider, preferencesServiceProvider, accountServiceProvider,
                    subscriptionService));
            // The entitlement checker is cached and goes through a local into publication access.
            dagger.internal.Provider entitlementChecker = entitlementCheckerProvider = dagger.internal.DoubleCheck.provider(
                    entitlement.EntitlementCheckerFactory.create(userSessionProvider, resourcesProvider,
                            accountServiceProvider, preferencesServiceProvider));
            // Publication access is unwrapped, but it is built on the shared purchase manager,
            // entitlement checker and locale settings.
            publicationAccessProvider = publication.PublicationAccessFactory.create(purchaseManagerProvider,
                    resourcesProvider, preferencesServiceProvider, entitlementChecker, localeSettingsProvider);
            publicationCacheProvider = dagger.internal.DoubleCheck.provider(publication.PublicationCacheFactory.create(applicationScopeProvider));
            // The publication parser is created inline, so no field holds that binding. The
            // repository receives the publication cache set on the line above.
            publicationRepositoryProvider = dagger.internal.DoubleCheck.provider(publication.PublicationRepositoryFactory.create(
                    applicationScopeProvider, publicationAccessProvider, ioDispatcherProvider, resourcesProvider,
                    purchaseManagerProvider, publicationformat.PublicationParserFactory.create(),
                    preferencesServiceProvider, publicationCacheProvider));
            // Weather storage is assigned inside the cache's arguments. Both come from
            // weatherModule factories and are cached.
            weatherCacheProvider = dagger.internal.DoubleCheck.provider(weather.ProvideWeatherCacheFactory.create(weatherModule,
                    weatherStorageProvider = dagger.internal.DoubleCheck.provider(weather.ProvideWeatherStorageFactory.create(weatherModule,
                            applicationProvider))));
            // Three nested cached bindings: the location client, then the location service over
            // it, then the weather location. The weather service in the next stage reads
            // locationServiceProvider.
            weatherLocationProvider = dagger.internal.DoubleCheck.provider(weather.ProvideWeatherLocationFactory.create(weatherModule,
                    locationServiceProvider = dagger.internal.DoubleCheck.provider(weather.ProvideLocationServiceFactory.create(weatherModule,
                            locationClientProvider = dagger.internal.DoubleCheck.provider(weather.ProvideLocationClientFactory.create(
                                    weatherModule, applicationProvider)))),
                    resourcesProvider));
            crashReporterProvider = dagger.internal.DoubleCheck.provider(crashreporting.ProvideCrashReporterFactory.create(crashReportingModule,
                    applicationProvider));
            // The device id is assigned last. initializeDeviceProviders passes deviceIdProvider
            // into device info, so that method must follow this one.
            deviceIdProvider = dagger.internal.DoubleCheck.provider(device.DeviceIdFactory.create(applicationProvider));
        }

        /**
         * Final wiring stage: push tokens, weather service and repository, device and app
         * information, diagnostics, consent, feedback, purchase flow, onboarding and audio. It
         * reads fields from every earlier stage, including locationServiceProvider,
         * deviceIdProvider, storeBillingProvider, accountManagerProvider, syncManagerProvider and
         * fontManagerProvider.
         */
        private void initializeDeviceProviders(app.di3.AppModule appModule, modules.ServiceModule serviceModule,
                weather.WeatherModule weatherModule, comments.CommentsModule commentsModule,
                audio.AudioModule audioModule, video.VideoPlayerModule videoPlayerModule, video.VideoModule videoModule,
                podcast.PodcastModule podcastModule, crashreporting.CrashReportingModule crashReportingModule,
                newsletter.NewsletterModule newsletterModule, app.di3.AdsModule adsModule,
                modules.NetworkModule networkModule, games.GamesModule gamesModule,
                crossword.CrosswordModule crosswordModule, database.DatabaseModule databaseModule,
                epaper.EpaperModule epaperModule, app.brivelin.BriveLinModule briveLinModule,
                brivelin.BriveLinNetworkModule briveLinNetworkModule, live.LiveModule liveModule,
                paywall.PaywallModule paywallModule, recommendations.RecommendationsModule recommendationsModule) {
            // Push configuration is unwrapped, derived from remote config, and assigned inside the
            // shared token manager's arguments.
            dagger.internal.Provider pushTokenManager = pushTokenManagerProvider = dagger.internal.DoubleCheck.provider(push.PushTokenManagerFactory.create(
                    pushConfigurationProvider = pushconfig.PushConfigurationFactory.create(remoteConfigProvider)));
            // The weather service takes the push token manager through a local, plus
            // contentServiceProvider from the first stage and locationServiceProvider from the
            // publication stage.
            dagger.internal.Provider weatherService = weatherServiceProvider = dagger.internal.DoubleCheck.provider(weatherlocation.WeatherServiceFactory.create(
                    contentServiceProvider, resourcesProvider, locationServiceProvider, userSessionProvider,
                    preferencesServiceProvider, pushTokenManager));
            weatherRepositoryProvider = dagger.internal.DoubleCheck.provider(weather.ProvideWeatherRepositoryFactory.create(weatherModule,
                    applicationProvider, userSessionProvider, weatherService));
            // The screen, OS and app version providers are all unwrapped. They feed device info,
            // which is unwrapped too, so each get() on device info calls through its factory
            // again.
            screenInfoProvider = device.ScreenInfoFactory.create(applicationProvider);
            osInfoProvider = device.OsInfoFactory.create(applicationProvider);
            device.AppVersionFactory appVersionFactory = (device.AppVersionFactory) (appVersionProvider =
                    device.AppVersionFactory.create(applicationProvider));
            deviceInfoProvider = device.DeviceInfoFactory.create(applicationProvider, preferencesServiceProvider,
                    deviceIdProvider, screenInfoProvider, osInfoProvider, appVersionFactory);
            // The device report wraps build info and device info. Diagnostics below takes both the
            // report and the device info provider.
            deviceReportProvider = deviceinfo.DeviceReportFactory.create(
                    jalvero.tordeno.base.service.BuildInfoFactory.create(), deviceInfoProvider);
            // The cast gives DownloadStorageFactory.create the concrete directory factory type.
            download.DownloadDirectoryFactory downloadDirectoryFactory = (download.DownloadDirectoryFactory) (downloadDirectoryProvider =
                    download.DownloadDirectoryFactory.create(applicationProvider));
            // Download storage is cached and reads accountManagerProvider from the account stage.
            // The local passes it to diagnostics.
            dagger.internal.Provider downloadStorage = downloadStorageProvider = dagger.internal.DoubleCheck.provider(download.DownloadStorageFactory.create(
                    applicationProvider, preferencesServiceProvider, downloadDirectoryFactory, accountManagerProvider,
                    remoteConfigProvider));
            // Diagnostics reads syncManagerProvider from the account stage and the download
            // storage built just above.
            diagnosticsProvider = dagger.internal.DoubleCheck.provider(settings.DiagnosticsFactory.create(preferencesServiceProvider,
                    resourcesProvider, deviceReportProvider, deviceInfoProvider, syncManagerProvider, downloadStorage));
            // Package info is cached and reused by app info through the local.
            dagger.internal.Provider packageInfo = packageInfoProvider = dagger.internal.DoubleCheck.provider(modules.PackageInfoFactory.create(applicationProvider));
            appInfoProvider = dagger.internal.DoubleCheck.provider(modules.AppInfoFactory.create(applicationProvider, packageInfo));
            // The consent manager is assigned inside the consent state's arguments.
            // consentConfigProvider is read here but not set. fontManagerProvider comes from
            // initializeInjectorFactories.
            consentStateProvider = dagger.internal.DoubleCheck.provider(modules.ConsentStateFactory.create(consentManagerProvider = dagger.internal.DoubleCheck.provider(
                    consent.ConsentManagerFactory.create(preferencesServiceProvider, consentConfigProvider,
                            applicationProvider, fontManagerProvider))));
            dagger.internal.Provider clipboard = clipboardProvider = dagger.internal.DoubleCheck.provider(modules.ClipboardFactory.create(applicationProvider));
            // The feedback form reads consentStateProvider from the statement above, so the two
            // must stay in this order. The cast passes the concrete form factory to the feedback
            // sender.
            feedback.FeedbackFormFactory feedbackFormFactory = (feedback.FeedbackFormFactory) (feedbackFormProvider =
                    feedback.FeedbackFormFactory.create(applicationProvider, consentStateProvider, clipboard));
            feedbackSenderProvider = dagger.internal.DoubleCheck.provider(feedback.FeedbackSenderFactory.create(applicationProvider,
                    feedbackFormFactory));
            // The queue and store take no dependencies. DoubleCheck makes each a single shared
            // instance.
            feedbackQueueProvider = dagger.internal.DoubleCheck.provider(feedback.FeedbackQueueFactory.create());
            feedbackStoreProvider = dagger.internal.DoubleCheck.provider(feedback.FeedbackStoreFactory.create());
            // The purchase flow reads storeBillingProvider, which the publication stage set as an
            // unwrapped provider. The wrapper here caches only the flow itself.
            purchaseFlowProvider = dagger.internal.DoubleCheck.provider(modules.ProvidePurchaseFlowFactory.create(appModule,
                    preferencesServiceProvider, purchaseConnectionProvider, storeBillingProvider, eventTrackerProvider));
            onboardingStateProvider = dagger.internal.DoubleCheck.provider(onboarding.OnboardingStateFactory.create());
            // The audio player is unwrapped and uses the audioModule parameter, which shadows the
            // component field of the same name.
            audioPlayerProvider = audio.ProvideAudioPlayerFactory.create(audioModule, applicationProvider);
            // The audio source is unwrapped and built from resources and the user session. This is
            // the last binding assigned in the stage.
            audioSourceProvider = audiosource.AudioSourceFactory.create(resourcesProvider, userSessionProvider);
        }
    }
}
