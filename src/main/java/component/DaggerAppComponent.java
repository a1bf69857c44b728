package component;

import android.app.Application;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import app.brivelin.BriveLinModule;
import brivelin.BriveLinRepositoryFactory;
import audio.AudioFactory;
import audio.AudioPlayerFactory;
import app.audio2.AudioCacheModule;
import audiocontrol.AudioPlayerController;
import audioformat.AudioDurationFormatter;
import app.audio.model.AudioTimeFormatter;
import app.audio.model.AudioPlaybackStateFactory;
import audioplayer.AudioPlayer;
import audioplayer.AudioPlayerConfig;
import audioplayer.AudioPlayerConfigFactory;
import audiostate.AudioTrackHolder;
import audiotime.TimeSource;
import app.banner.di.BannerRepositoryModule;
import bookmark.BookmarkCacheFactory;
import bookmark.BookmarkDaoFactory;
import app.bookmark2.BookmarkModule;
import bookmark.BookmarkRepositoryProvider;
import bookmark.BookmarkStoreFactory;
import bookmarkevents.BookmarkEventHandlerFactory;
import bookmarkfirestore.FirestoreBookmarkFactory;
import bookmarkrepository.BookmarkRepositoryImplFactory;
import bookmarkscheduler.LorsaNixSchedulerFactory;
import lorsanix.LorsaNixFactory;
import bookmarksyncwork.SyncWorkerFactory;
import module.button.factory.ButtonModelFactory;
import ca.brideria.android.lapressemobile.StartupActivity;
import channels.AlertChannelCreator;
import channels.ChannelPreferences;
import channels.GeneralChannelCreator;
import channels.MarketingChannelCreator;
import channels.NotificationChannelManager;
import cleanup.CleanupTask;
import clipboard.ClipboardHelper;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;
import dagger.internal.DoubleCheck;
import dagger.internal.MapFactory;
import dagger.internal.Provider;
import dagger.internal.SetFactory;
import dao.DaoModule;
import dao.DatabaseFactory;
import dao.PostCleanupTaskFactory;
import dao.PostDaoFactory;
import featureflags.FeatureFlagsFactory;
import app.feed.di.FeedModule;
import feedcache.FeedCacheModule;
import feedcache.FeedCacheRepositoryFactory;
import feedcache.FeedCleanupTaskFactory;
import feedcachestore.FeedCacheStore;
import feedloading.LoadFeedUseCase;
import feedrefresh.RefreshFeedUseCase;
import app.feed6.FeedRepository;
import feedsync.FeedSyncFactory;
import app.font.TypefaceResolver;
import app.garvonia.di.GarvoniaStatusModule;
import app.inappmessage.BrazePushEventHandler;
import app.inline.InlineActionModelMapper;
import app.text.inline.InlineStyleApplier;
import app.inline.InlineStyleFontPropertiesBuilder;
import app.install.InstallationListener;
import keys.KeyFactory;
import keystore.KeyStoreFactory;
import menuactions.NavigationActionHandler;
import menuactions.ThemeActionHandler;
import app.di3.AdsModule;
import app.di3.AndroidVersionProvider;
import app.di3.AppModule;
import modules.DispatcherFactory;
import app.di3.FirebaseFirestoreFactory;
import app.di3.ManagerProviders;
import app.di3.NotificationCenterFactory;
import navigation.DeepLinkNavigatorFactory;
import navigation.EventNavigatorFactory;
import app.di4.NavigationModule;
import app.di4.PostStatusModule;
import navigator.DeepLinkNavigator;
import navigator.EventNavigator;
import newsconfig.NewsFeedConfigFactory;
import app.feed.di2.NewsFeedModule;
import newsfeed.NewsFeedRepositoryFactory;
import notificationcenter.NotificationCenter;
import app.feed.di3.PagedFeedModule;
import routing.Router;
import app.search.di.SearchFeedCacheModule;
import brileno.BrileNo;
import services.CleanupScheduler;
import app.services.CleanupService;
import session.SessionFactory;
import app.injection.FeedServiceFactory;
import app.injection.ShowcaseDatabaseFactory;
import app.injection.RensaRixModule;
import app.feed.showcase.RensaRixRepositoryFactory;
import showcaseconfig.ShowcaseFeedConfigFactory;
import showcasesource.ShowcaseDataSourceFactory;
import app.splash.StartupAdDisplayUseCase;
import startup.AppInitializer;
import subscription.SubscriptionStatusRepository;
import textsize.TextSizeProvider;
import theme.ThemePreferences;
import userdata.UserDataRepositoryFactory;

import java.util.Map;
import java.util.Set;

import jalvero.tordeno.ad.service.NativeAdService;
import jalvero.tordeno.app.TordenoApplication;
import jalvero.tordeno.app.admin.AdminActivity;
import jalvero.tordeno.app.admin.log.AdminLogViewerFragment;
import jalvero.tordeno.app.admin.ui.AdminNotificationFragment;
import jalvero.tordeno.app.admin.ui.AdminPanelFragment;
import jalvero.tordeno.app.admin.ui.featureoverride.AdminFeatureOverrideConfigurationFragment;
import jalvero.tordeno.app.admin.ui.game.AdminGameFragment;
import jalvero.tordeno.app.home.HomeActivity;
import jalvero.tordeno.app.home.deeplink.DeepLinkActivity;
import jalvero.tordeno.app.notification.RemoteMessageSubscriptionReceiver;
import jalvero.tordeno.app.notification.TordenoFirebaseMessagingService;
import jalvero.tordeno.app.notification.sns.SnsUpdateWorker;
import jalvero.tordeno.app.profile.screen.ProfileActivity;
import jalvero.tordeno.app.startup.new_onboarding.NewOnboardingActivity;
import jalvero.tordeno.app.startup.onboarding.OnboardingActivity;
import jalvero.tordeno.app.switchinfo.SwitchInfoUseCase;
import jalvero.tordeno.app.widget.AppWidget;
import jalvero.tordeno.app.widget.AppWidgetConfigActivity;
import jalvero.tordeno.app.widget.AppWidgetService;
import jalvero.tordeno.app.widget.AppWidgetServiceDark;
import jalvero.tordeno.base.AppEventBus;
import jalvero.tordeno.base.core.service.AppConfiguration;
import jalvero.tordeno.base.legacy.LpMobileV1CleanupWorker;
import jalvero.tordeno.base.service.DayWindowChecker;
import jalvero.tordeno.base.service.PreferenceServiceImpl;
import jalvero.tordeno.base.service.RemoteConfigSource;
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper;
import jalvero.tordeno.base.service.WorkScheduler;
import jalvero.tordeno.base.service.cleanup.CleanupWorker;
import jalvero.tordeno.card.repository.db.PostDao;
import jalvero.tordeno.feed.service.backgroundfetch.BackgroundFetchWorker;
import jalvero.tordeno.game.jsbridge.broadcast.GameSharedBroadcastReceiver;
import jalvero.tordeno.game.ui.archives.GameArchivesActivity;
import jalvero.tordeno.game.ui.container.GameContainerActivity;
import jalvero.tordeno.menu.search.view.SubsectionSearchActivity;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelActivity;
import jalvero.starship.core.network.dataobject.AdModuleDO;
import jalvero.starship.core.network.dataobject.AudioModuleDO;
import jalvero.starship.core.network.dataobject.AuthorModuleDO;
import jalvero.starship.core.network.dataobject.ButtonModuleDO;
import jalvero.starship.core.network.dataobject.CollapsibleModuleDO;
import jalvero.starship.core.network.dataobject.ContentCardModuleDO;
import jalvero.starship.core.network.dataobject.GalleryModuleDO;
import jalvero.starship.core.network.dataobject.LinkModuleDO;
import jalvero.starship.core.network.dataobject.NotificationModuleDO;
import jalvero.starship.core.network.dataobject.PhotoModuleDO;
import jalvero.starship.core.network.dataobject.PodcastModuleDO;
import jalvero.starship.core.network.dataobject.PostModuleDO;
import jalvero.starship.core.network.dataobject.PublicationDatesModuleDO;
import jalvero.starship.core.network.dataobject.SignaturePhotoModuleDO;
import jalvero.starship.core.network.dataobject.SignatureVideoModuleDO;
import jalvero.starship.core.network.dataobject.TextModuleDO;
import jalvero.starship.core.network.dataobject.VideoModuleDO;
import jalvero.starship.core.network.dataobject.WebModuleDO;

/**
 * This holds the application component. The implementation keeps every binding as a Provider field
 * and builds unscoped objects in per-call methods.
 */
public abstract class DaggerAppComponent {

    /**
     * This is the component implementation. Provider fields are not final because initialization
     * methods fill them in after construction, and later assignments read earlier ones. The fields
     * are raw Provider, so every get() result is cast. A provider that yields another type fails
     * with ClassCastException at the cast, not when the graph is wired.
     */
    private static final class AppComponentImpl implements AppComponent {
        Provider gsonProvider;
        Provider adPlacementProvider;
        Provider audioCacheCleanupTaskProvider;
        Provider buttonModuleProvider;
        Provider newsFeedRepositoryProvider;
        Provider userAccountProvider;
        Provider feedCacheStoreProvider;
        Provider collapsibleModuleProvider;
        Provider showcaseDatabaseProvider;
        Provider channelPreferencesProvider;
        Provider galleryModuleProvider;
        Provider keyProvider;
        Provider sharedPreferencesProvider;
        Provider singleSetEntryProvider;
        Provider textModuleProvider;
        Provider keyStoreProvider;
        Provider remoteConfigServiceProvider;
        Provider showcaseMapperProvider;
        Provider linkModuleProvider;
        Provider showcaseDataSourceProvider;
        Provider promotePostV2Provider;
        Provider photoModuleProvider;
        Provider feedServiceProvider;
        Provider gamePostProvider;
        Provider feedRepositoryProvider;
        Provider videoModuleProvider;
        Provider rensaRixRepositoryProvider;
        Provider gameArchivesPostProvider;
        Provider webModuleProvider;
        Provider sessionProvider;
        Provider thematicListProvider;
        Provider audioPlayerProvider;
        Provider videoProvider;
        Provider contentCardModuleProvider;
        Provider firestoreProvider;
        Provider cardRendererProvider;
        Provider podcastModuleProvider;
        Provider firestoreBookmarkProvider;
        Provider podcastProvider;
        Provider subscriptionStatusProvider;
        Provider notificationModuleProvider;
        Provider bookmarkCacheProvider;
        Provider notifSubscriptionProvider;
        Provider bookmarkDaoProvider;
        Provider mediaSessionProvider;
        Provider bookmarkStoreProvider;
        Provider showcaseApiProvider;
        Provider bookmarkRepositoryImplProvider;
        Provider httpClientProvider;
        Provider bookmarkRepositoryProvider;
        Provider apiServiceProvider;
        Provider firebaseMessagingServiceInjectorProvider;
        Provider lorsaNixProvider;
        Provider userAgentProvider;
        Provider subscriptionReceiverInjectorProvider;
        Provider syncWorkerFactoryProvider;
        Provider localeProvider;
        Provider brazePushEventHandlerInjectorProvider;
        Provider userDataRepositoryProvider;
        Provider imageLoaderProvider;
        Provider gameSharedBroadcastReceiverInjectorProvider;
        Provider feedCacheRepositoryProvider;
        Provider deviceInfoProvider;
        Provider adminActivityInjectorProvider;
        Provider feedSyncProvider;
        Provider eventTrackerProvider;
        Provider adminPanelFragmentInjectorProvider;
        Provider bookmarkEventHandlerProvider;
        Provider consentManagerProvider;
        Provider adminFeatureOverrideFragmentInjectorProvider;
        Provider lorsaNixSchedulerProvider;
        Provider firstSetEntryProvider;
        Provider adminGameFragmentInjectorProvider;
        Provider databaseProvider;
        Provider sectionRepositoryProvider;
        Provider adminNotificationFragmentInjectorProvider;
        Provider menuRepositoryProvider;
        Provider adminLogViewerFragmentInjectorProvider;
        Provider feedSyncApiProvider;
        Provider accountRepositoryProvider;
        Provider homeActivityInjectorProvider;
        Provider secondSetEntryProvider;
        Provider subsectionSearchActivityInjectorProvider;
        Provider entitlementRepositoryProvider;
        Provider startupActivityInjectorProvider;
        Provider purchaseManagerProvider;
        Provider onboardingActivityInjectorProvider;
        Provider gameRepositoryProvider;
        Provider profileActivityInjectorProvider;
        Provider searchRepositoryProvider;
        Provider deepLinkActivityInjectorProvider;
        Provider widgetRepositoryProvider;
        Provider appWidgetServiceInjectorProvider;
        Provider onboardingRepositoryProvider;
        Provider appWidgetServiceDarkInjectorProvider;
        Provider appEventBusProvider;
        Provider profileRepositoryProvider;
        Provider appWidgetInjectorProvider;
        Provider connectivityProvider;
        Provider workSchedulerProvider;
        Provider feedFilterProvider;
        Provider appWidgetConfigActivityInjectorProvider;
        Provider applicationProvider;
        Provider adTargetingProvider;
        Provider gameContainerActivityInjectorProvider;
        Provider publicationDatesModuleProvider;
        Provider contextProvider;
        Provider thirdSetEntryProvider;
        Provider gameArchivesActivityInjectorProvider;
        Provider clockProvider;
        Provider layoutConfigProvider;
        Provider newOnboardingActivityInjectorProvider;
        Provider signaturePhotoModuleProvider;
        Provider loggerProvider;
        Provider themeProvider;
        Provider briveLinTwoPanelActivityInjectorProvider;
        Provider crashReporterProvider;
        Provider fontScaleProvider;
        Provider appConfigurationProvider;
        Provider deepLinkParserProvider;
        Provider typefaceResolverProvider;
        Provider preferenceServiceProvider;
        Provider shareHelperProvider;
        Provider routerProvider;
        Provider analyticsTrackerProvider;
        Provider audioSessionProvider;
        Provider nativeAdServiceProvider;
        Provider switchInfoUseCaseProvider;
        Provider networkClientProvider;
        Provider postModuleProvider;
        Provider videoPlayerProvider;
        Provider signatureVideoModuleProvider;
        Provider notificationManagerProvider;
        Provider authTokenProvider;
        Provider adModuleProvider;
        Provider connectivityManagerProvider;
        Provider imageCacheCleanupTaskProvider;
        Provider audioModuleProvider;
        Provider feedMapperProvider;
        Provider remoteConfigSourceProvider;
        Provider authorModuleProvider;
        Provider featureFlagsProvider;
        /**
         * This final field always refers to this same instance.
         */
        private final AppComponentImpl appComponentImpl = this;
        /**
         * The module instances are kept for the per-call methods below, which pass them to static
         * provide methods on every call.
         */
        private final AppModule appModule;
        private final DaoModule daoModule;
        private final FeedCacheModule feedCacheModule;
        private final AudioFactory audioFactory;
        private final AdsModule adsModule;
        private final NavigationModule navigationModule;
        private final BriveLinModule briveLinModule;

        // Creates the providers of the feed, showcase, bookmark and sync bindings.
        private void initializeFeatureBindings(AppModule appModule, AndroidVersionProvider androidVersionProvider,
                NewsFeedModule newsFeedModule, PagedFeedModule pagedFeedModule, DaoModule daoModule,
                PostStatusModule postStatusModule, NavigationModule navigationModule,
                SearchFeedCacheModule searchFeedCacheModule, FeedCacheModule feedCacheModule,
                RensaRixModule rensaRixModule, BrileNo brileNo, AdsModule adsModule,
                ButtonModelFactory buttonModelFactory, AudioFactory audioFactory, AudioCacheModule audioCacheModule,
                FeedModule feedModule, BriveLinModule briveLinModule, BriveLinRepositoryFactory briveLinRepositoryFactory,
                BookmarkModule bookmarkModule, BannerRepositoryModule bannerRepositoryModule,
                GarvoniaStatusModule garvoniaStatusModule) {
            // There is no DoubleCheck wrapper here, so the component caches no feature flags
            // instance. This line must stay first because both feed repositories below take this
            // field's value when they are created. Moving it after them would hand them null.
            featureFlagsProvider = FeatureFlagsFactory.create(remoteConfigServiceProvider, userAccountProvider);
            // Each factory receives the value a field holds at the moment of this call, not the
            // field itself. Every provider read here but not assigned in this method
            // (feedRepositoryProvider, networkClientProvider, workSchedulerProvider,
            // appEventBusProvider and the rest) must already be set before this method runs, or
            // the factory keeps null. DoubleCheck makes the news feed repository one instance per
            // component, created on the first get().
            newsFeedRepositoryProvider = DoubleCheck.provider(NewsFeedRepositoryFactory.create(newsFeedModule,
                    feedRepositoryProvider, feedMapperProvider, networkClientProvider, adPlacementProvider,
                    remoteConfigSourceProvider, workSchedulerProvider, appEventBusProvider,
                    NewsFeedConfigFactory.create(), feedFilterProvider, connectivityProvider, featureFlagsProvider));
            showcaseDatabaseProvider = DoubleCheck.provider(ShowcaseDatabaseFactory.create(rensaRixModule,
                    contextProvider));
            // keyProvider gets no DoubleCheck wrapper, so the component adds no caching for the
            // key. The key store built from it is cached once per component. The local keyStore
            // and the field keyStoreProvider hold the same provider.
            Provider keyStore = keyStoreProvider = DoubleCheck.provider(KeyStoreFactory.create(
                    keyProvider = KeyFactory.create(sharedPreferencesProvider)));
            // The data source needs keyStore from the line above. It also reads
            // showcaseApiProvider, authTokenProvider and showcaseMapperProvider, which this method
            // does not set and which must already be assigned.
            Provider showcaseDataSource = showcaseDataSourceProvider = DoubleCheck.provider(
                    ShowcaseDataSourceFactory.create(showcaseApiProvider, showcaseDatabaseProvider,
                            preferenceServiceProvider, workSchedulerProvider, gsonProvider,
                            remoteConfigServiceProvider, authTokenProvider, keyStore, showcaseMapperProvider));
            // feedServiceProvider is assigned inside the argument list and is built from the local
            // showcaseDataSource, so the data source line must stay above. The showcase repository
            // shares the mapper, network client, scheduler, event bus, filter, connectivity and
            // feature flag providers with the news repository. Only the module and the config
            // differ.
            rensaRixRepositoryProvider = DoubleCheck.provider(RensaRixRepositoryFactory.create(
                    rensaRixModule, feedServiceProvider = DoubleCheck.provider(FeedServiceFactory.create(
                            rensaRixModule, contextProvider, gsonProvider, showcaseDataSource)),
                    feedMapperProvider, networkClientProvider, adPlacementProvider, remoteConfigSourceProvider,
                    workSchedulerProvider, appEventBusProvider, ShowcaseFeedConfigFactory.create(), feedFilterProvider,
                    connectivityProvider, featureFlagsProvider));
            sessionProvider = SessionFactory.create(authTokenProvider, userAccountProvider);
            // The component does not cache this provider. audioPlayer() further down builds a
            // player separately with a new AudioPlayerConfig, so the two paths share no config
            // object.
            audioPlayerProvider = AudioPlayerFactory.create(audioFactory, AudioPlayerConfigFactory.create());
            // firestoreProvider is created inside the bookmark cache wiring and cached with
            // DoubleCheck. The bookmark path and the user data repository further down therefore
            // share one Firestore instance. This line must stay above the user data wiring, which
            // reads the field.
            bookmarkCacheProvider = DoubleCheck.provider(BookmarkCacheFactory.create(bookmarkModule,
                    firestoreBookmarkProvider = FirestoreBookmarkFactory.create(
                            firestoreProvider = DoubleCheck.provider(FirebaseFirestoreFactory.create()),
                            workSchedulerProvider)));
            bookmarkDaoProvider = DoubleCheck.provider(BookmarkDaoFactory.create(bookmarkModule, contextProvider));
            Provider bookmarkStore = bookmarkStoreProvider = DoubleCheck.provider(
                    BookmarkStoreFactory.create(bookmarkModule));
            // bookmarkRepositoryImplProvider has no cache of its own. The repository provider
            // wrapping it is cached, so the implementation reached through it is built once. It
            // needs the cache, DAO and store providers assigned just above.
            Provider bookmarkRepository = bookmarkRepositoryProvider = DoubleCheck.provider(
                    BookmarkRepositoryProvider.create(bookmarkModule,
                            bookmarkRepositoryImplProvider = BookmarkRepositoryImplFactory.create(
                                    bookmarkCacheProvider, bookmarkDaoProvider, bookmarkStore)));
            // bookmarkStore and bookmarkStoreProvider are the same cached provider, so the sync
            // receives one store through both arguments. This line must come after the repository
            // line because it reads the local bookmarkRepository.
            Provider lorsaNix = lorsaNixProvider = DoubleCheck.provider(LorsaNixFactory.create(
                    networkClientProvider, bookmarkRepository, workSchedulerProvider, bookmarkStoreProvider,
                    appEventBusProvider, DispatcherFactory.create()));
            // This line uses the cached bookmark sync from the line above.
            // DispatcherFactory.create() is called separately for each consumer, so each one gets
            // its own provider object.
            syncWorkerFactoryProvider = SyncWorkerFactory.create(networkClientProvider, appEventBusProvider,
                    lorsaNix, DispatcherFactory.create());
            // userDataRepositoryProvider reads firestoreProvider, which is assigned earlier in the
            // bookmark wiring. Placing this above that line would pass null.
            Provider feedCacheRepository = feedCacheRepositoryProvider = DoubleCheck.provider(
                    FeedCacheRepositoryFactory.create(feedCacheModule,
                            userDataRepositoryProvider = UserDataRepositoryFactory.create(firestoreProvider,
                                    networkClientProvider, workSchedulerProvider)));
            // The feed sync also reads feedSyncApiProvider and appConfigurationProvider, which
            // must be set before this method runs.
            feedSyncProvider = DoubleCheck.provider(FeedSyncFactory.create(appConfigurationProvider,
                    networkClientProvider, feedSyncApiProvider, feedCacheRepository, appEventBusProvider));
            bookmarkEventHandlerProvider = BookmarkEventHandlerFactory.create(appEventBusProvider);
            lorsaNixSchedulerProvider = LorsaNixSchedulerFactory.create(connectivityProvider,
                    appEventBusProvider, DispatcherFactory.create());
            // databaseProvider is not wrapped, so the component caches no database instance here.
            databaseProvider = DatabaseFactory.create(daoModule);
        }

        /**
         * This delegates to injectTordenoApplication. inject(Object) below also ends up here.
         */
        public void injectApplication(TordenoApplication application) {
            injectTordenoApplication(application);
        }

        /**
         * Each call creates a new TimeSource, so formatters from this method never share one.
         */
        AudioTimeFormatter audioTimeFormatter() {
            return new AudioTimeFormatter(new TimeSource());
        }

        /**
         * A new listener is built on every call. The preference service must be a
         * PreferenceServiceImpl and the event bus an AppEventBus, or the casts throw.
         */
        InstallationListener installationListener() {
            return ManagerProviders.provideManager(appModule, (PreferenceServiceImpl) preferenceServiceProvider.get(),
                    (AppEventBus) appEventBusProvider.get());
        }

        GeneralChannelCreator generalChannelCreator() {
            return new GeneralChannelCreator((Context) contextProvider.get());
        }

        MarketingChannelCreator marketingChannelCreator() {
            return new MarketingChannelCreator((Context) contextProvider.get());
        }

        AlertChannelCreator alertChannelCreator() {
            return new AlertChannelCreator((Context) contextProvider.get());
        }

        /**
         * Each call creates a new manager and three new channel creators, all from the same
         * context. The creators are passed in the order general, alert, marketing.
         */
        NotificationChannelManager notificationChannelManager() {
            return new NotificationChannelManager((Context) contextProvider.get(),
                    (PreferenceServiceImpl) preferenceServiceProvider.get(),
                    (ChannelPreferences) channelPreferencesProvider.get(), generalChannelCreator(),
                    alertChannelCreator(), marketingChannelCreator());
        }

        /**
         * This builds a new map on every call. A caller that keeps the map holds the entries as
         * they were at that call.
         */
        Map getAndroidInjectorMap() {
            return buildAndroidInjectorMap();
        }

        /**
         * Java picks the inject overload from the argument's static type at compile time. A worker
         * passed as Object reaches inject(Object) and fails the cast to TordenoApplication.
         */
        @Override
        public void inject(BackgroundFetchWorker worker) {
            injectBackgroundFetchWorker(worker);
        }

        /**
         * Twenty-four entries are put below, the same number given as the expected size. The size
         * is only a hint, so adding a further entry still works. Values are the injector
         * providers, so nothing is created until a provider's get() is called. A class not listed
         * here has no entry.
         */
        ImmutableMap buildAndroidInjectorMap() {
            ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(24);
            builder.put(TordenoFirebaseMessagingService.class, firebaseMessagingServiceInjectorProvider);
            builder.put(RemoteMessageSubscriptionReceiver.class, subscriptionReceiverInjectorProvider);
            builder.put(BrazePushEventHandler.class, brazePushEventHandlerInjectorProvider);
            builder.put(GameSharedBroadcastReceiver.class, gameSharedBroadcastReceiverInjectorProvider);
            builder.put(AdminActivity.class, adminActivityInjectorProvider);
            builder.put(AdminPanelFragment.class, adminPanelFragmentInjectorProvider);
            builder.put(AdminFeatureOverrideConfigurationFragment.class, adminFeatureOverrideFragmentInjectorProvider);
            builder.put(AdminGameFragment.class, adminGameFragmentInjectorProvider);
            builder.put(AdminNotificationFragment.class, adminNotificationFragmentInjectorProvider);
            builder.put(AdminLogViewerFragment.class, adminLogViewerFragmentInjectorProvider);
            builder.put(HomeActivity.class, homeActivityInjectorProvider);
            builder.put(SubsectionSearchActivity.class, subsectionSearchActivityInjectorProvider);
            builder.put(StartupActivity.class, startupActivityInjectorProvider);
            builder.put(OnboardingActivity.class, onboardingActivityInjectorProvider);
            builder.put(ProfileActivity.class, profileActivityInjectorProvider);
            builder.put(DeepLinkActivity.class, deepLinkActivityInjectorProvider);
            builder.put(AppWidgetService.class, appWidgetServiceInjectorProvider);
            builder.put(AppWidgetServiceDark.class, appWidgetServiceDarkInjectorProvider);
            builder.put(AppWidget.class, appWidgetInjectorProvider);
            builder.put(AppWidgetConfigActivity.class, appWidgetConfigActivityInjectorProvider);
            builder.put(GameContainerActivity.class, gameContainerActivityInjectorProvider);
            builder.put(GameArchivesActivity.class, gameArchivesActivityInjectorProvider);
            builder.put(NewOnboardingActivity.class, newOnboardingActivityInjectorProvider);
            builder.put(BriveLinTwoPanelActivity.class, briveLinTwoPanelActivityInjectorProvider);
            return builder.buildOrThrow();
        }

        @Override
        public void inject(CleanupWorker worker) {
            injectCleanupWorker(worker);
        }

        /**
         * Keys are the data object classes of the feed modules, and values are their providers.
         * Eighteen entries follow, the same count passed to the builder call.
         */
        MapFactory buildModuleDoMap(AppModule appModule, AndroidVersionProvider androidVersionProvider,
                NewsFeedModule newsFeedModule, PagedFeedModule pagedFeedModule, DaoModule daoModule,
                PostStatusModule postStatusModule, NavigationModule navigationModule,
                SearchFeedCacheModule searchFeedCacheModule, FeedCacheModule feedCacheModule,
                RensaRixModule rensaRixModule, BrileNo brileNo, AdsModule adsModule,
                ButtonModelFactory buttonModelFactory, AudioFactory audioFactory, AudioCacheModule audioCacheModule,
                FeedModule feedModule, BriveLinModule briveLinModule, BriveLinRepositoryFactory briveLinRepositoryFactory,
                BookmarkModule bookmarkModule, BannerRepositoryModule bannerRepositoryModule,
                GarvoniaStatusModule garvoniaStatusModule) {
            MapFactory.Builder builder = MapFactory.builder(18);
            builder.put(PublicationDatesModuleDO.class, publicationDatesModuleProvider);
            builder.put(SignaturePhotoModuleDO.class, signaturePhotoModuleProvider);
            builder.put(PostModuleDO.class, postModuleProvider);
            builder.put(SignatureVideoModuleDO.class, signatureVideoModuleProvider);
            builder.put(AdModuleDO.class, adModuleProvider);
            builder.put(AudioModuleDO.class, audioModuleProvider);
            builder.put(AuthorModuleDO.class, authorModuleProvider);
            builder.put(ButtonModuleDO.class, buttonModuleProvider);
            builder.put(CollapsibleModuleDO.class, collapsibleModuleProvider);
            builder.put(GalleryModuleDO.class, galleryModuleProvider);
            builder.put(LinkModuleDO.class, linkModuleProvider);
            builder.put(PhotoModuleDO.class, photoModuleProvider);
            builder.put(TextModuleDO.class, textModuleProvider);
            builder.put(VideoModuleDO.class, videoModuleProvider);
            builder.put(WebModuleDO.class, webModuleProvider);
            builder.put(ContentCardModuleDO.class, contentCardModuleProvider);
            builder.put(PodcastModuleDO.class, podcastModuleProvider);
            builder.put(NotificationModuleDO.class, notificationModuleProvider);
            return builder.build();
        }

        @Override
        public void inject(SnsUpdateWorker worker) {
            injectSnsUpdateWorker(worker);
        }

        NavigationActionHandler navigationActionHandler() {
            return new NavigationActionHandler(eventNavigator());
        }

        @Override
        public void inject(LpMobileV1CleanupWorker worker) {
            injectLpMobileV1CleanupWorker(worker);
        }

        ThemeActionHandler themeActionHandler() {
            return new ThemeActionHandler(themePreferences());
        }

        @Override
        public void inject(RemoteMessageSubscriptionReceiver.SubscriptionWorker worker) {
            injectSubscriptionWorker(worker);
        }

        /**
         * Five string-keyed entries follow, the same count passed to the builder call.
         */
        MapFactory buildPostTypeMap(AppModule appModule, AndroidVersionProvider androidVersionProvider,
                NewsFeedModule newsFeedModule, PagedFeedModule pagedFeedModule, DaoModule daoModule,
                PostStatusModule postStatusModule, NavigationModule navigationModule,
                SearchFeedCacheModule searchFeedCacheModule, FeedCacheModule feedCacheModule,
                RensaRixModule rensaRixModule, BrileNo brileNo, AdsModule adsModule,
                ButtonModelFactory buttonModelFactory, AudioFactory audioFactory, AudioCacheModule audioCacheModule,
                FeedModule feedModule, BriveLinModule briveLinModule, BriveLinRepositoryFactory briveLinRepositoryFactory,
                BookmarkModule bookmarkModule, BannerRepositoryModule bannerRepositoryModule,
                GarvoniaStatusModule garvoniaStatusModule) {
            MapFactory.Builder builder = MapFactory.builder(5);
            builder.put("promotePostV2", promotePostV2Provider);
            builder.put("gamePost", gamePostProvider);
            builder.put("gameArchivesPost", gameArchivesPostProvider);
            builder.put("thematicList", thematicListProvider);
            builder.put("video", videoProvider);
            return builder.build();
        }

        @Override
        public void inject(AppInitializer initializer) {
            injectAppInitializer(initializer);
        }

        /**
         * Two string-keyed entries follow, the same count passed to the builder call.
         */
        MapFactory buildPodcastMap(AppModule appModule, AndroidVersionProvider androidVersionProvider,
                NewsFeedModule newsFeedModule, PagedFeedModule pagedFeedModule, DaoModule daoModule,
                PostStatusModule postStatusModule, NavigationModule navigationModule,
                SearchFeedCacheModule searchFeedCacheModule, FeedCacheModule feedCacheModule,
                RensaRixModule rensaRixModule, BrileNo brileNo, AdsModule adsModule,
                ButtonModelFactory buttonModelFactory, AudioFactory audioFactory, AudioCacheModule audioCacheModule,
                FeedModule feedModule, BriveLinModule briveLinModule, BriveLinRepositoryFactory briveLinRepositoryFactory,
                BookmarkModule bookmarkModule, BannerRepositoryModule bannerRepositoryModule,
                GarvoniaStatusModule garvoniaStatusModule) {
            MapFactory.Builder builder = MapFactory.builder(2);
            builder.put("podcast", podcastProvider);
            builder.put("notifSubscription", notifSubscriptionProvider);
            return builder.build();
        }

        /**
         * Only a TordenoApplication is accepted. Any other object, including a worker typed as
         * Object, throws ClassCastException at this cast.
         */
        @Override
        public void inject(Object instance) {
            injectApplication((TordenoApplication) instance);
        }

        NotificationCenter notificationCenter() {
            return NotificationCenterFactory.provideNotificationCenter(appModule,
                    (NotificationManagerCompat) notificationManagerProvider.get(),
                    (PreferenceServiceImpl) preferenceServiceProvider.get(), (Context) contextProvider.get());
        }

        @Override
        public void inject(RemoteMessageSubscriptionReceiver.UnsubscriptionWorker worker) {
            injectUnsubscriptionWorker(worker);
        }

        /**
         * The context provider must yield an Application here, while the other methods only need a
         * Context. A plain Context would throw at this cast. A new DAO is requested on every call.
         */
        PostDao postDao() {
            return PostDaoFactory.providePostDao(daoModule, (Application) contextProvider.get());
        }

        /**
         * A new feed cleanup task is built on every call.
         */
        CleanupTask feedCleanupTask() {
            return FeedCleanupTaskFactory.provideFeedCleanupTask(feedCacheModule,
                    (FeedCacheStore) feedCacheStoreProvider.get(), (WorkScheduler) workSchedulerProvider.get());
        }

        /**
         * This calls postDao() anew, so each post cleanup task gets its own DAO from the factory.
         */
        CleanupTask postCleanupTask() {
            return PostCleanupTaskFactory.providePostCleanupTask(daoModule, postDao(),
                    (WorkScheduler) workSchedulerProvider.get());
        }

        DeepLinkNavigator deepLinkNavigator() {
            return DeepLinkNavigatorFactory.provideDeepLinkNavigator(navigationModule, (Router) routerProvider.get());
        }

        RemoteConfigurationValuesHelper remoteConfigurationValuesHelper() {
            return new RemoteConfigurationValuesHelper((RemoteConfigSource) remoteConfigSourceProvider.get(),
                    (AppConfiguration) appConfigurationProvider.get(), (Gson) gsonProvider.get());
        }

        EventNavigator eventNavigator() {
            return EventNavigatorFactory.provideEventNavigator(navigationModule,
                    (AppEventBus) appEventBusProvider.get());
        }

        /**
         * SetFactory.builder(3, 0) is sized for three single-element providers and no collection
         * providers. Adding a provider here means raising the first count as well. The element
         * providers are asked again each time the set is requested.
         */
        SetFactory buildSetFactory(AppModule appModule, AndroidVersionProvider androidVersionProvider,
                NewsFeedModule newsFeedModule, PagedFeedModule pagedFeedModule, DaoModule daoModule,
                PostStatusModule postStatusModule, NavigationModule navigationModule,
                SearchFeedCacheModule searchFeedCacheModule, FeedCacheModule feedCacheModule,
                RensaRixModule rensaRixModule, BrileNo brileNo, AdsModule adsModule,
                ButtonModelFactory buttonModelFactory, AudioFactory audioFactory, AudioCacheModule audioCacheModule,
                FeedModule feedModule, BriveLinModule briveLinModule, BriveLinRepositoryFactory briveLinRepositoryFactory,
                BookmarkModule bookmarkModule, BannerRepositoryModule bannerRepositoryModule,
                GarvoniaStatusModule garvoniaStatusModule) {
            SetFactory.Builder builder = SetFactory.builder(3, 0);
            builder.addProvider(firstSetEntryProvider);
            builder.addProvider(secondSetEntryProvider);
            builder.addProvider(thirdSetEntryProvider);
            return builder.build();
        }

        InlineStyleApplier inlineStyleApplier() {
            return new InlineStyleApplier((TypefaceResolver) typefaceResolverProvider.get(),
                    new InlineStyleFontPropertiesBuilder(), new InlineActionModelMapper());
        }

        /**
         * The four tasks are image cache, audio cache, post and feed, and the set iterates in that
         * order. ImmutableSet.of drops an element equal to an earlier one and throws
         * NullPointerException if any task is null. The post and feed tasks are built fresh on
         * each call.
         */
        Set cleanupTasks() {
            return ImmutableSet.of((CleanupTask) imageCacheCleanupTaskProvider.get(),
                    (CleanupTask) audioCacheCleanupTaskProvider.get(), postCleanupTask(), feedCleanupTask());
        }

        /**
         * Every call creates a new AudioPlayerConfig and asks the factory for a player. The
         * component caches nothing here.
         */
        AudioPlayer audioPlayer() {
            return AudioPlayerFactory.provideAudioPlayer(audioFactory, new AudioPlayerConfig());
        }

        /**
         * This is sized for exactly one single-element provider and no collection providers.
         */
        SetFactory buildSingleEntrySetFactory(AppModule appModule, AndroidVersionProvider androidVersionProvider,
                NewsFeedModule newsFeedModule, PagedFeedModule pagedFeedModule, DaoModule daoModule,
                PostStatusModule postStatusModule, NavigationModule navigationModule,
                SearchFeedCacheModule searchFeedCacheModule, FeedCacheModule feedCacheModule,
                RensaRixModule rensaRixModule, BrileNo brileNo, AdsModule adsModule,
                ButtonModelFactory buttonModelFactory, AudioFactory audioFactory, AudioCacheModule audioCacheModule,
                FeedModule feedModule, BriveLinModule briveLinModule, BriveLinRepositoryFactory briveLinRepositoryFactory,
                BookmarkModule bookmarkModule, BannerRepositoryModule bannerRepositoryModule,
                GarvoniaStatusModule garvoniaStatusModule) {
            SetFactory.Builder builder = SetFactory.builder(1, 0);
            builder.addProvider(singleSetEntryProvider);
            return builder.build();
        }

        /**
         * Each call builds its own LoadFeedUseCase, so a refresh use case never shares its loader
         * with another caller.
         */
        RefreshFeedUseCase refreshFeedUseCase() {
            return new RefreshFeedUseCase(loadFeedUseCase());
        }

        TextSizeProvider textSizeProvider() {
            return new TextSizeProvider((Context) contextProvider.get());
        }

        LoadFeedUseCase loadFeedUseCase() {
            return new LoadFeedUseCase((FeedRepository) feedRepositoryProvider.get(),
                    (WorkScheduler) workSchedulerProvider.get());
        }

        /**
         * A new use case is built on every call. Each of the five providers must yield the cast
         * type.
         */
        StartupAdDisplayUseCase startupAdDisplayUseCase() {
            return new StartupAdDisplayUseCase((NativeAdService) nativeAdServiceProvider.get(),
                    (WorkScheduler) workSchedulerProvider.get(),
                    (PreferenceServiceImpl) preferenceServiceProvider.get(),
                    (SwitchInfoUseCase) switchInfoUseCaseProvider.get(),
                    (SubscriptionStatusRepository) subscriptionStatusProvider.get());
        }

        /**
         * This rebuilds the whole task set on every call, so every service gets its own post and
         * feed cleanup tasks.
         */
        CleanupService cleanupService() {
            return new CleanupService(cleanupTasks());
        }

        ClipboardHelper clipboardHelper() {
            return new ClipboardHelper((Context) contextProvider.get());
        }

        /**
         * Each scheduler gets a new DayWindowChecker and a full new channel manager with its three
         * creators.
         */
        CleanupScheduler cleanupScheduler() {
            return new CleanupScheduler(new DayWindowChecker(), notificationChannelManager());
        }

        AudioPlayerController audioPlayerController() {
            return new AudioPlayerController(audioTrackHolder(), new AudioPlaybackStateFactory(),
                    new AudioDurationFormatter(), (Context) contextProvider.get());
        }
    }
}
