/*
 * Wires the application's object graph and fills the dependencies of individual Android
 * activities, widgets, services and fragments. GraphBuilder takes the one module a caller must
 * supply, creates every other module itself, and passes them all to AppComponentImpl. Each nested
 * injector keeps that component and, when injectMembers is called, casts the untyped instance and
 * forwards it to a typed method that sets the target's fields. Most injectors look up their
 * dependencies at injection time. The bookmark fragment injector instead builds a network of
 * providers in its constructor, in two halves that must run in order, and resolves them only when
 * the fragment is injected.
 */
package app.di2;

import android.content.Context;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import jalvero.tordeno.app.admin.log.AdminLogViewerFragment;
import jalvero.tordeno.app.home.deeplink.DeepLinkActivity;
import jalvero.tordeno.app.widget.AppWidget;
import jalvero.tordeno.app.widget.AppWidgetConfigActivity;
import jalvero.tordeno.app.widget.AppWidgetService;
import jalvero.tordeno.app.widget.AppWidgetServiceDark;
import jalvero.tordeno.base.BaseConfiguration;
import jalvero.tordeno.base.service.ConfigService;
import jalvero.tordeno.feed.bookmark.ui.BookmarkFragment;
import jalvero.tordeno.feed.list.articles.web.WebArticleFactory;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelActivity;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelActivityInjection;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelPresenter;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelPresenterFactory;

/**
 * Holds only nested types; the object graph itself is the AppComponentImpl returned by
 * GraphBuilder.build.
 */
public abstract class AppComponent {

    /**
     * Only the application module can be supplied from outside; build creates every other module
     * with new, so callers cannot swap them through this builder.
     */
    private static final class GraphBuilder implements AppGraph.Builder {
        /**
         * Stays null until applicationModule is called, and build refuses to run in that state.
         */
        private bindings.ApplicationModule applicationModule;

        @Override
        public GraphBuilder applicationModule(bindings.ApplicationModule module) {
            // checkNotNull throws NullPointerException for a null module, so a bad argument fails
            // here rather than later in build; returning this allows chained calls.
            applicationModule = (bindings.ApplicationModule) Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public AppGraph build() {
            // Throws IllegalStateException naming ApplicationModule if the setter was never
            // called, so a component is never built without it.
            Preconditions.checkBuilderRequirement(applicationModule, bindings.ApplicationModule.class);
            // Each build call constructs a new AppComponentImpl with new instances of all other
            // modules, so two builds produce two separate components that share only the supplied
            // application module. The argument order has to match the AppComponentImpl
            // constructor.
            return new AppComponentImpl(applicationModule, new bindings.CoreModule(), new layout.LayoutModule(),
                    new content.ContentModule(), new network.NetworkModule(), new feedui.FeedUiModule(),
                    new feedui.FeedAdapterModule(), new sections.SectionsModule(), new tracking.TrackingModule(),
                    new storage.StorageModule(), new account.AccountModule(), new bindings.CommonModule(),
                    new media.MediaModule(), new player.PlayerModule(), new widgets.WidgetModule(),
                    new images.ImageModule(), new app.brivelin.BriveLinModule(), new brivelin.BriveLinActivityModule(),
                    new notifications.NotificationModule(), new app.bookmark2.BookmarkModule(),
                    new remoteconfig.RemoteConfigModule());
        }
    }

    /**
     * Injects one BriveLinTwoPanelActivity per injectMembers call; it holds only the app component.
     */
    private static final class BriveLinTwoPanelInjector implements brivelin.BriveLinTwoPanelActivitySubcomponent {
        private final BriveLinTwoPanelInjector self = this;
        /**
         * The source of every dependency this injector sets, either through its provider fields or
         * through its methods.
         */
        private final AppComponentImpl component;

        BriveLinTwoPanelInjector(AppComponentImpl appComponentImpl, BriveLinTwoPanelActivity briveLinTwoPanelActivity) {
            this.component = appComponentImpl;
        }

        @Override
        public void injectMembers(Object instance) {
            // The cast throws ClassCastException if anything other than an BriveLinTwoPanelActivity
            // is passed.
            inject((BriveLinTwoPanelActivity) instance);
        }

        public void inject(BriveLinTwoPanelActivity briveLinTwoPanelActivity) {
            injectActivity(briveLinTwoPanelActivity);
        }

        /**
         * Sets the Android injector first and the presenter second, then returns the same
         * activity.
         */
        private BriveLinTwoPanelActivity injectActivity(BriveLinTwoPanelActivity briveLinTwoPanelActivity) {
            // Asks the component for its dispatching injector on every injection instead of
            // caching it in this injector.
            injectingui.InjectingActivityInjection.injectAndroidInjector(briveLinTwoPanelActivity, this.component.dispatchingAndroidInjector());
            BriveLinTwoPanelActivityInjection.injectPresenter(briveLinTwoPanelActivity, createPresenter());
            return briveLinTwoPanelActivity;
        }

        /**
         * Builds a new presenter on every call with no scoping, so each injected activity gets its
         * own presenter, while the repository and analytics objects come from the app component.
         */
        BriveLinTwoPanelPresenter createPresenter() {
            return new BriveLinTwoPanelPresenter(this.component.briveLinRepository(), this.component.briveLinAnalytics());
        }
    }

    /**
     * Sets one field on the widget configuration activity: the ConfigService from the component.
     */
    private static final class AppWidgetConfigInjector implements bindings.AppWidgetConfigActivitySubcomponent {
        private final AppWidgetConfigInjector self = this;
        private final AppComponentImpl component;

        AppWidgetConfigInjector(AppComponentImpl appComponentImpl, AppWidgetConfigActivity appWidgetConfigActivity) {
            this.component = appComponentImpl;
        }

        @Override
        public void injectMembers(Object instance) {
            // An instance of the wrong type fails here with ClassCastException before any field is
            // set.
            inject((AppWidgetConfigActivity) instance);
        }

        public void inject(AppWidgetConfigActivity appWidgetConfigActivity) {
            injectConfigActivity(appWidgetConfigActivity);
        }

        private AppWidgetConfigActivity injectConfigActivity(AppWidgetConfigActivity appWidgetConfigActivity) {
            // The field holds a raw Provider, so get returns Object and must be cast; whether
            // repeated calls return the same ConfigService depends on how the component built
            // configServiceProvider.
            appwidget.AppWidgetConfigActivityInjection.injectConfigService(appWidgetConfigActivity, (ConfigService) this.component.configServiceProvider.get());
            return appWidgetConfigActivity;
        }
    }

    /**
     * Gives the widget the same kind of ConfigService as its configuration activity, drawn from
     * the same component provider.
     */
    private static final class AppWidgetInjector implements bindings.AppWidgetSubcomponent {
        private final AppWidgetInjector self = this;
        private final AppComponentImpl component;

        AppWidgetInjector(AppComponentImpl appComponentImpl, AppWidget appWidget) {
            this.component = appComponentImpl;
        }

        @Override
        public void injectMembers(Object instance) {
            injectWidget((AppWidget) instance);
        }

        public void injectWidget(AppWidget appWidget) {
            injectWidget2(appWidget);
        }

        private AppWidget injectWidget2(AppWidget appWidget) {
            // Both this line and AppWidgetConfigInjector read configServiceProvider, so the widget
            // and its configuration screen get their config service from one source.
            appwidget.AppWidgetInjection.injectConfigService(appWidget, (ConfigService) this.component.configServiceProvider.get());
            return appWidget;
        }
    }

    /**
     * Gives the dark-themed widget service its repository.
     */
    private static final class AppWidgetServiceDarkMembersInjector implements bindings.AppWidgetServiceDarkSubcomponent {
        private final AppWidgetServiceDarkMembersInjector self = this;
        private final AppComponentImpl component;

        AppWidgetServiceDarkMembersInjector(AppComponentImpl appComponentImpl, AppWidgetServiceDark appWidgetServiceDark) {
            this.component = appComponentImpl;
        }

        @Override
        public void injectMembers(Object instance) {
            inject((AppWidgetServiceDark) instance);
        }

        public void inject(AppWidgetServiceDark appWidgetServiceDark) {
            injectAppWidgetServiceDark(appWidgetServiceDark);
        }

        private AppWidgetServiceDark injectAppWidgetServiceDark(AppWidgetServiceDark appWidgetServiceDark) {
            // Uses appWidgetRepositoryProvider, the same provider AppWidgetServiceInjector uses,
            // so the dark and regular services draw their repository from one place.
            appwidget.AppWidgetServiceDarkInjection.injectRepository(appWidgetServiceDark, (appwidget.AppWidgetRepository) this.component.appWidgetRepositoryProvider.get());
            return appWidgetServiceDark;
        }
    }

    /**
     * Gives the regular widget service its repository from the component.
     */
    private static final class AppWidgetServiceInjector implements bindings.AppWidgetServiceSubcomponent {
        private final AppWidgetServiceInjector self = this;
        private final AppComponentImpl component;

        AppWidgetServiceInjector(AppComponentImpl appComponentImpl, AppWidgetService appWidgetService) {
            this.component = appComponentImpl;
        }

        @Override
        public void injectMembers(Object instance) {
            inject((AppWidgetService) instance);
        }

        public void inject(AppWidgetService appWidgetService) {
            injectService(appWidgetService);
        }

        private AppWidgetService injectService(AppWidgetService appWidgetService) {
            appwidget.AppWidgetServiceInjection.injectRepository(appWidgetService, (appwidget.AppWidgetRepository) this.component.appWidgetRepositoryProvider.get());
            return appWidgetService;
        }
    }

    /**
     * Sets only the dispatching Android injector on the deep link activity; nothing else is
     * injected.
     */
    private static final class DeepLinkInjector implements DeepLinkActivitySubcomponent {
        private final DeepLinkInjector self = this;
        private final AppComponentImpl component;

        DeepLinkInjector(AppComponentImpl appComponentImpl, DeepLinkActivity deepLinkActivity) {
            this.component = appComponentImpl;
        }

        @Override
        public void injectMembers(Object instance) {
            injectDeepLink((DeepLinkActivity) instance);
        }

        public void injectDeepLink(DeepLinkActivity deepLinkActivity) {
            injectDeepLinkActivity(deepLinkActivity);
        }

        private DeepLinkActivity injectDeepLinkActivity(DeepLinkActivity deepLinkActivity) {
            // The dispatching injector comes from the component on each call, like the one in
            // BriveLinTwoPanelInjector.
            deeplinking.DeepLinkActivityInjection.injectAndroidInjector(deepLinkActivity, this.component.dispatchingAndroidInjector());
            return deepLinkActivity;
        }
    }

    /**
     * Gives the admin log viewer a formatter and nothing else.
     */
    private static final class AdminLogViewerFragmentInjector implements bindings.AdminLogViewerFragmentSubcomponent {
        private final AdminLogViewerFragmentInjector self = this;
        private final AppComponentImpl component;

        AdminLogViewerFragmentInjector(AppComponentImpl appComponentImpl, AdminLogViewerFragment adminLogViewerFragment) {
            this.component = appComponentImpl;
        }

        @Override
        public void injectMembers(Object instance) {
            inject((AdminLogViewerFragment) instance);
        }

        public void inject(AdminLogViewerFragment adminLogViewerFragment) {
            injectFragment(adminLogViewerFragment);
        }

        private AdminLogViewerFragment injectFragment(AdminLogViewerFragment adminLogViewerFragment) {
            // Creates a new LogFormatter directly on every injection instead of asking the
            // component, so each fragment gets its own formatter.
            adminlog.AdminLogViewerFragmentInjection.injectLogFormatter(adminLogViewerFragment, new adminlog.LogFormatter());
            return adminLogViewerFragment;
        }
    }

    /**
     * Builds every provider the bookmark fragment needs in its constructor and reads them only in
     * injectBookmarkFragment. Providers wrapped in DoubleCheck create their object once per
     * injector and then return it again; the others return whatever their factory gives on each
     * get.
     */
    private static final class BookmarkFragmentInjector implements bindings.BookmarkFragmentSubcomponent {
        /**
         * Package-private raw Provider fields filled by the two initialize methods. Several hold
         * objects other than their names suggest, so check the assignment before relying on a
         * name.
         */
        Provider actionHandler;
        Provider adConfig;
        Provider adItemPresenter;
        Provider adPresenterMap;
        Provider adViewBinder;
        /**
         * Holds the BriveLinTwoPanelPresenter factory, registered in the ad presenter map.
         */
        Provider adViewBinder2;
        Provider articleSettings;
        Provider articlePresenter;
        /**
         * Holds the scoped AuthGate, which is both injected into the fragment and registered in
         * the item presenter map.
         */
        Provider authProvider;
        Provider bookmarkHelper;
        Provider bookmarkPresenterMap;
        /**
         * Holds the BookmarkItemPresenter factory, not a store.
         */
        Provider bookmarkStore;
        Provider bookmarkStoreHolder;
        Provider cardPresenter;
        /**
         * Holds the factory built from the image loader, image size and config service providers;
         * the article, video, section header and media header presenters all receive it.
         */
        Provider clockProvider;
        Provider configProvider;
        Provider consentStore;
        Provider dataSource;
        Provider favoritesStore;
        Provider feedAdapterProvider;
        Provider fragmentCallback;
        Provider gridPresenter;
        Provider gridPresenter2;
        Provider headerPresenter;
        Provider headerPresenter2;
        Provider headlineBinder;
        Provider interactor;
        Provider listPresenter2;
        Provider loginOverlayProvider;
        /**
         * Holds the WebArticleFactory that cardPresenter receives.
         */
        Provider mapFactory;
        /**
         * Holds the scoped item presenter registry built from bookmarkPresenterMap.
         */
        Provider mapFactory2;
        /**
         * Holds the MediaListPresenter factory.
         */
        Provider presenterMapFactory;
        Provider sectionBinder;
        /**
         * Holds the BriveLinSectionBinder factory.
         */
        Provider sectionBinder2;
        Provider sectionPresenter;
        Provider sectionPresenter2;
        Provider sharePresenter;
        Provider sharePresenter2;
        Provider storeProvider;
        Provider tabProvider;
        Provider toolbarPresenter;
        Provider toolbarPresenter2;
        Provider twoPanelPresenter;
        /**
         * Holds the scoped ad presenter registry built from adPresenterMap.
         */
        Provider twoPanelPresenter2;
        Provider videoPresenter;
        Provider viewModel;
        private final BookmarkFragmentInjector self = this;
        private final AppComponentImpl component;
        /**
         * Supplies activity-level providers such as the host activity, screen controller, screen
         * navigator, theme and ad placement.
         */
        private final HomeActivityComponent parentComponent;

        BookmarkFragmentInjector(AppComponentImpl appComponentImpl, HomeActivityComponent homeActivityComponent, bookmarkdi.BookmarkFragmentModule module, BookmarkFragment bookmarkFragment) {
            this.component = appComponentImpl;
            this.parentComponent = homeActivityComponent;
            // Must run before initializeProvidersTwo. The second half reads fields set here, such
            // as configProvider, clockProvider, interactor, viewModel, dataSource and the
            // presenters placed in the bookmark map, and would pass nulls into its factories if
            // the order were reversed.
            initializeProvidersOne(module, bookmarkFragment);
            initializeProvidersTwo(module, bookmarkFragment);
        }

        @Override
        public void injectMembers(Object instance) {
            injectFragment((BookmarkFragment) instance);
        }

        public void injectFragment(BookmarkFragment bookmarkFragment) {
            injectBookmarkFragment(bookmarkFragment);
        }

        /**
         * Mostly creates factories; apart from the constructor arguments, little is built until a
         * provider's get is called.
         */
        private void initializeProvidersOne(bookmarkdi.BookmarkFragmentModule module, BookmarkFragment bookmarkFragment) {
            this.authProvider = DoubleCheck.provider(auth.AuthGateFactory.create(this.component.userAccountProvider, this.component.baseConfigurationProvider, this.component.bookmarkRepositoryProvider));
            // Wraps the fragment passed to the constructor. InstanceFactory.create rejects null,
            // and storeProvider and tabProvider later receive this exact fragment as their
            // callback.
            this.fragmentCallback = InstanceFactory.create(bookmarkFragment);
            // Scoped, so viewModel and bookmarkHelper, which both take this provider, share one
            // interactor.
            this.interactor = DoubleCheck.provider(bookmarkdi.InteractorFactory.create(module));
            this.viewModel = DoubleCheck.provider(bookmarkdi.ViewModelFactory.create(module, coroutines.DispatcherFactory.create(), this.component.articleRepositoryProvider, this.component.dispatcherProvider, this.component.eventBusProvider, this.interactor));
            this.headerPresenter = headers.HeaderPresenterFactory.create(headers.StyleFactory.create());
            this.consentStore = consent.ConsentStoreFactory.create(this.component.consentRepositoryProvider, privacy.ConsentPolicyFactory.create());
            // The consentStore field is a raw Provider, but HeaderConfigFactory.create expects the
            // concrete factory type, hence the cast; the casts on adViewBinder and articleSettings
            // below follow the same pattern.
            this.configProvider = headers.HeaderConfigFactory.create(this.component.layoutConfigProvider, this.headerPresenter, (consent.ConsentStoreFactory) this.consentStore, locale.LocaleFactory.create());
            this.clockProvider = feeditems.ClockFactory.create(this.component.imageLoaderProvider, this.component.imageSizeProvider, this.component.configServiceProvider);
            this.articlePresenter = feeditems.ArticlePresenterFactory.create(bindings.BinderDependencyFactory.create(), this.configProvider, this.component.baseConfigurationProvider, this.component.fontSizeProvider, this.component.layoutConfigProvider, this.component.dispatcherProvider, this.clockProvider);
            this.videoPresenter = feeditems.VideoPresenterFactory.create(bindings.BinderDependencyFactory.create(), this.configProvider, this.component.baseConfigurationProvider, this.component.fontSizeProvider, this.component.layoutConfigProvider, this.component.dispatcherProvider, this.clockProvider);
            // Scoped, so sectionPresenter and bookmarkStoreHolder work against the same data
            // source instance.
            this.dataSource = DoubleCheck.provider(feeddata.DataSourceFactory.create(this.parentComponent.feedSourceProvider, this.component.articleRepositoryProvider, this.component.configServiceProvider, this.component.feedRepositoryProvider, this.parentComponent.hostActivityProvider));
            this.sectionPresenter = feeditems.SectionPresenterFactory.create(this.component.articleRepositoryProvider, this.component.baseConfigurationProvider, this.dataSource, this.component.deviceInfoProvider);
            this.headlineBinder = headline.HeadlinePresenterFactory.create(this.component.contextProvider, this.parentComponent.themeProvider, this.parentComponent.screenControllerProvider);
            this.gridPresenter = feeditems.GridPresenterFactory.create(this.parentComponent.hostActivityProvider, this.parentComponent.gridLayoutProvider, layoutmanager.GridSpanFactory.create());
            this.twoPanelPresenter = twopanelitems.TwoPanelItemPresenterFactory.create(this.parentComponent.themeProvider, this.component.baseConfigurationProvider);
            this.sharePresenter = headers.SharePresenterFactory.create(headers.StyleFactory.create());
            this.toolbarPresenter = headers.ToolbarPresenterFactory.create(this.sharePresenter);
            this.mapFactory = WebArticleFactory.create(this.parentComponent.hostActivityProvider, this.parentComponent.webViewPoolProvider);
            this.cardPresenter = feeditems.CardPresenterFactory.create(bindings.BinderDependencyFactory.create(), this.parentComponent.hostActivityProvider, this.toolbarPresenter, this.component.dispatcherProvider, this.component.baseConfigurationProvider, sharing.ShareHandlerFactory.create(), this.mapFactory);
            this.actionHandler = feeditems.ActionHandlerFactory.create(this.component.baseConfigurationProvider, this.component.dispatcherProvider);
            this.bookmarkStore = feeditems.BookmarkItemPresenterFactory.create(this.component.baseConfigurationProvider);
            this.favoritesStore = headers.FavoritesStoreFactory.create(this.headerPresenter);
            this.adConfig = adconfig.AdConfigFactory.create(this.component.baseConfigurationProvider);
            this.adViewBinder = adviews.AdViewBinderFactory.create(this.parentComponent.adSlotProvider);
            this.adItemPresenter = feeditems.AdItemPresenterFactory.create(this.favoritesStore, this.adConfig, (adviews.AdViewBinderFactory) this.adViewBinder, this.component.dispatcherProvider, this.component.analyticsProvider, this.component.baseConfigurationProvider);
        }

        private void initializeProvidersTwo(bookmarkdi.BookmarkFragmentModule module, BookmarkFragment bookmarkFragment) {
            // The section header presenter and articleSettings get the same ad keyword, request,
            // placement, targeting, config and consent inputs; this provider is then registered in
            // both presenter maps.
            this.sectionPresenter2 = feeditems.SectionHeaderPresenterFactory.create(bindings.BinderDependencyFactory.create(), this.configProvider, this.clockProvider, this.component.baseConfigurationProvider, this.component.fontSizeProvider, this.component.contextProvider, articleads.AdKeywordsFactory.create(), this.component.adRequestFactoryProvider, this.parentComponent.adPlacementProvider, this.component.adTargetingProvider, this.component.adConfigRepositoryProvider, this.component.adConsentProvider);
            this.articleSettings = articleads.ArticleSettingsFactory.create(this.component.contextProvider, articleads.AdKeywordsFactory.create(), this.component.adRequestFactoryProvider, this.parentComponent.adPlacementProvider, this.component.adTargetingProvider, this.component.adConfigRepositoryProvider, this.component.adConsentProvider);
            this.headerPresenter2 = mediaheader.MediaHeaderPresenterFactory.create(this.component.mediaSessionProvider, this.component.mediaRepositoryProvider, this.component.playbackStateProvider, this.component.playerControllerProvider, this.clockProvider, this.component.mediaTrackerProvider, (articleads.ArticleSettingsFactory) this.articleSettings);
            this.toolbarPresenter2 = mediatoolbar.MediaToolbarPresenterFactory.create(this.component.podcastRepositoryProvider, this.component.podcastDownloaderProvider, this.component.mediaTrackerProvider, this.component.baseConfigurationProvider);
            this.sharePresenter2 = mediashare.MediaSharePresenterFactory.create(this.component.mediaTrackerProvider);
            this.gridPresenter2 = feeditems.GridHeaderPresenterFactory.create(this.component.navigatorProvider, this.component.configServiceProvider, this.parentComponent.hostActivityProvider);
            this.presenterMapFactory = medialist.MediaListPresenterFactory.create(this.component.baseConfigurationProvider, this.component.playbackStateProvider, this.component.playerControllerProvider, this.component.mediaTrackerProvider);
            // Can only be built once every presenter it references has been assigned, which is why
            // it comes after initializeProvidersOne and the media presenters above. mapFactory2
            // and feedAdapterProvider both take this same map provider.
            this.bookmarkPresenterMap = createMapForBookmarks(module, bookmarkFragment);
            this.mapFactory2 = DoubleCheck.provider(feedui.ItemPresenterRegistryFactory.create(this.bookmarkPresenterMap));
            this.bookmarkHelper = DoubleCheck.provider(bookmarkdi.BookmarkHelperFactory.create(module, this.interactor));
            this.sectionBinder = DoubleCheck.provider(sectionbinding.SectionBinderFactory.create(this.component.baseConfigurationProvider));
            this.sectionBinder2 = adglifsections.BriveLinSectionBinderFactory.create(this.component.briveLinLoaderProvider, this.component.briveLinConfigProvider, this.component.briveLinTrackerProvider, this.component.briveLinCacheProvider);
            this.adViewBinder2 = BriveLinTwoPanelPresenterFactory.create(this.component.briveLinConfigProvider, this.component.briveLinTrackerProvider);
            // Built after sectionBinder2 and adViewBinder2 because the map reads those fields.
            this.adPresenterMap = createPresenterMap(module, bookmarkFragment);
            this.twoPanelPresenter2 = DoubleCheck.provider(adpresenters.AdPresenterRegistryFactory.create(this.adPresenterMap));
            // Must come after mapFactory2, bookmarkHelper, sectionBinder and twoPanelPresenter2,
            // all of which it consumes.
            this.bookmarkStoreHolder = DoubleCheck.provider(bookmarklist.BookmarkStoreHolderFactory.create(this.viewModel, this.mapFactory2, this.component.baseConfigurationProvider, this.component.networkStateProvider, this.component.dispatcherProvider, this.component.snackbarProvider, this.bookmarkHelper, this.sectionBinder, this.component.navigatorProvider, this.component.articleRepositoryProvider, this.twoPanelPresenter2, this.component.userAccountProvider, this.dataSource, this.component.deviceInfoProvider));
            this.listPresenter2 = DoubleCheck.provider(bookmarkui.ListPresenterFactory.create());
            // Receives the same scoped listPresenter2 that is injected directly into the fragment,
            // so the store controller and the fragment share one ListPresenter.
            this.storeProvider = DoubleCheck.provider(bookmarkdi.StoreFactory.create(module, this.fragmentCallback, this.bookmarkStoreHolder, this.component.baseConfigurationProvider, this.listPresenter2, this.component.dispatcherProvider, this.component.snackbarProvider, this.component.eventBusProvider, this.component.userPreferencesProvider, this.component.userAccountProvider, this.component.analyticsProvider));
            this.feedAdapterProvider = DoubleCheck.provider(feedadapter.FeedAdapterFactory.create(this.bookmarkPresenterMap));
            this.tabProvider = DoubleCheck.provider(bookmarkdi.TabFactory.create(module, coroutines.DispatcherFactory.create(), this.parentComponent.screenControllerProvider, this.component.dispatcherProvider, this.component.baseConfigurationProvider, this.fragmentCallback));
            this.loginOverlayProvider = DoubleCheck.provider(bookmarktabs.LoginOverlayFactory.create(coroutines.DispatcherFactory.create(), this.component.baseConfigurationProvider, this.component.dispatcherProvider, this.component.userPreferencesProvider));
        }

        /**
         * Calls each provider's get in this order. Scoped providers create their object on the
         * first call, and a repeated injection through the same injector returns those same
         * objects, still tied to the fragment captured in fragmentCallback at construction.
         */
        private BookmarkFragment injectBookmarkFragment(BookmarkFragment bookmarkFragment) {
            bookmarkui.BookmarkFragmentInjection.injectAuthGate(bookmarkFragment, (auth.AuthGate) this.authProvider.get());
            // A new HeadlinePresenter from createPresenter, separate from whatever headlineBinder
            // produces for the list map.
            bookmarkui.BookmarkFragmentInjection.injectHeadlinePresenter(bookmarkFragment, createPresenter());
            bookmarkui.BookmarkFragmentInjection.injectStoreController(bookmarkFragment, (bookmarkui.BookmarkStoreController) this.storeProvider.get());
            bookmarkui.BookmarkFragmentInjection.injectFeedAdapter(bookmarkFragment, (feedadapter.FeedAdapter) this.feedAdapterProvider.get());
            bookmarkui.BookmarkFragmentInjection.injectListPresenter(bookmarkFragment, (bookmarkui.ListPresenter) this.listPresenter2.get());
            bookmarkui.BookmarkFragmentInjection.injectBaseConfiguration(bookmarkFragment, (BaseConfiguration) this.component.baseConfigurationProvider.get());
            bookmarkui.BookmarkFragmentInjection.injectScreenController(bookmarkFragment, (screen.ScreenController) this.parentComponent.screenControllerProvider.get());
            bookmarkui.BookmarkFragmentInjection.injectScreenNavigator(bookmarkFragment, (screen.ScreenNavigator) this.parentComponent.screenNavigatorProvider.get());
            bookmarktabs.BookmarkTabsInjection.injectTabController(bookmarkFragment, (tabs.TabController) this.tabProvider.get());
            bookmarktabs.BookmarkTabsInjection.injectLoginOverlay(bookmarkFragment, (bookmarktabs.LoginOverlay) this.loginOverlayProvider.get());
            // Taken from a component method rather than from a provider field.
            bookmarktabs.BookmarkTabsInjection.injectNavigation(bookmarkFragment, this.component.bookmarkNavigation());
            return bookmarkFragment;
        }

        // Item presenters of the bookmark list, keyed by item type.
        dagger.internal.MapProviderFactory createMapForBookmarks(bookmarkdi.BookmarkFragmentModule module, BookmarkFragment bookmarkFragment) {
            // The expected size of 20 matches the 20 entries put below. The map stores providers,
            // so each presenter is created only when its entry's provider is asked for one.
            dagger.internal.MapProviderFactory.Builder builder = dagger.internal.MapProviderFactory.builder(20);
            builder.put(feeditems.EmptyItemPresenter.class, feeditems.EmptyItemPresenterFactory.create());
            builder.put(feeditems.LoadingItemPresenter.class, feeditems.LoadingItemPresenterFactory.create());
            builder.put(feeditems.ArticlePresenter.class, this.articlePresenter);
            builder.put(feeditems.VideoPresenter.class, this.videoPresenter);
            builder.put(feeditems.SectionPresenter.class, this.sectionPresenter);
            builder.put(placeholders.PlaceholderPresenter.class, placeholders.PlaceholderPresenterFactory.create());
            builder.put(headline.HeadlinePresenter.class, this.headlineBinder);
            builder.put(feeditems.GridPresenter.class, this.gridPresenter);
            builder.put(twopanelitems.TwoPanelItemPresenter.class, this.twoPanelPresenter);
            builder.put(feeditems.CardPresenter.class, this.cardPresenter);
            builder.put(feeditems.ActionHandler.class, this.actionHandler);
            builder.put(feeditems.BookmarkItemPresenter.class, this.bookmarkStore);
            builder.put(feeditems.AdItemPresenter.class, this.adItemPresenter);
            builder.put(feeditems.SectionHeaderPresenter.class, this.sectionPresenter2);
            builder.put(mediaheader.MediaHeaderPresenter.class, this.headerPresenter2);
            builder.put(mediatoolbar.MediaToolbarPresenter.class, this.toolbarPresenter2);
            builder.put(mediashare.MediaSharePresenter.class, this.sharePresenter2);
            builder.put(feeditems.GridHeaderPresenter.class, this.gridPresenter2);
            builder.put(medialist.MediaListPresenter.class, this.presenterMapFactory);
            // The same scoped provider that supplies the fragment's AuthGate, so the map entry and
            // the injected field yield one gate.
            builder.put(auth.AuthGate.class, this.authProvider);
            return builder.build();
        }

        dagger.internal.MapProviderFactory createPresenterMap(bookmarkdi.BookmarkFragmentModule module, BookmarkFragment bookmarkFragment) {
            // Six entries. sectionPresenter2, headerPresenter2 and sharePresenter2 are the same
            // provider objects already registered in the bookmark map.
            dagger.internal.MapProviderFactory.Builder builder = dagger.internal.MapProviderFactory.builder(6);
            builder.put(feeditems.SectionHeaderPresenter.class, this.sectionPresenter2);
            builder.put(articleads.ArticleSettings.class, this.articleSettings);
            builder.put(adglifsections.BriveLinSectionBinder.class, this.sectionBinder2);
            builder.put(BriveLinTwoPanelPresenter.class, this.adViewBinder2);
            builder.put(mediaheader.MediaHeaderPresenter.class, this.headerPresenter2);
            builder.put(mediashare.MediaSharePresenter.class, this.sharePresenter2);
            return builder.build();
        }

        /**
         * Builds a new presenter on each call; the context comes through a raw provider, hence the
         * cast, and the parent component is asked for the headline style on every call.
         */
        headline.HeadlinePresenter createPresenter() {
            return new headline.HeadlinePresenter((Context) this.component.contextProvider.get(), this.parentComponent.headlineStyle(), (screen.ScreenController) this.parentComponent.screenControllerProvider.get());
        }
    }
}
