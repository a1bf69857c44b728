package app.di2;

import jalvero.tordeno.app.admin.AdminActivity;
import jalvero.tordeno.app.profile.subscreen.advertiser.AdvertiserFragment;
import jalvero.tordeno.app.widget.AppWidget;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelActivity;

public abstract class AppComponent {

    /**
     * Members injector for BriveLinTwoPanelActivity. It keeps only the parent component, and every
     * dependency is fetched from it when inject runs, not when this object is built.
     */
    private static final class BriveLinTwoPanelActivitySubcomponentImpl implements brivelin.BriveLinTwoPanelActivitySubcomponent {
        private final BriveLinTwoPanelActivitySubcomponentImpl briveLinTwoPanelActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        /**
         * The activity argument is not stored, so the same instance has to be passed again to
         * inject.
         */
        BriveLinTwoPanelActivitySubcomponentImpl(AppComponentImpl appComponentImpl, BriveLinTwoPanelActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Sets two members in this order and returns the same activity instance it was given.
         */
        private BriveLinTwoPanelActivity injectBriveLinTwoPanelActivity(BriveLinTwoPanelActivity activity) {
            injection.InjectableActivity_MembersInjector.injectAndroidInjector(activity,
                    appComponentImpl.dispatchingAndroidInjector());
            jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelActivity_MembersInjector.injectViewModelFactory(activity,
                    briveLinTwoPanelViewModelFactory());
            return activity;
        }

        /**
         * Builds a new factory on every call and reads the configuration and repository from the
         * parent at that moment. Two injections therefore get two separate factory objects.
         */
        jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelViewModelFactory briveLinTwoPanelViewModelFactory() {
            return new jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelViewModelFactory(
                    appComponentImpl.briveLinConfiguration(), appComponentImpl.briveLinRepository());
        }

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
     * Injector for AppWidget. The widget receives only the preferences service.
     */
    private static final class AppWidgetSubcomponentImpl implements modules.AppWidgetSubcomponent {
        private final AppWidgetSubcomponentImpl appWidgetSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        AppWidgetSubcomponentImpl(AppComponentImpl appComponentImpl, AppWidget widget) {
            this.appComponentImpl = appComponentImpl;
        }

        private AppWidget injectAppWidget(AppWidget widget) {
            // The value from preferencesServiceProvider is cast. If the binding yields another
            // type, this throws ClassCastException and the widget is left uninjected.
            appwidget.AppWidget_MembersInjector.injectPreferencesService(widget,
                    (jalvero.tordeno.base.service.PreferencesService) appComponentImpl.preferencesServiceProvider.get());
            return widget;
        }

        public void inject(AppWidget widget) {
            injectAppWidget(widget);
        }

        @Override
        public void inject(Object instance) {
            inject((AppWidget) instance);
        }
    }

    /**
     * Fragment injector nested under a profile activity subcomponent. It keeps that parent
     * reference, but the members it sets come only from the application component.
     */
    private static final class AdvertiserFragmentSubcomponentImpl implements modules.AdvertiserFragmentSubcomponent {
        private final AdvertiserFragmentSubcomponentImpl advertiserFragmentSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final ProfileActivitySubcomponentImpl profileActivitySubcomponentImpl;

        AdvertiserFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                ProfileActivitySubcomponentImpl profileActivitySubcomponentImpl, AdvertiserFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.profileActivitySubcomponentImpl = profileActivitySubcomponentImpl;
        }

        private AdvertiserFragment injectAdvertiserFragment(AdvertiserFragment fragment) {
            profile.AdvertiserFragment_MembersInjector.injectViewModelFactory(fragment, advertiserViewModelFactory());
            return fragment;
        }

        /**
         * Builds a new factory per call, wrapping whatever preferencesServiceProvider returns at
         * injection time.
         */
        advertiser.AdvertiserViewModelFactory advertiserViewModelFactory() {
            return new advertiser.AdvertiserViewModelFactory(
                    (jalvero.tordeno.base.service.PreferencesService) appComponentImpl.preferencesServiceProvider.get());
        }

        public void inject(AdvertiserFragment fragment) {
            injectAdvertiserFragment(fragment);
        }

        @Override
        public void inject(Object instance) {
            inject((AdvertiserFragment) instance);
        }
    }

    /**
     * AdminActivity has no members to set, so inject returns without touching the activity.
     */
    private static final class AdminActivitySubcomponentImpl implements modules.AdminActivitySubcomponent {
        private final AdminActivitySubcomponentImpl adminActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        AdminActivitySubcomponentImpl(AppComponentImpl appComponentImpl, AdminActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        public void inject(AdminActivity activity) {}

        /**
         * The cast still runs, so a wrong type fails here even though nothing is injected.
         */
        @Override
        public void inject(Object instance) {
            inject((AdminActivity) instance);
        }
    }

    /**
     * Application-wide graph. The up.j_2 fields are written by the initialize methods below and
     * read by later ones. A field that is still null when another binding captures it is passed on
     * as null, and assigning it afterwards does not reach the earlier capture. The stages must
     * therefore run in this order: content, account, injector factories, publication, device.
     */
    private static final class AppComponentImpl implements di.ApplicationComponent {
        up.j_2 userSessionProvider;
        up.j_2 mediaSessionProvider;
        up.j_2 weatherLocationProvider;
        up.j_2 sharedPreferencesProvider;
        up.j_2 connectivityMonitorProvider;
        up.j_2 crashReporterProvider;
        up.j_2 remoteConfigProvider;
        up.j_2 networkStateProvider;
        up.j_2 deviceIdProvider;
        up.j_2 appDatabaseProvider;
        up.j_2 networkObserverProvider;
        up.j_2 eventTrackerProvider;
        up.j_2 imageLoadersProvider;
        up.j_2 imageRepositoryProvider;
        up.j_2 imagePrefetcherProvider;
        up.j_2 audioEnabledProvider;
        up.j_2 appLifecycleProvider;
        up.j_2 commentsEnabledProvider;
        up.j_2 purchaseConnectionFactory;
        up.j_2 newsletterEnabledProvider;
        up.j_2 purchaseConnectionProvider;
        up.j_2 contentSourcesProvider;
        up.j_2 imageCacheProvider;
        up.j_2 podcastsEnabledProvider;
        up.j_2 localeSettingsProvider;
        up.j_2 gamesEnabledProvider;
        up.j_2 logWriterProvider;
        up.j_2 contentParsersProvider;
        up.j_2 searchApiProvider;
        up.j_2 contentServiceProvider;
        up.j_2 searchRepositoryProvider;
        up.j_2 contentRepositoryProvider;
        up.j_2 fontManagerProvider;
        up.j_2 jsonFormatProvider;
        up.j_2 messagingServiceSubcomponentFactoryProvider;
        up.j_2 articleSerializerProvider;
        up.j_2 splashActivitySubcomponentFactoryProvider;
        up.j_2 contentManagerProvider;
        up.j_2 mainActivitySubcomponentFactoryProvider;
        up.j_2 fetchServiceFactory;
        up.j_2 settingsActivitySubcomponentFactoryProvider;
        up.j_2 fetchServiceProvider;
        up.j_2 adminActivitySubcomponentFactoryProvider;
        up.j_2 fetchRequestProvider;
        up.j_2 onboardingActivitySubcomponentFactoryProvider;
        up.j_2 fetchSchedulerProvider;
        up.j_2 notificationSettingsActivitySubcomponentFactoryProvider;
        up.j_2 fileStorageProvider;
        up.j_2 webViewActivitySubcomponentFactoryProvider;
        up.j_2 editionSourceProvider;
        up.j_2 aboutActivitySubcomponentFactoryProvider;
        up.j_2 editionRepositoryProvider;
        up.j_2 searchActivitySubcomponentFactoryProvider;
        up.j_2 editionCacheProvider;
        up.j_2 homeActivitySubcomponentFactoryProvider;
        up.j_2 editionStorageProvider;
        up.j_2 videoActivitySubcomponentFactoryProvider;
        up.j_2 userAgentProvider;
        up.j_2 galleryActivitySubcomponentFactoryProvider;
        up.j_2 downloadQueueProvider;
        up.j_2 loginActivitySubcomponentFactoryProvider;
        up.j_2 sessionStoreProvider;
        up.j_2 accountApiProvider;
        up.j_2 paywallStorageProvider;
        up.j_2 paywallStateProvider;
        up.j_2 applicationScopeProvider;
        up.j_2 paywallManagerProvider;
        up.j_2 resourcesProvider;
        up.j_2 accountManagerProvider;
        up.j_2 workManagerProvider;
        up.j_2 userAccountProvider;
        up.j_2 applicationProvider;
        up.j_2 userStorageProvider;
        up.j_2 analyticsTrackersProvider;
        up.j_2 analyticsConfigurationServiceProvider;
        up.j_2 trackingServiceProvider;
        up.j_2 trackingConsentProvider;
        up.j_2 preferencesServiceProvider;
        up.j_2 notificationRegistryProvider;
        up.j_2 clockProvider;
        up.j_2 notificationBuilderProvider;
        up.j_2 notificationChannelsProvider;
        up.j_2 ioDispatcherProvider;
        up.j_2 backgroundFetchManagerProvider;
        up.j_2 connectivityManagerProvider;
        up.j_2 syncManagerProvider;
        up.j_2 downloadManagerProvider;
        up.j_2 httpClientProvider;
        up.j_2 videoPlayerProvider;
        up.j_2 apiBaseUrlProvider;
        up.j_2 videoControllerProvider;
        up.j_2 mediaUrlResolverProvider;
        up.j_2 accountServiceProvider;
        up.j_2 mediaPlayerProvider;
        private final app.di3.AppModule appModule;
        private final audio.AudioModule audioModule;

        /**
         * First stage. It assigns editionRepositoryProvider, contentServiceProvider,
         * userAgentProvider, sessionStoreProvider, accountApiProvider, fetchSchedulerProvider,
         * editionStorageProvider and contentManagerProvider, which later stages read. It reads
         * remoteConfigProvider, preferencesServiceProvider, applicationProvider,
         * ioDispatcherProvider and httpClientProvider, which must already be set when it runs.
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
            // All the feature flags derive from remoteConfigProvider, so that field has to be
            // non-null before this line.
            audioEnabledProvider = remoteconfig.AudioEnabledFactory.create(remoteConfigProvider);
            commentsEnabledProvider = remoteconfig.CommentsEnabledFactory.create(remoteConfigProvider);
            newsletterEnabledProvider = remoteconfig.NewsletterEnabledFactory.create(remoteConfigProvider);
            // The module list is forwarded whole, and the helper decides which modules it reads.
            contentSourcesProvider = createContentSourcesProvider(appModule, serviceModule, weatherModule,
                    commentsModule, audioModule, videoPlayerModule, videoModule, podcastModule, crashReportingModule,
                    newsletterModule, adsModule, networkModule, gamesModule, crosswordModule, databaseModule,
                    epaperModule, briveLinModule, briveLinNetworkModule, liveModule, paywallModule,
                    recommendationsModule);
            podcastsEnabledProvider = remoteconfig.PodcastsEnabledFactory.create(remoteConfigProvider);
            gamesEnabledProvider = remoteconfig.GamesEnabledFactory.create(remoteConfigProvider);
            // The result is stored in contentParsersProvider and also cast to up.g_2 for
            // ContentServiceFactory. A different runtime type throws ClassCastException here.
            up.g_2 contentParsers = (up.g_2) (contentParsersProvider = createContentParsersProvider(appModule,
                    serviceModule, weatherModule, commentsModule, audioModule, videoPlayerModule, videoModule,
                    podcastModule, crashReportingModule, newsletterModule, adsModule, networkModule, gamesModule,
                    crosswordModule, databaseModule, epaperModule, briveLinModule, briveLinNetworkModule, liveModule,
                    paywallModule, recommendationsModule));
            // contentServiceProvider is assigned inside the argument list. It is set before
            // ContentRepositoryFactory.create runs, and the repository receives the same object
            // that ends up in the field.
            contentRepositoryProvider = up.d_2.b(content.ContentRepositoryFactory.create(
                    contentServiceProvider = up.d_2.b(jalvero.tordeno.base.core.service.ContentServiceFactory.create(
                            preferencesServiceProvider, contentSourcesProvider, contentParsers)),
                    applicationProvider, userSessionProvider, preferencesServiceProvider));
            jsonFormatProvider = serialization.JsonFormatFactory.create(serialization.JsonSettingsFactory.create());
            articleSerializerProvider = serialization.ArticleSerializerFactory.create(
                    serialization.JsonSettingsFactory.create(), jsonFormatProvider);
            // The content manager takes contentRepositoryProvider, jsonFormatProvider and
            // articleSerializerProvider, so those three assignments must stay above it.
            up.j_2 contentManager = contentManagerProvider = up.d_2.b(content.ContentManagerFactory.create(
                    modules.CoroutineContextFactory.create(), applicationProvider, preferencesServiceProvider,
                    eventTrackerProvider, contentRepositoryProvider, httpClientProvider, jsonFormatProvider,
                    articleSerializerProvider, remoteConfigProvider, applicationScopeProvider));
            // One expression fills two fields. fetchServiceFactory keeps the value returned by
            // FetchServiceFactory.create, while fetchServiceProvider and the local fetchService
            // keep the result of up.d_2.b over it. FetchRequestFactory and FetchSchedulerFactory
            // both receive the latter.
            up.j_2 fetchService = fetchServiceProvider = up.d_2.b(fetchServiceFactory = fetch.FetchServiceFactory.create(
                    ioDispatcherProvider, httpClientProvider, preferencesServiceProvider, apiBaseUrlProvider,
                    remoteConfigProvider, contentManager));
            // The cast gives FetchSchedulerFactory the concrete FetchRequestFactory type.
            // fetchRequestProvider holds the same object.
            fetch.FetchRequestFactory fetchRequestFactory = (fetch.FetchRequestFactory) (fetchRequestProvider =
                    fetch.FetchRequestFactory.create(ioDispatcherProvider, fetchService));
            fetchSchedulerProvider = up.d_2.b(fetch.FetchSchedulerFactory.create(workManagerProvider,
                    connectivityManagerProvider, ioDispatcherProvider, fetchServiceProvider, fetchRequestFactory));
            fileStorageProvider = up.d_2.b(storage.FileStorageFactory.create(applicationProvider));
            // One nested expression assigns editionSourceProvider, then editionRepositoryProvider,
            // then editionCacheProvider, innermost first. The edition cache is then passed to
            // EditionStorageFactory with its concrete type.
            cache.EditionCacheFactory editionCacheFactory = (cache.EditionCacheFactory) (editionCacheProvider =
                    cache.EditionCacheFactory.create(editionRepositoryProvider = up.d_2.b(
                            edition.EditionRepositoryFactory.create(editionSourceProvider =
                                    editionsource.EditionSourceFactory.create(remoteConfigProvider, ioDispatcherProvider),
                                    preferencesServiceProvider, applicationScopeProvider))));
            editionStorageProvider = up.d_2.b(storage.EditionStorageFactory.create(applicationScopeProvider,
                    applicationProvider, editionCacheFactory));
            userAgentProvider = up.d_2.b(modules.UserAgentFactory.create(applicationProvider, preferencesServiceProvider));
            // The same downloadQueue value goes both to the field and to SessionStoreFactory.
            up.j_2 downloadQueue = downloadQueueProvider = up.d_2.b(download.DownloadQueueFactory.create());
            sessionStoreProvider = session.SessionStoreFactory.create(applicationProvider, downloadQueue);
            accountApiProvider = up.d_2.b(account.AccountApiFactory.create(sharedPreferencesProvider,
                    preferencesServiceProvider, httpClientProvider));
        }

        /**
         * Second stage. It reads userAgentProvider, sessionStoreProvider,
         * editionRepositoryProvider, accountApiProvider, fetchSchedulerProvider,
         * editionStorageProvider and contentManagerProvider from the first stage. It assigns
         * accountManagerProvider, syncManagerProvider, connectivityMonitorProvider and
         * imageLoadersProvider, which later stages read.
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
            // The assignments run innermost first: paywallStorageProvider, then
            // paywallStateProvider, then paywallManagerProvider. paywallManagerProvider must be
            // set before AccountManagerFactory reads it below.
            paywallManagerProvider = up.d_2.b(paywall.ProvidePaywallManagerFactory.create(paywallModule,
                    paywallStateProvider = paywallstate.PaywallStateFactory.create(paywallStorageProvider = up.d_2.b(
                            paywall.ProvidePaywallStorageFactory.create(paywallModule, applicationProvider)))));
            // A single TimeSourceFactory is created and handed to the account manager.
            time.TimeSourceFactory timeSource = time.TimeSourceFactory.create();
            // This local is a snapshot of the field. AccountManagerFactory receives it in two
            // positions, and both hold the same value.
            up.j_2 ioDispatcher = ioDispatcherProvider;
            // Inside this expression the assignments happen in the order accountManagerProvider,
            // then userAccountProvider, then userStorageProvider.
            userStorageProvider = up.d_2.b(storage.UserStorageFactory.create(userAccountProvider =
                    modules.ProvideUserAccountFactory.create(appModule,
                            accountManagerProvider = up.d_2.b(account.AccountManagerFactory.create(timeSource,
                                    ioDispatcher, sharedPreferencesProvider, userAgentProvider,
                                    preferencesServiceProvider, clockProvider, sessionStoreProvider,
                                    editionRepositoryProvider, accountApiProvider, httpClientProvider,
                                    applicationScopeProvider, ioDispatcher, paywallManagerProvider)))));
            analyticsTrackersProvider = createAnalyticsTrackersProvider(appModule, serviceModule, weatherModule,
                    commentsModule, audioModule, videoPlayerModule, videoModule, podcastModule, crashReportingModule,
                    newsletterModule, adsModule, networkModule, gamesModule, crosswordModule, databaseModule,
                    epaperModule, briveLinModule, briveLinNetworkModule, liveModule, paywallModule,
                    recommendationsModule);
            up.j_2 analyticsConfigurationService = analyticsConfigurationServiceProvider = up.d_2.b(
                    jalvero.tordeno.analytics.service.configuration.AnalyticsConfigurationServiceFactory.create(
                            applicationProvider, userSessionProvider));
            trackingServiceProvider = up.d_2.b(tracking.TrackingServiceFactory.create(applicationProvider,
                    analyticsTrackersProvider, analyticsConfigurationService));
            trackingConsentProvider = up.d_2.b(tracking.TrackingConsentFactory.create(sharedPreferencesProvider,
                    preferencesServiceProvider));
            notificationRegistryProvider = up.d_2.b(notifications.NotificationRegistryFactory.create());
            notificationBuilderProvider = notifications.NotificationBuilderFactory.create(resourcesProvider);
            notificationChannelsProvider = notificationchannels.NotificationChannelsFactory.create(resourcesProvider,
                    sharedPreferencesProvider);
            // Depends on fetchSchedulerProvider and editionStorageProvider from the first stage.
            // It also needs trackingServiceProvider, trackingConsentProvider,
            // notificationRegistryProvider and userStorageProvider, which are assigned above in
            // this method.
            backgroundFetchManagerProvider = up.d_2.b(fetch.BackgroundFetchManagerFactory.create(
                    modules.FetchConstraintsFactory.create(), applicationScopeProvider, fetchSchedulerProvider,
                    trackingServiceProvider, userStorageProvider, editionStorageProvider, trackingConsentProvider,
                    notificationRegistryProvider, notificationBuilderProvider, workManagerProvider,
                    notificationChannelsProvider));
            syncManagerProvider = up.d_2.b(sync.SyncManagerFactory.create(applicationProvider,
                    preferencesServiceProvider, applicationScopeProvider, userSessionProvider, accountServiceProvider,
                    jalvero.tordeno.base.service.BuildInfoFactory.create(), httpClientProvider, remoteConfigProvider));
            // The download manager takes syncManagerProvider, so it has to stay after the sync
            // manager assignment.
            downloadManagerProvider = up.d_2.b(download.DownloadManagerFactory.create(
                    modules.CoroutineContextFactory.create(), syncManagerProvider, contentManagerProvider,
                    remoteConfigProvider, applicationScopeProvider));
            // videoPlayerProvider is assigned inside this call. Unlike most surrounding bindings,
            // neither it nor videoControllerProvider is passed through up.d_2.b.
            videoControllerProvider = video.ProvideVideoControllerFactory.create(videoPlayerModule,
                    videoPlayerProvider = video.ProvideVideoPlayerFactory.create(videoPlayerModule, applicationProvider));
            // The cast lets MediaPlayerFactory receive the concrete MediaUrlResolverFactory, and
            // mediaUrlResolverProvider keeps the same object.
            media.MediaUrlResolverFactory mediaUrlResolverFactory = (media.MediaUrlResolverFactory) (mediaUrlResolverProvider =
                    media.MediaUrlResolverFactory.create(resourcesProvider, mediaformat.MediaFormatsFactory.create()));
            mediaSessionProvider = up.d_2.b(modules.MediaSessionFactory.create(mediaPlayerProvider = up.d_2.b(
                    media.MediaPlayerFactory.create(videoControllerProvider, resourcesProvider, mediaUrlResolverFactory,
                            mediaformat.MediaFormatsFactory.create(), applicationScopeProvider,
                            sharedPreferencesProvider, ioDispatcherProvider))));
            connectivityMonitorProvider = up.d_2.b(connectivity.ConnectivityMonitorFactory.create(applicationProvider));
            // networkState is shared between the field and NetworkObserverFactory.
            // connectivityMonitorProvider is set on the line above and read here.
            up.j_2 networkState = networkStateProvider = up.d_2.b(network.NetworkStateFactory.create());
            networkObserverProvider = up.d_2.b(network.NetworkObserverFactory.create(connectivityMonitorProvider,
                    networkState));
            // Set last in this stage. ImageRepositoryFactory reads it in
            // initializeInjectorFactories, so that stage must come after this one.
            imageLoadersProvider = createImageLoadersProvider(appModule, serviceModule, weatherModule,
                    commentsModule, audioModule, videoPlayerModule, videoModule, podcastModule, crashReportingModule,
                    newsletterModule, adsModule, networkModule, gamesModule, crosswordModule, databaseModule,
                    epaperModule, briveLinModule, briveLinNetworkModule, liveModule, paywallModule,
                    recommendationsModule);
        }

        /**
         * Third stage. It reads editionRepositoryProvider and contentServiceProvider from the
         * first stage, and imageLoadersProvider and connectivityMonitorProvider from the second.
         * It assigns purchaseConnectionProvider, localeSettingsProvider and fontManagerProvider,
         * which later stages read.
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
            up.j_2 imageRepository = imageRepositoryProvider = up.d_2.b(images.ImageRepositoryFactory.create(
                    ioDispatcherProvider, editionRepositoryProvider, imageLoadersProvider));
            imagePrefetcherProvider = up.d_2.b(imageloader.ImagePrefetcherFactory.create(ioDispatcherProvider,
                    imageRepository));
            appLifecycleProvider = up.d_2.b(modules.AppLifecycleFactory.create());
            // purchaseConnectionFactory keeps the unwrapped value. purchaseConnectionProvider is
            // the one later passed to billing, subscription and the purchase flow.
            purchaseConnectionProvider = up.d_2.b(purchaseConnectionFactory =
                    purchase.PurchaseConnectionFactory.create(connectivityMonitorProvider));
            imageCacheProvider = up.d_2.b(imageloader.ImageCacheFactory.create(applicationScopeProvider,
                    ioDispatcherProvider));
            up.j_2 localeSettings = localeSettingsProvider = up.d_2.b(locale.LocaleSettingsFactory.create());
            logWriterProvider = up.d_2.b(logging.LogWriterFactory.create(applicationScopeProvider, localeSettings));
            // Reads contentServiceProvider, so the first stage must already have run.
            searchApiProvider = search.SearchApiFactory.create(contentServiceProvider, preferencesServiceProvider);
            searchRepositoryProvider = up.d_2.b(search.SearchRepositoryFactory.create(
                    modules.SearchConfigFactory.create(), ioDispatcherProvider, searchApiProvider, resourcesProvider,
                    preferencesServiceProvider));
            fontManagerProvider = up.d_2.b(fonts.FontManagerFactory.create(applicationProvider));
            // Factories of the Android injector subcomponents
            messagingServiceSubcomponentFactoryProvider = new up.j_2() {
                // Each get() builds a new subcomponent factory on every call. The component is
                // read at that point, not when this provider object is created, so these providers
                // can be assigned before the fields the subcomponents use.
                @Override
                public modules.MessagingServiceSubcomponent.Factory get() {
                    return new MessagingServiceSubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            splashActivitySubcomponentFactoryProvider = new up.j_2() {
                @Override
                public modules.SplashActivitySubcomponent.Factory get() {
                    return new SplashActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            mainActivitySubcomponentFactoryProvider = new up.j_2() {
                @Override
                public modules.MainActivitySubcomponent.Factory get() {
                    return new MainActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            settingsActivitySubcomponentFactoryProvider = new up.j_2() {
                @Override
                public modules.SettingsActivitySubcomponent.Factory get() {
                    return new SettingsActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            adminActivitySubcomponentFactoryProvider = new up.j_2() {
                @Override
                public modules.AdminActivitySubcomponent.Factory get() {
                    return new AdminActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            onboardingActivitySubcomponentFactoryProvider = new up.j_2() {
                @Override
                public app.di2.OnboardingActivitySubcomponent.Factory get() {
                    return new OnboardingActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            notificationSettingsActivitySubcomponentFactoryProvider = new up.j_2() {
                @Override
                public modules.NotificationSettingsActivitySubcomponent.Factory get() {
                    return new NotificationSettingsActivitySubcomponentFactory(
                            AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            webViewActivitySubcomponentFactoryProvider = new up.j_2() {
                @Override
                public modules.WebViewActivitySubcomponent.Factory get() {
                    return new WebViewActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            aboutActivitySubcomponentFactoryProvider = new up.j_2() {
                @Override
                public modules.AboutActivitySubcomponent.Factory get() {
                    return new AboutActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            searchActivitySubcomponentFactoryProvider = new up.j_2() {
                @Override
                public modules.SearchActivitySubcomponent.Factory get() {
                    return new SearchActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            homeActivitySubcomponentFactoryProvider = new up.j_2() {
                @Override
                public di.HomeActivitySubcomponent.Factory get() {
                    return new HomeActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            videoActivitySubcomponentFactoryProvider = new up.j_2() {
                @Override
                public di.VideoActivitySubcomponent.Factory get() {
                    return new VideoActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            galleryActivitySubcomponentFactoryProvider = new up.j_2() {
                @Override
                public di.GalleryActivitySubcomponent.Factory get() {
                    return new GalleryActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            loginActivitySubcomponentFactoryProvider = new up.j_2() {
                @Override
                public di.LoginActivitySubcomponent.Factory get() {
                    return new LoginActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
        }

        /**
         * Fourth stage. It reads purchaseConnectionProvider, localeSettingsProvider and
         * editionRepositoryProvider. It assigns locationServiceProvider, deviceIdProvider and
         * storeBillingProvider, which initializeDeviceProviders reads.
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
            // As in the previous stage, each get() creates a fresh factory bound to this
            // component.
            profileActivitySubcomponentFactoryProvider = new up.j_2() {
                @Override
                public app.di2.ProfileActivitySubcomponent.Factory get() {
                    return new ProfileActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            readerActivitySubcomponentFactoryProvider = new up.j_2() {
                @Override
                public di.ReaderActivitySubcomponent.Factory get() {
                    return new ReaderActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            editionFragmentSubcomponentFactoryProvider = new up.j_2() {
                @Override
                public modules.EditionFragmentSubcomponent.Factory get() {
                    return new EditionFragmentSubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            articleFragmentSubcomponentFactoryProvider = new up.j_2() {
                @Override
                public modules.ArticleFragmentSubcomponent.Factory get() {
                    return new ArticleFragmentSubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            appWidgetSubcomponentFactoryProvider = new up.j_2() {
                @Override
                public modules.AppWidgetSubcomponent.Factory get() {
                    return new AppWidgetSubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            audioPlayerServiceSubcomponentFactoryProvider = new up.j_2() {
                @Override
                public modules.AudioPlayerServiceSubcomponent.Factory get() {
                    return new AudioPlayerServiceSubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            pushServiceSubcomponentFactoryProvider = new up.j_2() {
                @Override
                public push.PushServiceSubcomponent.Factory get() {
                    return new PushServiceSubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            pushReceiverSubcomponentFactoryProvider = new up.j_2() {
                @Override
                public push.PushReceiverSubcomponent.Factory get() {
                    return new PushReceiverSubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            shareReceiverSubcomponentFactoryProvider = new up.j_2() {
                @Override
                public sharing.ShareReceiverSubcomponent.Factory get() {
                    return new ShareReceiverSubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            briveLinTwoPanelActivitySubcomponentFactoryProvider = new up.j_2() {
                @Override
                public brivelin.BriveLinTwoPanelActivitySubcomponent.Factory get() {
                    return new AppComponent.BriveLinTwoPanelActivitySubcomponentFactory(
                            AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            // storeBillingProvider keeps the unwrapped factory, and the cast lets
            // SubscriptionServiceFactory take the concrete type. ProvidePurchaseFlowFactory in the
            // device stage reads storeBillingProvider again.
            billing.StoreBillingFactory storeBillingFactory = (billing.StoreBillingFactory) (storeBillingProvider =
                    billing.StoreBillingFactory.create(applicationProvider, ioDispatcherProvider,
                            purchaseConnectionProvider, editionRepositoryProvider, remoteConfigProvider));
            up.j_2 subscriptionService = subscriptionServiceProvider = up.d_2.b(
                    subscription.SubscriptionServiceFactory.create(preferencesServiceProvider, storeBillingFactory,
                            purchaseConnectionProvider, eventTrackerProvider));
            // purchaseManagerProvider must be set before PublicationAccessFactory and
            // PublicationRepositoryFactory read it below.
            purchaseManagerProvider = up.d_2.b(purchaseManagerFactory = purchase.PurchaseManagerFactory.create(
                    userSessionProvider, applicationProvider, preferencesServiceProvider, accountServiceProvider,
                    subscriptionService));
            up.j_2 entitlementChecker = entitlementCheckerProvider = up.d_2.b(
                    entitlement.EntitlementCheckerFactory.create(userSessionProvider, resourcesProvider,
                            accountServiceProvider, preferencesServiceProvider));
            // This binding is not passed through up.d_2.b, and publicationRepositoryProvider
            // receives it as it is.
            publicationAccessProvider = publication.PublicationAccessFactory.create(purchaseManagerProvider,
                    resourcesProvider, preferencesServiceProvider, entitlementChecker, localeSettingsProvider);
            publicationCacheProvider = up.d_2.b(publication.PublicationCacheFactory.create(applicationScopeProvider));
            publicationRepositoryProvider = up.d_2.b(publication.PublicationRepositoryFactory.create(
                    applicationScopeProvider, publicationAccessProvider, ioDispatcherProvider, resourcesProvider,
                    purchaseManagerProvider, publicationformat.PublicationParserFactory.create(),
                    preferencesServiceProvider, publicationCacheProvider));
            // weatherStorageProvider is assigned first, then weatherCacheProvider.
            weatherCacheProvider = up.d_2.b(weather.ProvideWeatherCacheFactory.create(weatherModule,
                    weatherStorageProvider = up.d_2.b(weather.ProvideWeatherStorageFactory.create(weatherModule,
                            applicationProvider))));
            // The assignments run innermost first: locationClientProvider, then
            // locationServiceProvider, then weatherLocationProvider. locationServiceProvider is
            // read later by WeatherServiceFactory in initializeDeviceProviders.
            weatherLocationProvider = up.d_2.b(weather.ProvideWeatherLocationFactory.create(weatherModule,
                    locationServiceProvider = up.d_2.b(weather.ProvideLocationServiceFactory.create(weatherModule,
                            locationClientProvider = up.d_2.b(weather.ProvideLocationClientFactory.create(
                                    weatherModule, applicationProvider)))),
                    resourcesProvider));
            crashReporterProvider = up.d_2.b(crashreporting.ProvideCrashReporterFactory.create(crashReportingModule,
                    applicationProvider));
            // DeviceInfoFactory reads this in the device stage.
            deviceIdProvider = up.d_2.b(device.DeviceIdFactory.create(applicationProvider));
        }

        /**
         * Last stage. It reads locationServiceProvider, deviceIdProvider, storeBillingProvider,
         * accountManagerProvider, syncManagerProvider, fontManagerProvider and
         * purchaseConnectionProvider from earlier stages, so it must run after all of them.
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
            // pushConfigurationProvider is assigned inside this call. The resulting token manager
            // is then handed to WeatherServiceFactory.
            up.j_2 pushTokenManager = pushTokenManagerProvider = up.d_2.b(push.PushTokenManagerFactory.create(
                    pushConfigurationProvider = pushconfig.PushConfigurationFactory.create(remoteConfigProvider)));
            up.j_2 weatherService = weatherServiceProvider = up.d_2.b(weatherlocation.WeatherServiceFactory.create(
                    contentServiceProvider, resourcesProvider, locationServiceProvider, userSessionProvider,
                    preferencesServiceProvider, pushTokenManager));
            weatherRepositoryProvider = up.d_2.b(weather.ProvideWeatherRepositoryFactory.create(weatherModule,
                    applicationProvider, userSessionProvider, weatherService));
            screenInfoProvider = device.ScreenInfoFactory.create(applicationProvider);
            osInfoProvider = device.OsInfoFactory.create(applicationProvider);
            device.AppVersionFactory appVersionFactory = (device.AppVersionFactory) (appVersionProvider =
                    device.AppVersionFactory.create(applicationProvider));
            // deviceIdProvider, screenInfoProvider, osInfoProvider and appVersionFactory must all
            // be set above. appVersionFactory is passed with its concrete type.
            deviceInfoProvider = device.DeviceInfoFactory.create(applicationProvider, preferencesServiceProvider,
                    deviceIdProvider, screenInfoProvider, osInfoProvider, appVersionFactory);
            // The report takes deviceInfoProvider, so it must follow that assignment.
            deviceReportProvider = deviceinfo.DeviceReportFactory.create(
                    jalvero.tordeno.base.service.BuildInfoFactory.create(), deviceInfoProvider);
            download.DownloadDirectoryFactory downloadDirectoryFactory = (download.DownloadDirectoryFactory) (downloadDirectoryProvider =
                    download.DownloadDirectoryFactory.create(applicationProvider));
            up.j_2 downloadStorage = downloadStorageProvider = up.d_2.b(download.DownloadStorageFactory.create(
                    applicationProvider, preferencesServiceProvider, downloadDirectoryFactory, accountManagerProvider,
                    remoteConfigProvider));
            // Diagnostics needs deviceReportProvider, deviceInfoProvider, syncManagerProvider and
            // downloadStorage, and all of them are set before this line.
            diagnosticsProvider = up.d_2.b(settings.DiagnosticsFactory.create(preferencesServiceProvider,
                    resourcesProvider, deviceReportProvider, deviceInfoProvider, syncManagerProvider, downloadStorage));
            up.j_2 packageInfo = packageInfoProvider = up.d_2.b(modules.PackageInfoFactory.create(applicationProvider));
            appInfoProvider = up.d_2.b(modules.AppInfoFactory.create(applicationProvider, packageInfo));
            // consentManagerProvider is assigned inside this call. It reads consentConfigProvider
            // and fontManagerProvider, which must already be set.
            consentStateProvider = up.d_2.b(modules.ConsentStateFactory.create(consentManagerProvider = up.d_2.b(
                    consent.ConsentManagerFactory.create(preferencesServiceProvider, consentConfigProvider,
                            applicationProvider, fontManagerProvider))));
            up.j_2 clipboard = clipboardProvider = up.d_2.b(modules.ClipboardFactory.create(applicationProvider));
            // FeedbackFormFactory takes consentStateProvider, so the consent assignment above must
            // come first.
            feedback.FeedbackFormFactory feedbackFormFactory = (feedback.FeedbackFormFactory) (feedbackFormProvider =
                    feedback.FeedbackFormFactory.create(applicationProvider, consentStateProvider, clipboard));
            feedbackSenderProvider = up.d_2.b(feedback.FeedbackSenderFactory.create(applicationProvider,
                    feedbackFormFactory));
            feedbackQueueProvider = up.d_2.b(feedback.FeedbackQueueFactory.create());
            feedbackStoreProvider = up.d_2.b(feedback.FeedbackStoreFactory.create());
            // Reads storeBillingProvider and purchaseConnectionProvider from earlier stages.
            // appModule is one of the few modules this stage uses directly.
            purchaseFlowProvider = up.d_2.b(modules.ProvidePurchaseFlowFactory.create(appModule,
                    preferencesServiceProvider, purchaseConnectionProvider, storeBillingProvider, eventTrackerProvider));
            onboardingStateProvider = up.d_2.b(onboarding.OnboardingStateFactory.create());
            // Unlike most bindings in this stage, this one is not passed through up.d_2.b.
            audioPlayerProvider = audio.ProvideAudioPlayerFactory.create(audioModule, applicationProvider);
            audioSourceProvider = audiosource.AudioSourceFactory.create(resourcesProvider, userSessionProvider);
        }
    }
}
