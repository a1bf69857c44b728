/*
 * Wires dependency injection for several Android screens, widgets and services with Dagger. A
 * builder takes the one module a caller must supply, creates every other module itself and builds
 * the component. Each nested injector keeps the component, and the fragment injectors also keep an
 * activity-level subcomponent; calling inject fills the target's fields through MembersInjector
 * calls. The search result injector builds a large provider graph in its constructor in two steps,
 * and later providers read fields set by earlier ones, so the order of assignments matters.
 * Providers wrapped in DoubleCheck yield one shared instance per injector; unwrapped ones build a
 * new object on each get.
 */
package app.di2;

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
import jalvero.tordeno.base.AppEventBus;
import jalvero.tordeno.base.context.TordenoContextProvider;
import jalvero.tordeno.base.service.PreferenceServiceImpl;
import jalvero.tordeno.feed.list.articles.web.WebArticleLoader_Factory;
import jalvero.tordeno.feed.search.ui.SearchFragment;
import jalvero.tordeno.feed.search.ui.SearchResultFragment;
import jalvero.tordeno.feed.search.ui.SearchResultViewModel;
import jalvero.tordeno.menu.drawer.view.SectionMenuFragment;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelActivity;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelActivity_MembersInjector;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelViewModel;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelViewModel_Factory;

/**
 * Groups the component builder and one injector per injection target as private nested classes.
 */
public abstract class AppComponent {

    /**
     * Collects the application module and builds the full component from it plus freshly created
     * defaults for every other module.
     */
    private static final class Builder implements AppComponent2.Builder {
        /**
         * Stays null until appModule is called; build refuses to proceed while it is null.
         */
        private app.di3.AppModule appModule;

        @Override
        public Builder appModule(app.di3.AppModule appModule) {
            // checkNotNull throws NullPointerException at once on a null module, so a bad argument
            // fails here rather than later in build. Returning this lets calls be chained.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        @Override
        public AppComponent2 build() {
            // Throws IllegalStateException if appModule was never called, so callers must set the
            // module before building. Each call to build creates new module instances, so two
            // builds share only the supplied AppModule.
            Preconditions.checkBuilderRequirement(appModule, app.di3.AppModule.class);
            // Every module except AppModule is created with its no-argument constructor, so none
            // of them can be configured from outside the builder.
            return new AppComponentImpl(appModule, new injection.CoreModule(), new paging.PagingModule(),
                    new app.feed.di2.NewsFeedModule(), new app.di3.AdsModule(), new viewmodel.ViewModelModule(),
                    new viewmodel.ViewModelBindingsModule(), new searchfeed.SearchModule(),
                    new app.di4.NavigationModule(), new brileno.BrileNo(), new scheduling.SchedulerModule(),
                    new injection.DataModule(), new app.bookmark2.BookmarkModule(), new media.MediaModule(),
                    new launcher.LauncherModule(), new feedlist.FeedListModule(), new app.brivelin.BriveLinModule(),
                    new brivelin.BriveLinUiModule(), new banner.BannerModule(), new helpers.HelpersModule(),
                    new config.ConfigModule());
        }
    }

    /**
     * Injects the two-panel activity using bindings read from the component.
     */
    private static final class BriveLinTwoPanelInjector implements brivelin.BriveLinTwoPanelActivitySubcomponent {
        private final BriveLinTwoPanelInjector self = this;
        private final AppComponentImpl component;

        BriveLinTwoPanelInjector(AppComponentImpl component, BriveLinTwoPanelActivity instance) {
            this.component = component;
        }

        private BriveLinTwoPanelActivity injectBriveLinTwoPanelActivity(BriveLinTwoPanelActivity instance) {
            // Sets the activity's Android injector from the component before the presenter, so
            // both fields are filled by the time inject returns.
            injectable.InjectableActivity_MembersInjector.injectAndroidInjector(
                    instance, component.dispatchingAndroidInjector());
            // createBriveLinTwoPanelViewModel is called once per injection, so each activity
            // instance receives its own view model.
            BriveLinTwoPanelActivity_MembersInjector.injectPresenter(
                    instance, createBriveLinTwoPanelViewModel());
            return instance;
        }

        /**
         * Built directly with new rather than through a provider, so nothing is cached. Each call
         * yields a separate view model over the component's repository and tracker.
         */
        BriveLinTwoPanelViewModel createBriveLinTwoPanelViewModel() {
            return new BriveLinTwoPanelViewModel(
                    component.briveLinRepository(), component.briveLinTracker());
        }

        @Override
        public void inject(BriveLinTwoPanelActivity instance) {
            injectBriveLinTwoPanelActivity(instance);
        }
    }

    /**
     * Injects the widget configuration activity, whose only dependency is the preference service.
     */
    private static final class AppWidgetConfigInjector
            implements injection.AppWidgetConfigActivitySubcomponent {
        private final AppWidgetConfigInjector self = this;
        private final AppComponentImpl component;

        AppWidgetConfigInjector(
                AppComponentImpl component, AppWidgetConfigActivity instance) {
            this.component = component;
        }

        private AppWidgetConfigActivity injectAppWidgetConfigActivity(
                AppWidgetConfigActivity instance) {
            // The provider is a raw Provider whose get returns Object, so the cast is needed. If
            // the binding yields any type other than PreferenceServiceImpl, a ClassCastException
            // is thrown at injection time.
            appwidget.AppWidgetConfigActivity_MembersInjector.injectPreferenceService(
                    instance, (PreferenceServiceImpl) component.preferenceServiceProvider.get());
            return instance;
        }

        @Override
        public void inject(AppWidgetConfigActivity instance) {
            injectAppWidgetConfigActivity(instance);
        }
    }

    /**
     * Injects the widget itself with the same preference service binding used by the configuration
     * activity.
     */
    private static final class AppWidgetInjector implements injection.AppWidgetSubcomponent {
        private final AppWidgetInjector self = this;
        private final AppComponentImpl component;

        AppWidgetInjector(AppComponentImpl component, AppWidget instance) {
            this.component = component;
        }

        private AppWidget injectAppWidget(AppWidget instance) {
            // Uses the same cast as the configuration injector, so it depends on the same concrete
            // type.
            appwidget.AppWidget_MembersInjector.injectPreferenceService(
                    instance, (PreferenceServiceImpl) component.preferenceServiceProvider.get());
            return instance;
        }

        @Override
        public void inject(AppWidget instance) {
            injectAppWidget(instance);
        }
    }

    /**
     * Injects the dark widget service with the component's widget data provider.
     */
    private static final class AppWidgetServiceDarkMembersInjector
            implements injection.AppWidgetServiceDarkSubcomponent {
        private final AppWidgetServiceDarkMembersInjector self = this;
        private final AppComponentImpl component;

        AppWidgetServiceDarkMembersInjector(
                AppComponentImpl component, AppWidgetServiceDark instance) {
            this.component = component;
        }

        private AppWidgetServiceDark injectAppWidgetServiceDark(AppWidgetServiceDark instance) {
            // The raw provider result is cast to AppWidgetDataProvider, so the binding must yield
            // that type or injection throws ClassCastException.
            appwidget.AppWidgetServiceDark_MembersInjector.injectAppWidgetDataProvider(
                    instance, (appwidget.AppWidgetDataProvider) component.appWidgetDataProviderProvider.get());
            return instance;
        }

        @Override
        public void inject(AppWidgetServiceDark instance) {
            injectAppWidgetServiceDark(instance);
        }
    }

    /**
     * Injects the light widget service. Its wiring matches the dark variant, reading the same data
     * provider binding.
     */
    private static final class AppWidgetServiceInjector
            implements injection.AppWidgetServiceSubcomponent {
        private final AppWidgetServiceInjector self = this;
        private final AppComponentImpl component;

        AppWidgetServiceInjector(
                AppComponentImpl component, AppWidgetService instance) {
            this.component = component;
        }

        private AppWidgetService injectAppWidgetService(AppWidgetService instance) {
            // Reads the same component provider as the dark service, with the same cast
            // requirement.
            appwidget.AppWidgetService_MembersInjector.injectAppWidgetDataProvider(
                    instance, (appwidget.AppWidgetDataProvider) component.appWidgetDataProviderProvider.get());
            return instance;
        }

        @Override
        public void inject(AppWidgetService instance) {
            injectAppWidgetService(instance);
        }
    }

    /**
     * Injects the deep link activity with nothing but the component's dispatching Android
     * injector.
     */
    private static final class DeepLinkInjector implements DeepLinkComponent {
        private final DeepLinkInjector self = this;
        private final AppComponentImpl component;

        DeepLinkInjector(
                AppComponentImpl component, DeepLinkActivity instance) { this.component = component; }

        private DeepLinkActivity injectDeepLinkActivity(DeepLinkActivity instance) {
            // The activity receives the component-wide dispatching injector, which it can use to
            // inject its own children.
            deeplink.DeepLinkActivity_MembersInjector.injectAndroidInjector(
                    instance, component.dispatchingAndroidInjector());
            return instance;
        }

        @Override
        public void inject(DeepLinkActivity instance) { injectDeepLinkActivity(instance); }
    }

    /**
     * Injects the admin log viewer fragment.
     */
    private static final class AdminLogViewerFragmentInjector
            implements injection.AdminLogViewerFragmentSubcomponent {
        private final AdminLogViewerFragmentInjector self = this;
        private final AppComponentImpl component;

        AdminLogViewerFragmentInjector(
                AppComponentImpl component, AdminLogViewerFragment instance) { this.component = component; }

        private AdminLogViewerFragment injectAdminLogViewerFragment(AdminLogViewerFragment instance) {
            // A new LogViewModel is constructed with no arguments on each injection, so it shares
            // no state with other screens.
            adminlog.AdminLogViewerFragment_MembersInjector.injectLogViewModel(
                    instance, new app.admin.log.LogViewModel());
            return instance;
        }

        @Override
        public void inject(AdminLogViewerFragment instance) { injectAdminLogViewerFragment(instance); }
    }

    /**
     * Builds and holds the provider graph for the search result fragment. That graph mixes
     * component-level and activity-level bindings with bindings local to this fragment.
     */
    private static final class SearchResultFragmentInjector
            implements injection.SearchResultFragmentSubcomponent {
        /**
         * All provider fields are raw and package-private, and they are assigned across initialize
         * and initialize2. They are declared in a different order from the one in which they are
         * assigned, so the declaration order says nothing about dependencies.
         */
        Provider textScalerProvider;
        Provider videoAutoplayPolicyProvider;
        Provider playerControllerProvider;
        Provider videoItemViewModelProvider;
        Provider adItemViewModelProvider;
        Provider adViewModelProvider;
        Provider podcastItemViewModelProvider;
        Provider castItemViewModelProvider;
        Provider audioItemViewModelProvider;
        Provider sectionItemViewModelProvider;
        Provider playbackItemViewModelProvider;
        Provider viewModelMapProvider;
        Provider viewModelFactoryProvider;
        Provider feedContextProvider;
        Provider impressionTrackerProvider;
        Provider briveLinPanelViewModelProvider;
        Provider briveLinTwoPanelViewModelProvider;
        Provider sharedViewModelMapProvider;
        Provider sharedViewModelFactoryProvider;
        Provider layoutConfigProvider;
        Provider feedAdapterProvider;
        Provider scrollStateHolderProvider;
        Provider feedListControllerProvider;
        Provider itemViewModelFactoryProvider;
        Provider toolbarDataProviderProvider;
        Provider feedPresenterHolderProvider;
        Provider feedPresenterProvider;
        Provider feedViewModelProvider;
        Provider provideFragmentProvider;
        Provider searchQueryProvider;
        Provider feedLoaderProvider;
        Provider searchResultViewModelProvider;
        Provider textStylerProvider;
        Provider itemSizeCalculatorProvider;
        Provider largeArticleItemViewModelProvider;
        Provider smallArticleItemViewModelProvider;
        Provider campaignPresenterProvider;
        Provider campaignItemViewModelProvider;
        Provider searchHeaderViewModelProvider;
        Provider shareItemViewModelProvider;
        Provider footerViewModelProvider;
        Provider fontLoaderProvider;
        Provider fontResolverProvider;
        Provider webArticleLoaderProvider;
        Provider webItemViewModelProvider;
        Provider loadingItemViewModelProvider;
        Provider errorItemViewModelProvider;
        private final SearchResultFragmentInjector self = this;
        /**
         * Supplies application-wide providers that every graph in this document reads.
         */
        private final AppComponentImpl component;
        /**
         * Supplies per-activity providers such as pager state, navigation controller, ad slot and
         * activity UI state.
         */
        private final ActivitySubcomponentImpl activitySubcomponent;
        /**
         * Kept so searchRouting can pass it to the routing factory after construction has
         * finished.
         */
        private final app.search.di.SearchFeedModule searchFeedModule;

        SearchResultFragmentInjector(
                AppComponentImpl component,
                ActivitySubcomponentImpl activitySubcomponent,
                app.search.di.SearchFeedModule searchFeedModule,
                SearchResultFragment instance) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
            this.searchFeedModule = searchFeedModule;
            // initialize must run before initialize2. The second step reads providers assigned in
            // the first, such as textScaler, videoAutoplayPolicy, playerController, textStyler,
            // itemSizeCalculator and feedPresenter. Reversing the calls would hand null providers
            // to the factories.
            initialize(searchFeedModule, instance);
            initialize2(searchFeedModule, instance);
        }

        private void initialize(
                app.search.di.SearchFeedModule searchFeedModule, SearchResultFragment instance) {
            // Wrapped in DoubleCheck, so one holder is created lazily and reused for every later
            // get within this injector.
            feedPresenterHolderProvider =
                    DoubleCheck.provider(
                            searchfeed.SearchFeedModule_ProvideFeedPresenterHolderFactory.create(
                                    searchFeedModule,
                                    component.applicationContextProvider,
                                    component.feedRepositoryProvider,
                                    component.searchRepositoryProvider));
            // Depends on the cached holder and is cached itself. The search result view model, the
            // feed loader consumers, the feed adapter and the list controller therefore all see a
            // single presenter.
            feedPresenterProvider =
                    DoubleCheck.provider(
                            searchfeed.SearchFeedModule_ProvideFeedPresenterFactory.create(
                                    searchFeedModule,
                                    feedPresenterHolderProvider,
                                    activitySubcomponent.pagerStateProvider,
                                    searchmapping.SearchResultMapper_Factory.create(),
                                    component.tordenoContextProviderProvider,
                                    component.appSchedulersProvider,
                                    component.mediaConfigProvider,
                                    component.feedServiceProvider,
                                    component.connectivityProvider,
                                    activitySubcomponent.feedTabProvider));
            // Cached, so the SearchResultViewModel built by the provider and the one built by
            // searchResultViewModel() both receive the same feed view model.
            feedViewModelProvider =
                    DoubleCheck.provider(
                            searchui.SearchFeedViewModel_Factory.create(
                                    injection.MainDispatcherFactory.create(),
                                    component.preferenceServiceProvider,
                                    component.feedServiceProvider,
                                    feedPresenterProvider));
            // Wraps the fragment being injected so module factories can take it as a dependency.
            // The feed list controller and the toolbar data provider both use it.
            provideFragmentProvider = InstanceFactory.create(instance);
            // The query is resolved once per injector, so the feed loader and the feed context
            // both use the same query.
            searchQueryProvider =
                    DoubleCheck.provider(
                            searchfeed.SearchFeedModule_ProvideSearchQueryFactory.create(searchFeedModule));
            // Cached feed loader built from the query. The feed adapter takes it later, which is
            // why it must be assigned before that step in initialize2.
            feedLoaderProvider =
                    DoubleCheck.provider(
                            searchfeed.SearchFeedModule_ProvideFeedLoaderFactory.create(
                                    searchFeedModule,
                                    time.TimeProvider_Factory.create(),
                                    component.analyticsProvider,
                                    component.tordenoContextProviderProvider,
                                    component.appSchedulersProvider,
                                    searchQueryProvider));
            // Not wrapped in DoubleCheck, so each get from the view model map creates a new
            // SearchResultViewModel. Only its presenter and feed view model inputs are shared.
            searchResultViewModelProvider =
                    searchui.SearchResultViewModel_Factory.create(
                            feedPresenterProvider,
                            component.appEventBusProvider,
                            time.TimeProvider_Factory.create(),
                            component.eventTrackerProvider,
                            feedViewModelProvider);
            // Unscoped, so each consumer gets its own styler. The large article, small article and
            // ad item view models all read this same provider field.
            textStylerProvider =
                    typography.TextStyler_Factory.create(
                            component.mediaConfigProvider,
                            component.fontSizeProvider,
                            component.colorSchemeProvider,
                            formatting.NumberFormatter_Factory.create());
            // Assigned here because both article view models below and the ad and podcast view
            // models in initialize2 depend on it.
            itemSizeCalculatorProvider =
                    feeditem.ItemSizeCalculator_Factory.create(
                            component.deviceInfoProvider,
                            component.screenSizeProvider,
                            component.preferenceServiceProvider);
            // The large and small article view models take identical dependency lists; only the
            // produced type differs.
            largeArticleItemViewModelProvider =
                    feeditem.LargeArticleItemViewModel_Factory.create(
                            injection.IoDispatcherFactory.create(),
                            textStylerProvider,
                            component.appEventBusProvider,
                            component.dateFormatterProvider,
                            component.mediaConfigProvider,
                            component.tordenoContextProviderProvider,
                            itemSizeCalculatorProvider);
            smallArticleItemViewModelProvider =
                    feeditem.SmallArticleItemViewModel_Factory.create(
                            injection.IoDispatcherFactory.create(),
                            textStylerProvider,
                            component.appEventBusProvider,
                            component.dateFormatterProvider,
                            component.mediaConfigProvider,
                            component.tordenoContextProviderProvider,
                            itemSizeCalculatorProvider);
            // Cached, so the campaign item view models and the feed adapter share one campaign
            // presenter within this injector.
            campaignPresenterProvider =
                    DoubleCheck.provider(
                            campaign.CampaignPresenter_Factory.create(
                                    activitySubcomponent.analyticsContextProvider,
                                    component.analyticsProvider,
                                    component.preferenceServiceProvider,
                                    component.adminHelperProvider,
                                    activitySubcomponent.navigationControllerProvider));
            // Each get creates a new campaign item view model, but all of them reuse the single
            // cached campaign presenter.
            campaignItemViewModelProvider =
                    feeditem.CampaignItemViewModel_Factory.create(
                            component.analyticsProvider,
                            component.appEventBusProvider,
                            campaignPresenterProvider,
                            component.dtmAnalyticsProvider);
            // Combines application context with activity-level context and UI state, so it can
            // only be built inside an activity subcomponent.
            searchHeaderViewModelProvider =
                    searchheader.SearchHeaderViewModel_Factory.create(
                            component.applicationContextProvider,
                            activitySubcomponent.activityContextProvider,
                            activitySubcomponent.activityUiStateProvider);
            shareItemViewModelProvider =
                    feeditem.ShareItemViewModel_Factory.create(
                            activitySubcomponent.navigationControllerProvider,
                            activitySubcomponent.shareHelperProvider,
                            sharing.ShareIntentBuilder_Factory.create());
            footerViewModelProvider =
                    feedfooter.FooterViewModel_Factory.create(
                            activitySubcomponent.activityContextProvider, component.appEventBusProvider);
            // Neither the loader nor the font cache factory is wrapped in DoubleCheck, so nothing
            // here caches them across gets.
            fontLoaderProvider = typography.FontLoader_Factory.create(typography.FontCache_Factory.create());
            fontResolverProvider = typography.FontResolver_Factory.create(fontLoaderProvider);
            // Draws its navigation controller and web view pool from the activity subcomponent, so
            // web items share the activity's pool.
            webArticleLoaderProvider =
                    WebArticleLoader_Factory.create(
                            activitySubcomponent.navigationControllerProvider,
                            activitySubcomponent.webViewPoolProvider);
            webItemViewModelProvider =
                    feeditem.WebItemViewModel_Factory.create(
                            injection.IoDispatcherFactory.create(),
                            activitySubcomponent.navigationControllerProvider,
                            fontResolverProvider,
                            component.tordenoContextProviderProvider,
                            component.appEventBusProvider,
                            webview.WebViewSettings_Factory.create(),
                            webArticleLoaderProvider);
            loadingItemViewModelProvider =
                    feeditem.LoadingItemViewModel_Factory.create(
                            component.appEventBusProvider, component.tordenoContextProviderProvider);
            errorItemViewModelProvider = feeditem.ErrorItemViewModel_Factory.create(component.appEventBusProvider);
            // Assigned at the end of the first step because the video item view model built in
            // initialize2 needs it.
            textScalerProvider = typography.TextScaler_Factory.create(component.fontSizeProvider);
            videoAutoplayPolicyProvider = video.VideoAutoplayPolicy_Factory.create(component.appEventBusProvider);
            // Reads the activity's player provider, so video items play through that activity's
            // player.
            playerControllerProvider = player.PlayerController_Factory.create(activitySubcomponent.playerProvider);
        }

        private void initialize2(
                app.search.di.SearchFeedModule searchFeedModule, SearchResultFragment instance) {
            // Must follow the three providers assigned at the end of initialize; before them the
            // fields would still be null.
            videoItemViewModelProvider =
                    feeditem.VideoItemViewModel_Factory.create(
                            textScalerProvider,
                            videoAutoplayPolicyProvider,
                            playerControllerProvider,
                            component.tordenoContextProviderProvider,
                            component.linkHandlerProvider,
                            component.appEventBusProvider);
            // Both the ad item and the ad view model get a fresh AdRequestBuilder factory. They
            // share the component's ad config, targeting, loader and consent providers and the
            // activity's ad slot.
            adItemViewModelProvider =
                    feeditem.AdItemViewModel_Factory.create(
                            injection.IoDispatcherFactory.create(),
                            textStylerProvider,
                            itemSizeCalculatorProvider,
                            component.appEventBusProvider,
                            component.dateFormatterProvider,
                            component.applicationContextProvider,
                            adview.AdRequestBuilder_Factory.create(),
                            component.adConfigProvider,
                            activitySubcomponent.adSlotProvider,
                            component.adTargetingProvider,
                            component.adLoaderProvider,
                            component.consentProvider);
            // Stored as the bare factory with no DoubleCheck wrapper. The cast in the podcast
            // binding below relies on this.
            adViewModelProvider =
                    adview.AdViewModel_Factory.create(
                            component.applicationContextProvider,
                            adview.AdRequestBuilder_Factory.create(),
                            component.adConfigProvider,
                            activitySubcomponent.adSlotProvider,
                            component.adTargetingProvider,
                            component.adLoaderProvider,
                            component.consentProvider);
            // The cast only succeeds because adViewModelProvider holds an AdViewModel_Factory.
            // Wrapping that field in DoubleCheck would make this line throw ClassCastException.
            podcastItemViewModelProvider =
                    podcast.PodcastItemViewModel_Factory.create(
                            component.audioRepositoryProvider,
                            component.audioQueueProvider,
                            component.playbackStateProvider,
                            component.mediaSessionProvider,
                            itemSizeCalculatorProvider,
                            component.mediaPlayerProvider,
                            (adview.AdViewModel_Factory) adViewModelProvider);
            castItemViewModelProvider =
                    cast.CastItemViewModel_Factory.create(
                            component.castContextProvider,
                            component.castStateProvider,
                            component.mediaPlayerProvider,
                            component.appEventBusProvider);
            // Depends only on the media player, and it is listed in both the regular and shared
            // view model maps.
            audioItemViewModelProvider = audioplayer.AudioItemViewModel_Factory.create(component.mediaPlayerProvider);
            sectionItemViewModelProvider =
                    feeditem.SectionItemViewModel_Factory.create(
                            component.feedServiceProvider,
                            component.preferenceServiceProvider,
                            activitySubcomponent.navigationControllerProvider);
            playbackItemViewModelProvider =
                    playback.PlaybackItemViewModel_Factory.create(
                            component.appEventBusProvider,
                            component.playbackStateProvider,
                            component.mediaSessionProvider,
                            component.mediaPlayerProvider);
            // createViewModelMap reads the item provider fields when it runs, so it has to come
            // after all twenty of them are assigned. Calling it earlier would put null providers
            // into the map.
            viewModelMapProvider = createViewModelMap(searchFeedModule, instance);
            // A cached factory that turns the class-keyed map into view model instances for the
            // feed adapter.
            viewModelFactoryProvider =
                    DoubleCheck.provider(viewmodel.ViewModelFactory_Factory.create(viewModelMapProvider));
            // Built from the same cached search query the feed loader uses.
            feedContextProvider =
                    DoubleCheck.provider(
                            searchfeed.SearchFeedModule_ProvideFeedContextFactory.create(
                                    searchFeedModule, searchQueryProvider));
            // Cached, so one impression tracker serves the whole feed adapter for this injector.
            impressionTrackerProvider =
                    DoubleCheck.provider(impression.ImpressionTracker_Factory.create(component.appEventBusProvider));
            briveLinPanelViewModelProvider =
                    adglifpanel.BriveLinPanelViewModel_Factory.create(
                            component.briveLinConfigProvider,
                            component.briveLinRepositoryProvider,
                            component.briveLinTrackerProvider,
                            component.briveLinNavigatorProvider);
            briveLinTwoPanelViewModelProvider =
                    BriveLinTwoPanelViewModel_Factory.create(
                            component.briveLinRepositoryProvider, component.briveLinTrackerProvider);
            // Assigned after the two BriveLin view model providers because
            // createSharedViewModelMap reads them.
            sharedViewModelMapProvider = createSharedViewModelMap(searchFeedModule, instance);
            sharedViewModelFactoryProvider =
                    DoubleCheck.provider(
                            sharedviewmodel.SharedViewModelFactory_Factory.create(sharedViewModelMapProvider));
            layoutConfigProvider =
                    DoubleCheck.provider(
                            searchfeed.SearchFeedModule_ProvideLayoutConfigFactory.create(searchFeedModule));
            // Cached adapter that pulls together the loader, both view model factories, the
            // presenter, feed context, impression tracker, layout config and campaign presenter.
            // Every one of those must already be assigned at this point.
            feedAdapterProvider =
                    DoubleCheck.provider(
                            feedadapter.FeedAdapter_Factory.create(
                                    feedLoaderProvider,
                                    viewModelFactoryProvider,
                                    component.appEventBusProvider,
                                    component.videoPlayerProvider,
                                    component.tordenoContextProviderProvider,
                                    feedPresenterProvider,
                                    feedContextProvider,
                                    impressionTrackerProvider,
                                    component.feedServiceProvider,
                                    component.analyticsProvider,
                                    sharedViewModelFactoryProvider,
                                    layoutConfigProvider,
                                    campaignPresenterProvider,
                                    component.dtmAnalyticsProvider));
            // Cached, so the list controller built below and the fragment's injected field receive
            // the same scroll state holder.
            scrollStateHolderProvider = DoubleCheck.provider(feedui.ScrollStateHolder_Factory.create());
            // Takes the wrapped fragment, the cached adapter and the shared scroll state holder,
            // and is cached so repeated gets return one controller.
            feedListControllerProvider =
                    DoubleCheck.provider(
                            searchfeed.SearchFeedModule_ProvideFeedListControllerFactory.create(
                                    searchFeedModule,
                                    provideFragmentProvider,
                                    feedAdapterProvider,
                                    component.appEventBusProvider,
                                    scrollStateHolderProvider,
                                    component.tordenoContextProviderProvider,
                                    feedPresenterProvider,
                                    component.appSchedulersProvider,
                                    component.navigatorProvider));
            // Reads the same map as viewModelFactoryProvider but keeps its own cached factory
            // instance.
            itemViewModelFactoryProvider =
                    DoubleCheck.provider(feeditemfactory.ItemViewModelFactory_Factory.create(viewModelMapProvider));
            // Needs the fragment wrapper and the activity UI state, and is cached like the other
            // module-provided bindings.
            toolbarDataProviderProvider =
                    DoubleCheck.provider(
                            searchfeed.SearchFeedModule_ProvideToolbarDataProviderFactory.create(
                                    searchFeedModule,
                                    time.TimeProvider_Factory.create(),
                                    activitySubcomponent.activityUiStateProvider,
                                    component.tordenoContextProviderProvider,
                                    component.appEventBusProvider,
                                    provideFragmentProvider));
        }

        /**
         * Fills the fields inherited from the feed fragment base class first, then the toolbar
         * data provider declared on the search result fragment.
         */
        private SearchResultFragment injectSearchResultFragment(SearchResultFragment instance) {
            // searchResultViewModel() builds a new instance here instead of going through
            // searchResultViewModelProvider. Its presenter and feed view model are still the
            // cached ones.
            feedui.FeedFragment_MembersInjector.injectViewModel(instance, searchResultViewModel());
            feedui.FeedFragment_MembersInjector.injectRouting(instance, searchRouting());
            // Each get below returns the cached instance where the provider is
            // DoubleCheck-wrapped. The casts require the bindings to yield the named types or
            // injection throws ClassCastException.
            feedui.FeedFragment_MembersInjector.injectFeedListController(
                    instance, (feedui.FeedListController) feedListControllerProvider.get());
            feedui.FeedFragment_MembersInjector.injectItemViewModelFactory(
                    instance, (feeditemfactory.ItemViewModelFactory) itemViewModelFactoryProvider.get());
            feedui.FeedFragment_MembersInjector.injectScrollStateHolder(
                    instance, (feedui.ScrollStateHolder) scrollStateHolderProvider.get());
            feedui.FeedFragment_MembersInjector.injectAppEventBus(
                    instance, (AppEventBus) component.appEventBusProvider.get());
            // Activity UI state and controller come from the activity subcomponent, so every
            // fragment under that activity sees the same values.
            feedui.FeedFragment_MembersInjector.injectActivityUiState(
                    instance, (uistate.ActivityUiState) activitySubcomponent.activityUiStateProvider.get());
            feedui.FeedFragment_MembersInjector.injectActivityUiController(
                    instance, (uistate.ActivityUiController) activitySubcomponent.activityUiControllerProvider.get());
            // Assigned last because it is declared on the search result fragment itself rather
            // than the feed fragment base.
            searchui.SearchResultFragment_MembersInjector.injectToolbarDataProvider(
                    instance, (toolbar.ToolbarDataProvider) toolbarDataProviderProvider.get());
            return instance;
        }

        @Override
        public void inject(SearchResultFragment instance) {
            injectSearchResultFragment(instance);
        }

        /**
         * Builds the class-keyed provider map that backs the view model factories. It has twenty
         * entries, matching the expected size passed to the builder, and neither parameter is
         * read.
         */
        dagger.internal.MapProviderFactory createViewModelMap(app.search.di.SearchFeedModule searchFeedModule, SearchResultFragment instance) {
            dagger.internal.MapProviderFactory.Builder builder = dagger.internal.MapProviderFactory.builder(20);
            builder.put(SearchResultViewModel.class, searchResultViewModelProvider);
            // Divider, header and empty state view models are bound straight to their factories
            // because they depend on no field of this injector.
            builder.put(feeditem.DividerItemViewModel.class, feeditem.DividerItemViewModel_Factory.create());
            builder.put(feeditem.HeaderItemViewModel.class, feeditem.HeaderItemViewModel_Factory.create());
            builder.put(feeditem.LargeArticleItemViewModel.class, largeArticleItemViewModelProvider);
            builder.put(feeditem.SmallArticleItemViewModel.class, smallArticleItemViewModelProvider);
            builder.put(feeditem.CampaignItemViewModel.class, campaignItemViewModelProvider);
            builder.put(emptystate.EmptyStateViewModel.class, emptystate.EmptyStateViewModel_Factory.create());
            builder.put(searchheader.SearchHeaderViewModel.class, searchHeaderViewModelProvider);
            builder.put(feeditem.ShareItemViewModel.class, shareItemViewModelProvider);
            builder.put(feedfooter.FooterViewModel.class, footerViewModelProvider);
            builder.put(feeditem.WebItemViewModel.class, webItemViewModelProvider);
            builder.put(feeditem.LoadingItemViewModel.class, loadingItemViewModelProvider);
            builder.put(feeditem.ErrorItemViewModel.class, errorItemViewModelProvider);
            builder.put(feeditem.VideoItemViewModel.class, videoItemViewModelProvider);
            builder.put(feeditem.AdItemViewModel.class, adItemViewModelProvider);
            builder.put(podcast.PodcastItemViewModel.class, podcastItemViewModelProvider);
            builder.put(cast.CastItemViewModel.class, castItemViewModelProvider);
            builder.put(audioplayer.AudioItemViewModel.class, audioItemViewModelProvider);
            builder.put(feeditem.SectionItemViewModel.class, sectionItemViewModelProvider);
            builder.put(playback.PlaybackItemViewModel.class, playbackItemViewModelProvider);
            // Entries map each class to a provider, so instances are created only when the factory
            // asks for that class.
            return builder.build();
        }

        /**
         * Holds the six view models served through the shared factory. The ad item, podcast and
         * audio item view models appear here and in the regular map with the same provider
         * objects.
         */
        dagger.internal.MapProviderFactory createSharedViewModelMap(app.search.di.SearchFeedModule searchFeedModule, SearchResultFragment instance) {
            dagger.internal.MapProviderFactory.Builder builder = dagger.internal.MapProviderFactory.builder(6);
            builder.put(feeditem.AdItemViewModel.class, adItemViewModelProvider);
            builder.put(adview.AdViewModel.class, adViewModelProvider);
            builder.put(adglifpanel.BriveLinPanelViewModel.class, briveLinPanelViewModelProvider);
            builder.put(BriveLinTwoPanelViewModel.class, briveLinTwoPanelViewModelProvider);
            builder.put(podcast.PodcastItemViewModel.class, podcastItemViewModelProvider);
            builder.put(audioplayer.AudioItemViewModel.class, audioItemViewModelProvider);
            return builder.build();
        }

        /**
         * Creates a new view model on every call, with a new TimeProvider constructed directly.
         * The presenter, event bus, tracker and feed view model come from their providers.
         */
        SearchResultViewModel searchResultViewModel() {
            return new SearchResultViewModel((feed.presenter.FeedPresenter) feedPresenterProvider.get(),
                    (AppEventBus) component.appEventBusProvider.get(),
                    new time.TimeProvider(), (tracking.EventTracker) component.eventTrackerProvider.get(),
                    (searchui.SearchFeedViewModel) feedViewModelProvider.get());
        }

        /**
         * Produces a new routing object on each call from the stored module, the activity, the
         * keyboard controller and the activity UI state.
         */
        searchui.SearchRouting searchRouting() {
            return searchfeed.SearchFeedModule_ProvideRoutingFactory.provideRouting(
                    searchFeedModule,
                    (androidx.fragment.app.u_2) activitySubcomponent.activityProvider.get(),
                    activitySubcomponent.keyboardController(),
                    (uistate.ActivityUiState) activitySubcomponent.activityUiStateProvider.get());
        }
    }

    /**
     * Injects the search entry fragment from component and activity bindings only, so it keeps no
     * providers of its own.
     */
    private static final class SearchFragmentInjector implements injection.SearchFragmentSubcomponent {
        private final SearchFragmentInjector self = this;
        private final AppComponentImpl component;
        private final ActivitySubcomponentImpl activitySubcomponent;

        SearchFragmentInjector(
                AppComponentImpl component,
                ActivitySubcomponentImpl activitySubcomponent,
                SearchFragment instance
        ) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        private SearchFragment injectSearchFragment(SearchFragment instance) {
            // The event bus and context provider come from the component; the UI state, navigator
            // and keyboard controller come from the activity subcomponent.
            searchui.SearchFragment_MembersInjector.injectAppEventBus(
                    instance, (AppEventBus) component.appEventBusProvider.get());
            searchui.SearchFragment_MembersInjector.injectTordenoContextProvider(
                    instance, (TordenoContextProvider) component.tordenoContextProviderProvider.get());
            searchui.SearchFragment_MembersInjector.injectActivityUiState(
                    instance, (uistate.ActivityUiState) activitySubcomponent.activityUiStateProvider.get());
            searchui.SearchFragment_MembersInjector.injectActivityNavigator(
                    instance, activitySubcomponent.activityNavigator());
            searchui.SearchFragment_MembersInjector.injectKeyboardController(
                    instance, activitySubcomponent.keyboardController());
            // Both dispatchers are obtained through static provide methods on each injection
            // rather than through provider fields.
            searchui.SearchFragment_MembersInjector.injectDefaultDispatcher(
                    instance, injection.DefaultDispatcherFactory.provideDefaultDispatcher());
            searchui.SearchFragment_MembersInjector.injectIoDispatcher(
                    instance, injection.IoDispatcherFactory.provideIoDispatcher());
            return instance;
        }

        @Override
        public void inject(SearchFragment instance) {
            injectSearchFragment(instance);
        }
    }

    /**
     * Injects the section menu fragment. Its view model is built from a small local graph set up
     * in the constructor.
     */
    private static final class SectionMenuFragmentInjector
            implements injection.SectionMenuFragmentSubcomponent {
        Provider provideFragmentProvider;
        Provider sectionMenuSourceProvider;
        Provider sectionMenuViewModelProvider;
        private final SectionMenuFragmentInjector self = this;
        private final AppComponentImpl component;
        private final ActivitySubcomponentImpl activitySubcomponent;

        SectionMenuFragmentInjector(
                AppComponentImpl component,
                ActivitySubcomponentImpl activitySubcomponent,
                SectionMenuFragment instance) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
            // Runs before any inject call so the provider fields are set when
            // injectSectionMenuFragment reads them.
            initialize(instance);
        }

        private void initialize(SectionMenuFragment instance) {
            // Wraps the fragment so the view model factory can take it as a dependency.
            provideFragmentProvider = InstanceFactory.create(instance);
            // Unscoped, so the view model factory can obtain a new source from the application
            // context on each get.
            sectionMenuSourceProvider = sectionmenu.SectionMenuSource_Factory.create(
                    component.applicationContextProvider);
            // Cached, so repeated inject calls on this injector hand out the same view model. It
            // also combines the activity's drawer state with component-level section, menu config,
            // event bus and context providers.
            sectionMenuViewModelProvider =
                    DoubleCheck.provider(
                            sectionmenu.SectionMenuViewModel_Factory.create(
                                    time.TimeProvider_Factory.create(),
                                    provideFragmentProvider,
                                    sectionMenuSourceProvider,
                                    component.sectionRepositoryProvider,
                                    component.menuConfigProvider,
                                    activitySubcomponent.drawerStateProvider,
                                    component.appEventBusProvider,
                                    component.tordenoContextProviderProvider));
        }

        private SectionMenuFragment injectSectionMenuFragment(SectionMenuFragment instance) {
            // The navigator, drawer controller and UI state come from the activity subcomponent;
            // the image loader, config helper and event bus come from the component.
            sectionmenuview.SectionMenuFragment_MembersInjector.injectActivityNavigator(
                    instance, activitySubcomponent.activityNavigator());
            sectionmenuview.SectionMenuFragment_MembersInjector.injectViewModel(
                    instance, (sectionmenu.SectionMenuViewModel) sectionMenuViewModelProvider.get());
            sectionmenuview.SectionMenuFragment_MembersInjector.injectImageLoader(
                    instance, component.imageLoader());
            sectionmenuview.SectionMenuFragment_MembersInjector.injectDrawerController(
                    instance, activitySubcomponent.drawerController());
            sectionmenuview.SectionMenuFragment_MembersInjector.injectRemoteConfigurationValuesHelper(
                    instance, component.remoteConfigurationValuesHelper());
            sectionmenuview.SectionMenuFragment_MembersInjector.injectAppEventBus(
                    instance, (AppEventBus) component.appEventBusProvider.get());
            sectionmenuview.SectionMenuFragment_MembersInjector.injectActivityUiState(
                    instance, (uistate.ActivityUiState) activitySubcomponent.activityUiStateProvider.get());
            return instance;
        }

        @Override
        public void inject(SectionMenuFragment instance) { injectSectionMenuFragment(instance); }
    }
}
