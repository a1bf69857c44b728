/*
 * Supplies dependencies to several activities, fragments and a widget service by means of nested
 * subcomponent and factory classes, and each of them keeps the ApplicationComponentImpl that holds
 * the shared providers. A factory's a method casts the incoming object, rejects null and builds
 * the matching subcomponent. A subcomponent's g method casts again and calls inject, which sets
 * each member through static injector helpers. Values come from application provider fields read
 * with get, from application methods called directly, or from small local builder methods that
 * construct a new object on every call. The search and home subcomponents build chains of
 * providers once, in their constructors, and each provider must be assigned before any later
 * factory that receives it.
 */
package app.di2;

import ca.brideria.android.lapressemobile.StartupActivity;
import jalvero.tordeno.app.admin.log.AdminLogViewerFragment;
import jalvero.tordeno.app.admin.ui.game.AdminGameFragment;
import jalvero.tordeno.app.home.HomeActivity;
import jalvero.tordeno.app.profile.subscreen.advertiser.AdvertiserFragment;
import jalvero.tordeno.app.widget.AppWidgetServiceDark;
import jalvero.tordeno.menu.search.view.SubsectionSearchActivity;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelActivity;

/**
 * The nested classes below never call back into AppComponent itself; they reach shared state only
 * through the ApplicationComponentImpl reference handed to their constructors.
 */
public abstract class AppComponent {

    /**
     * Subcomponent for the two-panel activity. It stores the application component so that each
     * injection can draw the repository and settings from it; the activity passed to the
     * constructor is not kept in a field.
     */
    private static final class BriveLinTwoPanelActivitySubcomponentImpl implements brivelin.BriveLinTwoPanelActivitySubcomponent {
        private final BriveLinTwoPanelActivitySubcomponentImpl briveLinTwoPanelActivitySubcomponentImpl = this;
        private final ApplicationComponentImpl applicationComponentImpl;

        BriveLinTwoPanelActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, BriveLinTwoPanelActivity activity) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        /**
         * Sets the Android injector first and then a newly built controller, and returns the same
         * activity it received so the call can be chained.
         */
        private BriveLinTwoPanelActivity injectBriveLinTwoPanelActivity(BriveLinTwoPanelActivity activity) {
            // Unlike FeedFragmentSubcomponentImpl, which takes its dispatching injector from the
            // home activity subcomponent, this activity receives the application-level dispatching
            // injector.
            basescreen.BaseActivityInjector.injectAndroidInjector(activity, applicationComponentImpl.dispatchingAndroidInjector());
            jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelActivityInjector.injectController(activity, briveLinTwoPanelController());
            return activity;
        }

        /**
         * Constructs a new controller on every call from the application repository and settings,
         * so two injected activities never share one controller through this method.
         */
        jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelController briveLinTwoPanelController() {
            return new jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelController(applicationComponentImpl.briveLinRepository(),
                    applicationComponentImpl.briveLinSettings());
        }

        public void inject(BriveLinTwoPanelActivity activity) {
            injectBriveLinTwoPanelActivity(activity);
        }

        /**
         * Typed entry point behind g: the cast throws ClassCastException for any object that is
         * not a BriveLinTwoPanelActivity, and otherwise the call goes straight to inject.
         */
        @Override
        public void g(Object instance) {
            inject((BriveLinTwoPanelActivity) instance);
        }
    }

    /**
     * Fragment subcomponent created under the profile activity subcomponent, so it keeps that
     * parent reference next to the application component.
     */
    private static final class AdvertiserFragmentSubcomponentImpl implements components.AdvertiserFragmentSubcomponent {
        private final AdvertiserFragmentSubcomponentImpl advertiserFragmentSubcomponentImpl = this;
        private final ApplicationComponentImpl applicationComponentImpl;
        private final ProfileActivitySubcomponentImpl profileActivitySubcomponentImpl;

        AdvertiserFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
                ProfileActivitySubcomponentImpl profileActivitySubcomponentImpl, AdvertiserFragment fragment) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.profileActivitySubcomponentImpl = profileActivitySubcomponentImpl;
        }

        /**
         * Injects a single member, a view model. It sets no Android injector on the fragment,
         * whereas the feed fragment injection below does set one.
         */
        private AdvertiserFragment injectAdvertiserFragment(AdvertiserFragment fragment) {
            app.di2.AdvertiserFragmentInjector.injectViewModel(fragment, advertiserViewModel());
            return fragment;
        }

        /**
         * Each call returns a new AdvertiserViewModel built around the preference service from the
         * application provider; the cast restores the concrete type that the untyped get does not
         * carry.
         */
        advertiserui.AdvertiserViewModel advertiserViewModel() {
            return new advertiserui.AdvertiserViewModel(
                    (jalvero.tordeno.base.service.PreferenceService) applicationComponentImpl.preferenceServiceProvider.get());
        }

        public void inject(AdvertiserFragment fragment) {
            injectAdvertiserFragment(fragment);
        }

        @Override
        public void g(Object instance) {
            inject((AdvertiserFragment) instance);
        }
    }

    /**
     * Feed fragment subcomponent with the home activity subcomponent as its parent; that parent
     * supplies the fragment's dispatching injector.
     */
    private static final class FeedFragmentSubcomponentImpl implements components.FeedFragmentSubcomponent {
        private final FeedFragmentSubcomponentImpl feedFragmentSubcomponentImpl = this;
        private final ApplicationComponentImpl applicationComponentImpl;
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

        FeedFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
                HomeActivitySubcomponentImpl homeActivitySubcomponentImpl, feed.FeedFragment fragment) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
        }

        /**
         * The Android injector is taken from homeActivitySubcomponentImpl and not from the
         * application component, so any injection the fragment requests goes through the home
         * activity's scope.
         */
        private feed.FeedFragment injectFeedFragment(feed.FeedFragment fragment) {
            support.DaggerFragmentInjector.injectAndroidInjector(fragment, homeActivitySubcomponentImpl.dispatchingAndroidInjector());
            // Analytics and preferences are read from application-wide providers at the moment of
            // injection, and each cast narrows the untyped get result to the member's type.
            feed.FeedFragmentInjector.injectAnalytics(fragment,
                    (jalvero.tordeno.base.Analytics) applicationComponentImpl.analyticsProvider.get());
            feed.BaseFeedFragmentInjector.injectPreferenceService(fragment,
                    (jalvero.tordeno.base.service.PreferenceService) applicationComponentImpl.preferenceServiceProvider.get());
            return fragment;
        }

        public void inject(feed.FeedFragment fragment) {
            injectFeedFragment(fragment);
        }

        @Override
        public void g(Object instance) {
            inject((feed.FeedFragment) instance);
        }
    }

    /**
     * Admin game fragment subcomponent. Like the advertiser one, it injects only a view model
     * built fresh on each injection and has no activity parent.
     */
    private static final class AdminGameFragmentSubcomponentImpl implements components.AdminGameFragmentSubcomponent {
        private final AdminGameFragmentSubcomponentImpl adminGameFragmentSubcomponentImpl = this;
        private final ApplicationComponentImpl applicationComponentImpl;

        AdminGameFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, AdminGameFragment fragment) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        private AdminGameFragment injectAdminGameFragment(AdminGameFragment fragment) {
            app.di2.AdminGameFragmentInjector.injectViewModel(fragment, adminGameViewModel());
            return fragment;
        }

        /**
         * New AdminGameViewModel per call, with the preference service taken from the application
         * provider.
         */
        admingame.AdminGameViewModel adminGameViewModel() {
            return new admingame.AdminGameViewModel(
                    (jalvero.tordeno.base.service.PreferenceService) applicationComponentImpl.preferenceServiceProvider.get());
        }

        public void inject(AdminGameFragment fragment) {
            injectAdminGameFragment(fragment);
        }

        @Override
        public void g(Object instance) {
            inject((AdminGameFragment) instance);
        }
    }

    /**
     * Factory that turns a widget service instance into its subcomponent, handing over the
     * application component it was constructed with.
     */
    private static final class AppWidgetServiceDarkSubcomponentFactory implements components.AppWidgetServiceDarkSubcomponent.Factory {
        private final ApplicationComponentImpl applicationComponentImpl;

        private AppWidgetServiceDarkSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        /**
         * The cast to AppWidgetServiceDark throws ClassCastException for any other type before
         * create is reached.
         */
        @Override
        public dagger.android.a_2 a(Object instance) {
            return create((AppWidgetServiceDark) instance);
        }

        public components.AppWidgetServiceDarkSubcomponent create(AppWidgetServiceDark service) {
            // A null service fails here, before any subcomponent object is allocated.
            graph.Checks.requireNonNull(service);
            return new AppWidgetServiceDarkSubcomponentImpl(applicationComponentImpl, service);
        }
    }

    /**
     * Besides the application component, this factory carries the profile activity subcomponent,
     * so each advertiser subcomponent it creates is tied to that same parent.
     */
    private static final class AdvertiserFragmentSubcomponentFactory implements components.AdvertiserFragmentSubcomponent.Factory {
        private final ApplicationComponentImpl applicationComponentImpl;
        private final ProfileActivitySubcomponentImpl profileActivitySubcomponentImpl;

        private AdvertiserFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl,
                ProfileActivitySubcomponentImpl profileActivitySubcomponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.profileActivitySubcomponentImpl = profileActivitySubcomponentImpl;
        }

        @Override
        public dagger.android.a_2 a(Object instance) {
            return create((AdvertiserFragment) instance);
        }

        /**
         * Null is rejected first; every subcomponent this factory returns shares the two parent
         * references held in its fields.
         */
        public components.AdvertiserFragmentSubcomponent create(AdvertiserFragment fragment) {
            graph.Checks.requireNonNull(fragment);
            return new AdvertiserFragmentSubcomponentImpl(applicationComponentImpl, profileActivitySubcomponentImpl, fragment);
        }
    }

    /**
     * Factory for the admin log viewer fragment; it needs only the application component because
     * no activity subcomponent is involved.
     */
    private static final class AdminLogViewerFragmentSubcomponentFactory implements components.AdminLogViewerFragmentSubcomponent.Factory {
        private final ApplicationComponentImpl applicationComponentImpl;

        private AdminLogViewerFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        @Override
        public dagger.android.a_2 a(Object instance) {
            return create((AdminLogViewerFragment) instance);
        }

        /**
         * Rejects a null fragment, then builds a new subcomponent on each call.
         */
        public components.AdminLogViewerFragmentSubcomponent create(AdminLogViewerFragment fragment) {
            graph.Checks.requireNonNull(fragment);
            return new AdminLogViewerFragmentSubcomponentImpl(applicationComponentImpl, fragment);
        }
    }

    /**
     * Same pattern as the log viewer factory, for the admin game fragment.
     */
    private static final class AdminGameFragmentSubcomponentFactory implements components.AdminGameFragmentSubcomponent.Factory {
        private final ApplicationComponentImpl applicationComponentImpl;

        private AdminGameFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        @Override
        public dagger.android.a_2 a(Object instance) {
            return create((AdminGameFragment) instance);
        }

        /**
         * Null check first, then a new AdminGameFragmentSubcomponentImpl bound to the stored
         * application component.
         */
        public components.AdminGameFragmentSubcomponent create(AdminGameFragment fragment) {
            graph.Checks.requireNonNull(fragment);
            return new AdminGameFragmentSubcomponentImpl(applicationComponentImpl, fragment);
        }
    }

    /**
     * Startup activity subcomponent; a single inject call fills many members of the activity in a
     * fixed sequence.
     */
    private static final class StartupActivitySubcomponentImpl implements StartupActivitySubcomponent {
        private final StartupActivitySubcomponentImpl startupActivitySubcomponentImpl = this;
        private final ApplicationComponentImpl applicationComponentImpl;

        StartupActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, StartupActivity activity) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        /**
         * Members are set one after another in this order. Values come from three places:
         * application provider fields read with get, application methods such as launchHandler and
         * subscriptionStatusProvider called directly, and local builders that construct new
         * objects.
         */
        private StartupActivity injectStartupActivity(StartupActivity activity) {
            startup.StartupActivityInjector.injectLaunchHandler(activity, applicationComponentImpl.launchHandler());
            startup.StartupActivityInjector.injectPreferenceService(activity,
                    (jalvero.tordeno.base.service.PreferenceService) applicationComponentImpl.preferenceServiceProvider.get());
            startup.StartupActivityInjector.injectAnalytics(activity,
                    (jalvero.tordeno.base.Analytics) applicationComponentImpl.analyticsProvider.get());
            startup.StartupActivityInjector.injectPrivacyManager(activity,
                    (privacy.PrivacyManager) applicationComponentImpl.privacyManagerProvider.get());
            startup.StartupActivityInjector.injectNotificationRegistrar(activity,
                    (notifications.NotificationRegistrar) applicationComponentImpl.notificationRegistrarProvider.get());
            startup.StartupActivityInjector.injectRemoteConfig(activity,
                    (remoteconfig.RemoteConfig) applicationComponentImpl.remoteConfigProvider.get());
            // The launch recorder is not drawn from an application provider; the local builder
            // creates a new one for each injection.
            startup.StartupActivityInjector.injectAppLaunchRecorder(activity, appLaunchRecorder());
            startup.StartupActivityInjector.injectSubscriptionManager(activity,
                    (subscription.SubscriptionManager) applicationComponentImpl.subscriptionManagerProvider.get());
            startup.StartupActivityInjector.injectSubscriptionStatusProvider(activity, applicationComponentImpl.subscriptionStatusProvider());
            // The dispatching injector set here is the application-level one, the same one the
            // two-panel and search activities receive.
            startup.StartupActivityInjector.injectAndroidInjector(activity, applicationComponentImpl.dispatchingAndroidInjector());
            startup.StartupActivityInjector.injectAdInitializer(activity,
                    (advertising.AdInitializer) applicationComponentImpl.adInitializerProvider.get());
            startup.StartupActivityInjector.injectConnectivityService(activity,
                    (jalvero.tordeno.base.service.ConnectivityService) applicationComponentImpl.connectivityServiceProvider.get());
            startup.StartupActivityInjector.injectUserService(activity,
                    (jalvero.tordeno.base.service.UserService) applicationComponentImpl.userServiceProvider.get());
            startup.StartupActivityInjector.injectCrashReporter(activity,
                    (crash.CrashReporter) applicationComponentImpl.crashReporterProvider.get());
            // The parser comes from the application component, while the handler on the next line
            // is built locally from the preference and session services.
            startup.StartupActivityInjector.injectDeepLinkParser(activity, applicationComponentImpl.deepLinkParser());
            startup.StartupActivityInjector.injectDeepLinkHandler(activity, deepLinkHandler());
            // Build type and app version come from static provide calls rather than from provider
            // fields.
            startup.StartupActivityInjector.injectBuildType(activity, components.BuildTypeFactory.provide());
            startup.StartupActivityInjector.injectAppVersion(activity, components.AppVersionFactory.provide());
            return activity;
        }

        /**
         * Each call wraps a new TimeService in a new recorder, so recorders are never shared
         * between injections.
         */
        appstart.AppLaunchRecorder appLaunchRecorder() {
            return new appstart.AppLaunchRecorder(new jalvero.tordeno.base.service.TimeService());
        }

        public void inject(StartupActivity activity) {
            injectStartupActivity(activity);
        }

        @Override
        public void g(Object instance) {
            inject((StartupActivity) instance);
        }

        /**
         * Builds a new handler per call from the preference service provider and the session
         * service provider, casting both get results.
         */
        deeplink.DeepLinkHandler deepLinkHandler() {
            return new deeplink.DeepLinkHandler((jalvero.tordeno.base.service.PreferenceService) applicationComponentImpl.preferenceServiceProvider.get(),
                    (jalvero.tordeno.base.core.service.SessionService) applicationComponentImpl.sessionServiceProvider.get());
        }
    }

    /**
     * Search activity subcomponent. Its providers sit in fields so that they are built once, in
     * the constructor, and are then read by every inject call.
     */
    private static final class SubsectionSearchActivitySubcomponentImpl implements SubsectionSearchActivitySubcomponent {
        /**
         * Holds the activity as a constant provider; the context provider and the search
         * controller factory both receive it.
         */
        graph.ObjectProvider activityInstanceProvider;
        graph.ObjectProvider contextProvider;
        graph.ObjectProvider searchRepositoryProvider;
        graph.ObjectProvider searchResultsViewModelProvider;
        graph.ObjectProvider viewModelProvidersMap;
        graph.ObjectProvider searchViewModelFactoryProvider;
        graph.ObjectProvider searchResultsAdapterProvider;
        graph.ObjectProvider searchControllerProvider;
        graph.ObjectProvider screenNameProvider;
        graph.ObjectProvider shareOptionsProvider;
        graph.ObjectProvider shareHandlerProvider;
        private final SubsectionSearchActivitySubcomponentImpl subsectionSearchActivitySubcomponentImpl = this;
        private final ApplicationComponentImpl applicationComponentImpl;

        /**
         * The application component is stored before initialize runs, because initialize reads its
         * provider fields.
         */
        SubsectionSearchActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
                searchmodule.SubsectionSearchModule searchModule, SubsectionSearchActivity activity) {
            this.applicationComponentImpl = applicationComponentImpl;
            initialize(searchModule, activity);
        }

        /**
         * Builds the chain in dependency order: context, repository, results view model, view
         * model factory, adapter, controller, then sharing. Each factory receives the field's
         * value at the moment it is called, so moving a step above the one that assigns its input
         * would pass null.
         */
        private void initialize(searchmodule.SubsectionSearchModule searchModule, SubsectionSearchActivity activity) {
            // The activity provider is assigned inside the argument expression, so it exists
            // before the context factory receives it and can be reused for the controller further
            // down.
            graph.ObjectProvider context = contextProvider = graph.CachingProvider.wrap(
                    components.SubsectionSearchContextFactory.create(activityInstanceProvider = graph.ConstantProvider.of(activity)));
            // Every factory in this method gets its own DispatcherProviderFactory from a separate
            // create call rather than one shared instance.
            dispatchers.DispatcherProviderFactory repositoryDispatchers = dispatchers.DispatcherProviderFactory.create();
            ApplicationComponentImpl repositoryDeps = applicationComponentImpl;
            // The repository combines the activity context built above with the application
            // context, IO dispatcher and analytics providers.
            searchRepositoryProvider = graph.CachingProvider.wrap(searchdata.SearchRepositoryFactory.create(context, repositoryDispatchers,
                    repositoryDeps.applicationContextProvider, repositoryDeps.ioDispatcherProvider, repositoryDeps.analyticsProvider));
            dispatchers.DispatcherProviderFactory viewModelDispatchers = dispatchers.DispatcherProviderFactory.create();
            ApplicationComponentImpl viewModelDeps = applicationComponentImpl;
            // Unlike the repository it depends on, the results view model provider is not wrapped
            // in CachingProvider; it is the entry stored in the view model map.
            searchResultsViewModelProvider = searchmodule.SearchResultsViewModelFactory.create(searchModule, viewModelDispatchers,
                    viewModelDeps.mainDispatcherProvider, viewModelDeps.ioDispatcherProvider, searchRepositoryProvider);
            // viewModelProviderMap reads searchResultsViewModelProvider, so this line must stay
            // after that assignment. The map is also kept in viewModelProvidersMap.
            searchViewModelFactoryProvider = graph.CachingProvider.wrap(
                    searchmodule.SearchViewModelFactoryFactory.create(viewModelProvidersMap = viewModelProviderMap(searchModule, activity)));
            // The adapter receives the wrapped view model factory provider from the previous step.
            searchResultsAdapterProvider = graph.CachingProvider.wrap(
                    searchview.SearchResultsAdapterFactory.create(dispatchers.DispatcherProviderFactory.create(), searchViewModelFactoryProvider));
            // The locals that follow only alias fields and the application component, collecting
            // the controller's arguments in the order its factory takes them.
            dispatchers.DispatcherProviderFactory controllerDispatchers = dispatchers.DispatcherProviderFactory.create();
            graph.ObjectProvider activityInstance = activityInstanceProvider;
            graph.ObjectProvider resultsAdapter = searchResultsAdapterProvider;
            searchui.SearchQueryParserFactory queryParserFactory = searchui.SearchQueryParserFactory.create();
            ApplicationComponentImpl controllerDeps = applicationComponentImpl;
            // The controller combines the activity and results adapter from this subcomponent with
            // the dispatchers, context, analytics and search API providers of the application
            // component.
            searchControllerProvider = graph.CachingProvider.wrap(searchui.SearchControllerFactory.create(controllerDispatchers, activityInstance,
                    resultsAdapter, queryParserFactory, controllerDeps.mainDispatcherProvider, controllerDeps.applicationContextProvider,
                    controllerDeps.ioDispatcherProvider, controllerDeps.analyticsProvider, controllerDeps.searchApiProvider));
            screenNameProvider = graph.CachingProvider.wrap(components.ScreenNameFactory.create());
            // The share handler needs the context provider set at the top of this method and the
            // screen name provider set on the line above, so sharing has to be built last.
            graph.ObjectProvider shareOptions = shareOptionsProvider = graph.CachingProvider.wrap(share.ShareOptionsFactory.create());
            graph.ObjectProvider contextForShare = contextProvider;
            ApplicationComponentImpl shareDeps = applicationComponentImpl;
            shareHandlerProvider = graph.CachingProvider.wrap(sharing.ShareHandlerFactory.create(contextForShare, shareDeps.analyticsProvider,
                    shareDeps.applicationContextProvider, screenNameProvider, shareOptions));
        }

        /**
         * The adapter, controller, view model factory and share handler come from the providers
         * built in initialize, while the dispatcher provider and the search tracker are
         * constructed anew on each injection.
         */
        private SubsectionSearchActivity injectSubsectionSearchActivity(SubsectionSearchActivity activity) {
            searchview.SubsectionSearchActivityInjector.injectAndroidInjector(activity, applicationComponentImpl.dispatchingAndroidInjector());
            searchview.SubsectionSearchActivityInjector.injectSearchResultsAdapter(activity,
                    (searchview.SearchResultsAdapter) searchResultsAdapterProvider.get());
            searchview.SubsectionSearchActivityInjector.injectSearchController(activity,
                    (searchui.SearchController) searchControllerProvider.get());
            searchview.SubsectionSearchActivityInjector.injectViewModelFactory(activity,
                    (searchmodule.SearchViewModelFactory) searchViewModelFactoryProvider.get());
            // This DispatcherProvider instance is separate from the one that searchTracker creates
            // for the tracker.
            searchview.SubsectionSearchActivityInjector.injectDispatcherProvider(activity, new dispatchers.DispatcherProvider());
            searchview.SubsectionSearchActivityInjector.injectAnalytics(activity,
                    (jalvero.tordeno.base.Analytics) applicationComponentImpl.analyticsProvider.get());
            searchview.SubsectionSearchActivityInjector.injectSearchTracker(activity, searchTracker());
            searchview.SubsectionSearchActivityInjector.injectShareHandler(activity, (share.ShareHandler) shareHandlerProvider.get());
            return activity;
        }

        public void inject(SubsectionSearchActivity activity) {
            injectSubsectionSearchActivity(activity);
        }

        @Override
        public void g(Object instance) {
            // Throws ClassCastException for anything other than a SubsectionSearchActivity, and
            // otherwise delegates to the typed inject.
            inject((SubsectionSearchActivity) instance);
        }

        // View model class to provider map backing the search view model factory
        graph.ProviderMap viewModelProviderMap(searchmodule.SubsectionSearchModule searchModule, SubsectionSearchActivity activity) {
            // The argument 1 matches the single entry put below, which maps
            // SearchResultsViewModel.class to the provider assigned in initialize.
            graph.ProviderMap.Builder builder = graph.ProviderMap.builder(1);
            builder.put(searchui.SearchResultsViewModel.class, searchResultsViewModelProvider);
            return builder.build();
        }

        /**
         * New tracker each call, built with a fresh DispatcherProvider and the application
         * analytics.
         */
        searchtracking.SearchTracker searchTracker() {
            return new searchtracking.SearchTracker(new dispatchers.DispatcherProvider(),
                    (jalvero.tordeno.base.Analytics) applicationComponentImpl.analyticsProvider.get());
        }
    }

    /**
     * Home activity subcomponent. It keeps dozens of providers in fields, fills them through
     * staged initializer methods called from the constructor, and acts as the parent of the
     * fragment subcomponents created through its factory providers.
     */
    private static final class HomeActivitySubcomponentImpl implements HomeActivitySubcomponent {
        graph.ObjectProvider homeLifecycleObserverProvider;
        graph.ObjectProvider viewModelMapProvider;
        graph.ObjectProvider notificationPermissionRequesterProvider;
        graph.ObjectProvider fragmentInjectorMapProvider;
        graph.ObjectProvider locationPermissionRequesterProvider;
        graph.ObjectProvider dispatchingInjectorProvider;
        graph.ObjectProvider permissionCoordinatorProvider;
        graph.ObjectProvider homeViewModelProvider;
        graph.ObjectProvider editionFormatterProvider;
        graph.ObjectProvider homePresenterProvider;
        graph.ObjectProvider sectionFragmentSubcomponentFactoryProvider;
        graph.ObjectProvider feedFragmentSubcomponentFactoryProvider;
        graph.ObjectProvider topicFragmentSubcomponentFactoryProvider;
        graph.ObjectProvider videoFragmentSubcomponentFactoryProvider;
        graph.ObjectProvider latestNewsFragmentSubcomponentFactoryProvider;
        graph.ObjectProvider podcastFragmentSubcomponentFactoryProvider;
        graph.ObjectProvider favoritesFragmentSubcomponentFactoryProvider;
        graph.ObjectProvider readLaterFragmentSubcomponentFactoryProvider;
        graph.ObjectProvider settingsFragmentSubcomponentFactoryProvider;
        graph.ObjectProvider notificationsFragmentSubcomponentFactoryProvider;
        graph.ObjectProvider accountFragmentSubcomponentFactoryProvider;
        graph.ObjectProvider editionFragmentSubcomponentFactoryProvider;
        graph.ObjectProvider weatherFragmentSubcomponentFactoryProvider;
        graph.ObjectProvider menuFragmentSubcomponentFactoryProvider;
        graph.ObjectProvider gamesFragmentSubcomponentFactoryProvider;
        graph.ObjectProvider newsletterFragmentSubcomponentFactoryProvider;
        graph.ObjectProvider aboutFragmentSubcomponentFactoryProvider;
        graph.ObjectProvider onboardingControllerProvider;
        graph.ObjectProvider interstitialAdControllerProvider;
        graph.ObjectProvider interstitialSchedulerProvider;
        graph.ObjectProvider sectionNavigatorProvider;
        graph.ObjectProvider sectionListViewModelProvider;
        graph.ObjectProvider homeActivityInstanceProvider;
        graph.ObjectProvider editionRepositoryProvider;
        graph.ObjectProvider appCompatActivityProvider;
        graph.ObjectProvider editionViewModelProvider;
        graph.ObjectProvider tabStateProvider;
        graph.ObjectProvider toolbarControllerProvider;
        graph.ObjectProvider tabSelectorProvider;
        graph.ObjectProvider bottomNavigationProvider;
        graph.ObjectProvider fragmentNavigatorProvider;
        graph.ObjectProvider drawerControllerProvider;
        graph.ObjectProvider activityResultServiceProvider;
        graph.ObjectProvider latestNewsViewModelProvider;
        graph.ObjectProvider sectionTitleFormatterProvider;
        graph.ObjectProvider favoritesViewModelProvider;
        graph.ObjectProvider homeNavigatorProvider;
        graph.ObjectProvider notificationCenterProvider;
        graph.ObjectProvider homeScreenTrackerProvider;
        graph.ObjectProvider videoPlayerProvider;
        graph.ObjectProvider homeRouterProvider;
        graph.ObjectProvider audioPlayerProvider;
        graph.ObjectProvider paywallGateProvider;
        graph.ObjectProvider inAppMessageProvider;
        graph.ObjectProvider subscriptionFlowProvider;
        graph.ObjectProvider ratingPromptProvider;
        graph.ObjectProvider messageCenterProvider;
        graph.ObjectProvider welcomeScreenProvider;
        graph.ObjectProvider adTargetingProvider;
        graph.ObjectProvider weatherRepositoryProvider;
        graph.ObjectProvider adManagerProvider;
        graph.ObjectProvider weatherViewModelProvider;
        graph.ObjectProvider homeAdBinderProvider;
        graph.ObjectProvider topicFollowProvider;
        graph.ObjectProvider shareActionProvider;
        graph.ObjectProvider topicViewModelProvider;
        graph.ObjectProvider searchTrackerProvider;
        graph.ObjectProvider searchEntryProvider;
        graph.ObjectProvider bookmarkStoreProvider;
        graph.ObjectProvider profileViewModelProvider;
        graph.ObjectProvider articleLoaderProvider;
        graph.ObjectProvider settingsViewModelProvider;
        graph.ObjectProvider articleOpenerProvider;
        graph.ObjectProvider paywallControllerProvider;
        graph.ObjectProvider linkHandlerProvider;
        graph.ObjectProvider subscriptionOfferProvider;
        graph.ObjectProvider appReviewPromptProvider;
        graph.ObjectProvider viewModelFactoryProvider;
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl = this;
        private final ApplicationComponentImpl applicationComponentImpl;
        /**
         * Unlike the other subcomponents here, this one stores the activity instance it was built
         * for.
         */
        private final HomeActivity homeActivity;

        /**
         * The initializers run in this order because later ones read providers assigned by earlier
         * ones. initializeScreens, for example, uses appCompatActivityProvider,
         * homeRouterProvider, adManagerProvider and notificationPermissionRequesterProvider, all
         * set in initializeNavigation.
         */
        HomeActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, homemodule.HomeModule homeModule, HomeActivity homeActivity) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.homeActivity = homeActivity;
            initializeNavigation(homeModule, homeActivity);
            initializeScreens(homeModule, homeActivity);
            initializeFeatures(homeModule, homeActivity);
            initializeServices(homeModule, homeActivity);
        }

        /**
         * Static accessors used by the anonymous factory providers in initializeScreens.
         * subcomponentOf returns the self-reference field, which is the same object passed in.
         */
        static ApplicationComponentImpl applicationComponentOf(HomeActivitySubcomponentImpl subcomponent) {
            return subcomponent.applicationComponentImpl;
        }

        static HomeActivitySubcomponentImpl subcomponentOf(HomeActivitySubcomponentImpl subcomponent) {
            return subcomponent.homeActivitySubcomponentImpl;
        }

        /**
         * Builds the navigation, routing, subscription, ads, sharing and article providers. Each
         * one is assigned before any later factory in this method or in initializeScreens receives
         * it.
         */
        private void initializeNavigation(homemodule.HomeModule homeModule, HomeActivity activity) {
            // homeActivityInstanceProvider is assigned inline so it is ready for the screen
            // tracker, router and lifecycle observer created further down.
            appCompatActivityProvider = graph.CachingProvider.wrap(
                    components.HomeAppCompatActivityFactory.create(homeActivityInstanceProvider = graph.ConstantProvider.of(activity)));
            // The tab state provider is created, wrapped and stored inline, and then passed
            // straight to the tab selector factory.
            tabSelectorProvider = graph.CachingProvider.wrap(
                    homenav.TabSelectorFactory.create(tabStateProvider = graph.CachingProvider.wrap(homenav.TabStateFactory.create())));
            fragmentNavigatorProvider = graph.CachingProvider.wrap(homenav.FragmentNavigatorFactory.create(appCompatActivityProvider));
            activityResultServiceProvider = graph.CachingProvider.wrap(
                    jalvero.tordeno.base.service.ActivityResultServiceFactory.create(appCompatActivityProvider));
            // The section title formatter provider is left unwrapped and is passed to the home
            // navigator below.
            ApplicationComponentImpl formatterDeps = applicationComponentImpl;
            sectionTitleFormatterProvider = homesections.SectionTitleFormatterFactory.create(formatterDeps.applicationContextProvider,
                    formatterDeps.analyticsProvider);
            // These locals alias fields and application providers so that the navigator's twelve
            // arguments can be listed in factory order.
            graph.ObjectProvider activityForNavigator = appCompatActivityProvider;
            graph.ObjectProvider tabSelector = tabSelectorProvider;
            graph.ObjectProvider fragmentNavigator = fragmentNavigatorProvider;
            ApplicationComponentImpl navigatorDeps = applicationComponentImpl;
            graph.ObjectProvider navigationState = navigatorDeps.navigationStateProvider;
            graph.ObjectProvider activityResultService = activityResultServiceProvider;
            graph.ObjectProvider tabConfig = navigatorDeps.tabConfigProvider;
            graph.ObjectProvider preferenceService = navigatorDeps.preferenceServiceProvider;
            homesections.SectionOrderFactory sectionOrderFactory = homesections.SectionOrderFactory.create();
            ApplicationComponentImpl navigatorTailDeps = applicationComponentImpl;
            homeNavigatorProvider = graph.CachingProvider.wrap(app.home2.HomeNavigatorFactory.create(activityForNavigator, tabSelector,
                    fragmentNavigator, navigationState, activityResultService, tabConfig, preferenceService, sectionOrderFactory,
                    navigatorTailDeps.analyticsProvider, navigatorTailDeps.homeSettingsProvider, sectionTitleFormatterProvider,
                    navigatorTailDeps.sectionCacheProvider));
            ApplicationComponentImpl trackerDeps = applicationComponentImpl;
            homeScreenTrackerProvider = homeanalytics.HomeScreenTrackerFactory.create(trackerDeps.analyticsProvider, homeActivityInstanceProvider,
                    trackerDeps.applicationContextProvider);
            // The router combines the activity, the navigator and the screen tracker from this
            // subcomponent with a clock and a time zone factory created here.
            homeRouterProvider = graph.CachingProvider.wrap(homerouting.HomeRouterFactory.create(homeActivityInstanceProvider, homeNavigatorProvider,
                    applicationComponentImpl.analyticsProvider, time.ClockFactory.create(), time.TimeZoneFactory.create(),
                    applicationComponentImpl.applicationContextProvider, homeScreenTrackerProvider));
            ApplicationComponentImpl paywallDeps = applicationComponentImpl;
            // Stores the gate in paywallGateProvider and keeps the same object typed as
            // PaywallGateFactory so it can be passed to the subscription flow factory without
            // another cast.
            paywall.PaywallGateFactory paywallGate = (paywall.PaywallGateFactory) (paywallGateProvider = paywall.PaywallGateFactory.create(
                    paywallDeps.entitlementRepositoryProvider, paywallDeps.billingClientProvider));
            graph.ObjectProvider activityForSubscription = appCompatActivityProvider;
            ApplicationComponentImpl subscriptionDeps = applicationComponentImpl;
            subscriptionFlowProvider = subscriptionflow.SubscriptionFlowFactory.create(activityForSubscription,
                    subscriptionDeps.billingClientProvider, paywallGate, subscriptionDeps.accountManagerProvider,
                    subscriptionDeps.preferenceServiceProvider, subscriptionDeps.connectivityServiceProvider);
            // Same store-and-keep-typed pattern: the message center built from the parser and JSON
            // serializer factories goes to the field and to the ad targeting factory.
            messaging.MessageCenterFactory messageCenter = (messaging.MessageCenterFactory) (messageCenterProvider = messaging.MessageCenterFactory.create(
                    messaging.MessageParserFactory.create(), json.JsonSerializerFactory.create()));
            ApplicationComponentImpl targetingDeps = applicationComponentImpl;
            // Ad targeting takes the subscription flow, so it must follow that assignment, and the
            // ad manager in turn takes ad targeting.
            adTargetingProvider = advertising.AdTargetingFactory.create(targetingDeps.analyticsProvider, targetingDeps.accountManagerProvider,
                    targetingDeps.adConfigProvider, subscriptionFlowProvider, messageCenter);
            graph.ObjectProvider activityForAds = appCompatActivityProvider;
            ApplicationComponentImpl adManagerDeps = applicationComponentImpl;
            graph.ObjectProvider preferencesForAds = adManagerDeps.preferenceServiceProvider;
            graph.ObjectProvider adConfig = adManagerDeps.adConfigProvider;
            graph.ObjectProvider billingClient = adManagerDeps.billingClientProvider;
            graph.ObjectProvider subscriptionFlow = subscriptionFlowProvider;
            adsizes.AdSizeResolverFactory adSizeResolverFactory = adsizes.AdSizeResolverFactory.create();
            ApplicationComponentImpl adManagerTailDeps = applicationComponentImpl;
            // The ad manager takes thirteen arguments, among them the subscription flow, ad
            // targeting and freshly created locale, build type and app version factories. The
            // local alias adManager feeds the ad binder just below.
            graph.ObjectProvider adManager = adManagerProvider = graph.CachingProvider.wrap(advertising.AdManagerFactory.create(activityForAds,
                    preferencesForAds, adConfig, billingClient, subscriptionFlow, adSizeResolverFactory, adManagerTailDeps.adIdentifierProvider,
                    adManagerTailDeps.analyticsProvider, adManagerTailDeps.accountManagerProvider, locale.LocaleProviderFactory.create(),
                    components.BuildTypeFactory.create(), components.AppVersionFactory.create(), adTargetingProvider));
            graph.ObjectProvider activityForAdBinder = appCompatActivityProvider;
            ApplicationComponentImpl adBinderDeps = applicationComponentImpl;
            // The ad binder wraps the activity, analytics and account manager around the ad
            // manager assigned above.
            homeAdBinderProvider = graph.CachingProvider.wrap(homerouting.HomeAdBinderFactory.create(activityForAdBinder,
                    adBinderDeps.analyticsProvider, adManager, adBinderDeps.accountManagerProvider));
            graph.ObjectProvider activityForShare = appCompatActivityProvider;
            ApplicationComponentImpl shareDeps = applicationComponentImpl;
            shareActionProvider = sharing.ShareActionFactory.create(activityForShare, shareDeps.analyticsProvider, shareDeps.urlBuilderProvider);
            // The search tracker factory gets its own new dispatcher factory and the application
            // analytics provider.
            searchTrackerProvider = searchtracking.SearchTrackerFactory.create(dispatchers.DispatcherProviderFactory.create(),
                    applicationComponentImpl.analyticsProvider);
            ApplicationComponentImpl bookmarkDeps = applicationComponentImpl;
            // The bookmark store has to exist before the article opener, which takes
            // bookmarkStoreProvider.
            bookmarkStoreProvider = bookmarks.BookmarkStoreFactory.create(bookmarkDeps.databaseProvider, bookmarkDeps.analyticsProvider,
                    bookmarkDeps.httpClientProvider);
            ApplicationComponentImpl articleLoaderDeps = applicationComponentImpl;
            // The loader is stored in the field and kept typed; the article opener on the next
            // statement receives it directly.
            articles.ArticleLoaderFactory articleLoader = (articles.ArticleLoaderFactory) (articleLoaderProvider = articles.ArticleLoaderFactory.create(
                    articleLoaderDeps.preferenceServiceProvider, articleLoaderDeps.httpClientProvider, articleLoaderDeps.analyticsProvider,
                    articleLoaderDeps.urlBuilderProvider));
            ApplicationComponentImpl articleOpenerDeps = applicationComponentImpl;
            // The opener depends on the bookmark store and the article loader from the previous
            // steps, and the link handler below depends on the opener.
            articleopen.ArticleOpenerFactory articleOpener = (articleopen.ArticleOpenerFactory) (articleOpenerProvider = articleopen.ArticleOpenerFactory.create(
                    articleOpenerDeps.analyticsProvider, articleOpenerDeps.httpClientProvider, bookmarkStoreProvider,
                    articleOpenerDeps.privacyManagerProvider, articleLoader, articleOpenerDeps.urlBuilderProvider));
            ApplicationComponentImpl linkHandlerDeps = applicationComponentImpl;
            linkHandlerProvider = linkhandling.LinkHandlerFactory.create(linkHandlerDeps.navigationRegistryProvider, articleOpener,
                    linkHandlerDeps.urlBuilderProvider);
            appReviewPromptProvider = review.AppReviewPromptFactory.create(applicationComponentImpl.reviewManagerProvider);
            // The lifecycle observer and the notification permission requester are wrapped
            // providers that initializeScreens passes to the home view model and the permission
            // coordinator.
            homeLifecycleObserverProvider = graph.CachingProvider.wrap(homerouting.HomeLifecycleObserverFactory.create(homeActivityInstanceProvider));
            notificationPermissionRequesterProvider = graph.CachingProvider.wrap(
                    permissions.NotificationPermissionRequesterFactory.create(appCompatActivityProvider));
        }

        /**
         * Builds the permission, view model, presenter, fragment factory, onboarding and
         * interstitial providers. It relies on fields set by initializeNavigation, so it must run
         * after that method.
         */
        private void initializeScreens(homemodule.HomeModule homeModule, HomeActivity activity) {
            // The location requester is assigned and also kept in a local, then passed to the
            // coordinator together with the notification requester from initializeNavigation.
            graph.ObjectProvider locationPermissionRequester = locationPermissionRequesterProvider = graph.CachingProvider.wrap(
                    permissions.LocationPermissionRequesterFactory.create(appCompatActivityProvider));
            permissionCoordinatorProvider = homeui.PermissionCoordinatorFactory.create(homeActivityInstanceProvider,
                    applicationComponentImpl.permissionStoreProvider, notificationPermissionRequesterProvider, locationPermissionRequester);
            dispatchers.DispatcherProviderFactory viewModelDispatchers = dispatchers.DispatcherProviderFactory.create();
            ApplicationComponentImpl homeViewModelDeps = applicationComponentImpl;
            // The home view model takes fifteen arguments, most of them providers assigned in
            // initializeNavigation; running this method first would hand null fields to the
            // factory.
            homeViewModelProvider = graph.CachingProvider.wrap(homeui.HomeViewModelFactory.create(viewModelDispatchers,
                    homeViewModelDeps.analyticsProvider, homeActivityInstanceProvider, homeRouterProvider, homeAdBinderProvider,
                    homeViewModelDeps.applicationContextProvider, shareActionProvider, homeScreenTrackerProvider, searchTrackerProvider,
                    homeViewModelDeps.accountManagerProvider, linkHandlerProvider, appReviewPromptProvider, homeLifecycleObserverProvider,
                    adTargetingProvider, permissionCoordinatorProvider));
            // The edition formatter is stored in the field and kept typed, then passed to the
            // presenter factory.
            edition.EditionFormatterFactory editionFormatter = (edition.EditionFormatterFactory) (editionFormatterProvider = edition.EditionFormatterFactory.create(
                    applicationComponentImpl.applicationContextProvider));
            graph.ObjectProvider homeActivityInstance = homeActivityInstanceProvider;
            ApplicationComponentImpl presenterDeps = applicationComponentImpl;
            // The presenter takes the wrapped home view model provider from above together with
            // the section repository, user service and feature flag providers of the application
            // component.
            homePresenterProvider = graph.CachingProvider.wrap(homeui.HomePresenterFactory.create(homeActivityInstance,
                    presenterDeps.preferenceServiceProvider, presenterDeps.analyticsProvider, homeViewModelProvider,
                    presenterDeps.sectionRepositoryProvider, presenterDeps.userServiceProvider, editionFormatter,
                    dispatchers.DispatcherProviderFactory.create(), applicationComponentImpl.featureFlagsProvider));
            // Factories of the fragment subcomponents hosted by the home screen
            sectionFragmentSubcomponentFactoryProvider = new graph.ObjectProvider() {
                @Override
                public components.SectionFragmentSubcomponent.Factory get() {
                    // Each get call constructs a new factory instead of returning a stored one,
                    // passing the application component and this home subcomponent through the
                    // static accessors so the fragment subcomponents are parented here.
                    return new SectionFragmentSubcomponentFactory(HomeActivitySubcomponentImpl.applicationComponentOf(HomeActivitySubcomponentImpl.this),
                            HomeActivitySubcomponentImpl.subcomponentOf(HomeActivitySubcomponentImpl.this));
                }
            };
            feedFragmentSubcomponentFactoryProvider = new graph.ObjectProvider() {
                @Override
                public components.FeedFragmentSubcomponent.Factory get() {
                    // The feed factory built here is what passes this home subcomponent to
                    // FeedFragmentSubcomponentImpl, whose injection then uses the home activity's
                    // dispatching injector.
                    return new FeedFragmentSubcomponentFactory(HomeActivitySubcomponentImpl.applicationComponentOf(HomeActivitySubcomponentImpl.this),
                            HomeActivitySubcomponentImpl.subcomponentOf(HomeActivitySubcomponentImpl.this));
                }
            };
            topicFragmentSubcomponentFactoryProvider = new graph.ObjectProvider() {
                @Override
                public components.TopicFragmentSubcomponent.Factory get() {
                    return new TopicFragmentSubcomponentFactory(HomeActivitySubcomponentImpl.applicationComponentOf(HomeActivitySubcomponentImpl.this),
                            HomeActivitySubcomponentImpl.subcomponentOf(HomeActivitySubcomponentImpl.this));
                }
            };
            videoFragmentSubcomponentFactoryProvider = new graph.ObjectProvider() {
                @Override
                public components.VideoFragmentSubcomponent.Factory get() {
                    return new VideoFragmentSubcomponentFactory(HomeActivitySubcomponentImpl.applicationComponentOf(HomeActivitySubcomponentImpl.this),
                            HomeActivitySubcomponentImpl.subcomponentOf(HomeActivitySubcomponentImpl.this));
                }
            };
            latestNewsFragmentSubcomponentFactoryProvider = new graph.ObjectProvider() {
                @Override
                public components.LatestNewsFragmentSubcomponent.Factory get() {
                    return new LatestNewsFragmentSubcomponentFactory(HomeActivitySubcomponentImpl.applicationComponentOf(HomeActivitySubcomponentImpl.this),
                            HomeActivitySubcomponentImpl.subcomponentOf(HomeActivitySubcomponentImpl.this));
                }
            };
            podcastFragmentSubcomponentFactoryProvider = new graph.ObjectProvider() {
                @Override
                public components.PodcastFragmentSubcomponent.Factory get() {
                    return new PodcastFragmentSubcomponentFactory(HomeActivitySubcomponentImpl.applicationComponentOf(HomeActivitySubcomponentImpl.this),
                            HomeActivitySubcomponentImpl.subcomponentOf(HomeActivitySubcomponentImpl.this));
                }
            };
            favoritesFragmentSubcomponentFactoryProvider = new graph.ObjectProvider() {
                @Override
                public components.FavoritesFragmentSubcomponent.Factory get() {
                    return new FavoritesFragmentSubcomponentFactory(HomeActivitySubcomponentImpl.applicationComponentOf(HomeActivitySubcomponentImpl.this),
                            HomeActivitySubcomponentImpl.subcomponentOf(HomeActivitySubcomponentImpl.this));
                }
            };
            readLaterFragmentSubcomponentFactoryProvider = new graph.ObjectProvider() {
                @Override
                public components.ReadLaterFragmentSubcomponent.Factory get() {
                    return new ReadLaterFragmentSubcomponentFactory(HomeActivitySubcomponentImpl.applicationComponentOf(HomeActivitySubcomponentImpl.this),
                            HomeActivitySubcomponentImpl.subcomponentOf(HomeActivitySubcomponentImpl.this));
                }
            };
            settingsFragmentSubcomponentFactoryProvider = new graph.ObjectProvider() {
                @Override
                public app.di2.SettingsFragmentSubcomponent.Factory get() {
                    // Among the factory providers in this method, only this one returns a Factory
                    // type declared in app.di2 rather than in components.
                    return new SettingsFragmentSubcomponentFactory(HomeActivitySubcomponentImpl.applicationComponentOf(HomeActivitySubcomponentImpl.this),
                            HomeActivitySubcomponentImpl.subcomponentOf(HomeActivitySubcomponentImpl.this));
                }
            };
            notificationsFragmentSubcomponentFactoryProvider = new graph.ObjectProvider() {
                @Override
                public components.NotificationsFragmentSubcomponent.Factory get() {
                    return new NotificationsFragmentSubcomponentFactory(HomeActivitySubcomponentImpl.applicationComponentOf(HomeActivitySubcomponentImpl.this),
                            HomeActivitySubcomponentImpl.subcomponentOf(HomeActivitySubcomponentImpl.this));
                }
            };
            accountFragmentSubcomponentFactoryProvider = new graph.ObjectProvider() {
                @Override
                public components.AccountFragmentSubcomponent.Factory get() {
                    return new AccountFragmentSubcomponentFactory(HomeActivitySubcomponentImpl.applicationComponentOf(HomeActivitySubcomponentImpl.this),
                            HomeActivitySubcomponentImpl.subcomponentOf(HomeActivitySubcomponentImpl.this));
                }
            };
            editionFragmentSubcomponentFactoryProvider = new graph.ObjectProvider() {
                @Override
                public components.EditionFragmentSubcomponent.Factory get() {
                    return new EditionFragmentSubcomponentFactory(HomeActivitySubcomponentImpl.applicationComponentOf(HomeActivitySubcomponentImpl.this),
                            HomeActivitySubcomponentImpl.subcomponentOf(HomeActivitySubcomponentImpl.this));
                }
            };
            weatherFragmentSubcomponentFactoryProvider = new graph.ObjectProvider() {
                @Override
                public components.WeatherFragmentSubcomponent.Factory get() {
                    return new WeatherFragmentSubcomponentFactory(HomeActivitySubcomponentImpl.applicationComponentOf(HomeActivitySubcomponentImpl.this),
                            HomeActivitySubcomponentImpl.subcomponentOf(HomeActivitySubcomponentImpl.this));
                }
            };
            menuFragmentSubcomponentFactoryProvider = new graph.ObjectProvider() {
                @Override
                public components.MenuFragmentSubcomponent.Factory get() {
                    return new MenuFragmentSubcomponentFactory(HomeActivitySubcomponentImpl.applicationComponentOf(HomeActivitySubcomponentImpl.this),
                            HomeActivitySubcomponentImpl.subcomponentOf(HomeActivitySubcomponentImpl.this));
                }
            };
            gamesFragmentSubcomponentFactoryProvider = new graph.ObjectProvider() {
                @Override
                public components.GamesFragmentSubcomponent.Factory get() {
                    return new GamesFragmentSubcomponentFactory(HomeActivitySubcomponentImpl.applicationComponentOf(HomeActivitySubcomponentImpl.this),
                            HomeActivitySubcomponentImpl.subcomponentOf(HomeActivitySubcomponentImpl.this));
                }
            };
            newsletterFragmentSubcomponentFactoryProvider = new graph.ObjectProvider() {
                @Override
                public components.NewsletterFragmentSubcomponent.Factory get() {
                    return new NewsletterFragmentSubcomponentFactory(HomeActivitySubcomponentImpl.applicationComponentOf(HomeActivitySubcomponentImpl.this),
                            HomeActivitySubcomponentImpl.subcomponentOf(HomeActivitySubcomponentImpl.this));
                }
            };
            aboutFragmentSubcomponentFactoryProvider = new graph.ObjectProvider() {
                @Override
                public components.AboutFragmentSubcomponent.Factory get() {
                    return new AboutFragmentSubcomponentFactory(HomeActivitySubcomponentImpl.applicationComponentOf(HomeActivitySubcomponentImpl.this),
                            HomeActivitySubcomponentImpl.subcomponentOf(HomeActivitySubcomponentImpl.this));
                }
            };
            dispatchers.DispatcherProviderFactory onboardingDispatchers = dispatchers.DispatcherProviderFactory.create();
            ApplicationComponentImpl onboardingDeps = applicationComponentImpl;
            // The onboarding controller receives the activity provider, the section repository,
            // the install info and the session service, along with a steps factory and a
            // dispatcher factory created here.
            onboardingControllerProvider = graph.CachingProvider.wrap(onboarding.OnboardingControllerFactory.create(onboardingDispatchers,
                    onboardingDeps.analyticsProvider, appCompatActivityProvider, onboardingDeps.preferenceServiceProvider,
                    onboardingDeps.sectionRepositoryProvider, onboardingDeps.installInfoProvider, onboarding.OnboardingStepsFactory.create(),
                    applicationComponentImpl.sessionServiceProvider));
            // The interstitial controller depends on adManagerProvider, which initializeNavigation
            // assigns.
            interstitialAdControllerProvider = graph.CachingProvider.wrap(interstitials.InterstitialAdControllerFactory.create(
                    applicationComponentImpl.interstitialConfigProvider, adManagerProvider));
            ApplicationComponentImpl interstitialDeps = applicationComponentImpl;
            // The scheduler is left unwrapped and gets its own new dispatcher factory, along with
            // the billing, preference and analytics providers.
            interstitialSchedulerProvider = interstitials.InterstitialSchedulerFactory.create(interstitialDeps.billingClientProvider,
                    interstitialDeps.preferenceServiceProvider, interstitialDeps.analyticsProvider, dispatchers.DispatcherProviderFactory.create());
        }
    }
}
