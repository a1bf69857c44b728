/*
 * Wires dependency injection for activities, fragments, services and broadcast receivers by
 * pairing factories with injectors. A factory's create(Object) casts the seed to its expected type
 * and passes it through Checks.checkNotNull. It then builds an injector that holds the shared
 * AppComponentImpl, and for fragments nested in the profile or home screens also a parent activity
 * subcomponent or a fresh module. An injector's inject(Object) casts again and hands the instance
 * to static setter helpers, which store values read from AppComponentImpl providers or built by
 * small create methods. Provider values are fetched when inject runs, not when the injector is
 * built.
 */
package app.di2;

import brivelin.BriveLinTwoPanelSubcomponent;
import admin.AdminViewModel;
import admin.AdminViewModelFactory;
import admin.AdminViewModelInjection;
import admingame.AdminGameFragmentInjection;
import app.seltevia.ui.GameArchivesViewModel;
import adminlog.AdminLogViewerInjection;
import app.admin.log.LogViewModel;
import app.admin.override.AdminFeatureOverrideFragmentInjector;
import adminpanel.AdminPanelFragmentInjection;
import advertiser.AdvertiserFragmentInjection;
import ca.brideria.android.lapressemobile.StartupActivity;
import app.feed.di3.FeedFragmentModule;
import dagger.android.AndroidInjector;
import game.analytics.GameAnalyticsReporter;
import gamebroadcast.GameSharedBroadcastReceiverInjection;
import gameevents.GameEventMapper;
import games.GameArchivesSubcomponent;
import games.GameContainerSubcomponent;
import app.feed.di.GamesFeedModule;
import app.inappmessage.BrazePushEventHandler;
import inappmessage.BrazePushEventInjection;
import injection.AdminActivityComponent;
import injection.AdminFeatureOverrideComponent;
import injection.AdminGameFragmentComponent;
import injection.AdminLogViewerFragmentComponent;
import injection.AdminPanelComponent;
import injection.AdvertiserFragmentComponent;
import injection.AppWidgetComponent;
import injection.AppWidgetConfigActivityComponent;
import injection.AppWidgetServiceComponent;
import injection.AppWidgetServiceDarkComponent;
import injection.BrazePushEventHandlerComponent;
import injection.ContextualNewsFeedFragmentComponent;
import app.di3.FirstUseCaseFactory;
import injection.GameSharedBroadcastReceiverComponent;
import injection.GamesFeedFragmentComponent;
import injection.NewsFeedFragmentComponent;
import injection.NotificationCategoryFragmentComponent;
import injection.NotificationCenterFragmentComponent;
import injection.ProfileFragmentComponent;
import injection.RemoteMessageSubscriptionReceiverComponent;
import injection.RubiconFirebaseMessagingServiceComponent;
import injection.SettingsFragmentComponent;
import injection.ShowcaseFragmentComponent;
import injection.VerticalVideoFragmentComponent;
import app.injection2.AndroidInjectorSetter;
import app.feed.di2.NewsFeedFragmentModule;
import notification.RemoteMessageSubscriptionInjection;
import notification.TordenoFirebaseMessagingInjection;
import jalvero.tordeno.app.admin.AdminActivity;
import jalvero.tordeno.app.admin.log.AdminLogViewerFragment;
import jalvero.tordeno.app.admin.ui.AdminPanelFragment;
import jalvero.tordeno.app.admin.ui.featureoverride.AdminFeatureOverrideConfigurationFragment;
import jalvero.tordeno.app.admin.ui.featureoverride.FeatureOverrideViewModel;
import jalvero.tordeno.app.admin.ui.game.AdminGameFragment;
import jalvero.tordeno.app.home.deeplink.DeepLinkActivity;
import jalvero.tordeno.app.notification.RemoteMessageSubscriptionReceiver;
import jalvero.tordeno.app.notification.TordenoFirebaseMessagingService;
import jalvero.tordeno.app.profile.screen.ProfileActivity;
import jalvero.tordeno.app.profile.screen.ProfileFragment;
import jalvero.tordeno.app.profile.subscreen.advertiser.AdvertiserFragment;
import jalvero.tordeno.app.profile.subscreen.notifications.NotificationCategoryFragment;
import jalvero.tordeno.app.profile.subscreen.notifications.NotificationCenterFragment;
import jalvero.tordeno.app.profile.subscreen.settings.SettingsFragment;
import jalvero.tordeno.app.startup.new_onboarding.NewOnboardingActivity;
import jalvero.tordeno.app.startup.onboarding.OnboardingActivity;
import jalvero.tordeno.app.widget.AppWidget;
import jalvero.tordeno.app.widget.AppWidgetConfigActivity;
import jalvero.tordeno.app.widget.AppWidgetService;
import jalvero.tordeno.app.widget.AppWidgetServiceDark;
import jalvero.tordeno.base.AppEventBus;
import jalvero.tordeno.base.service.WorkScheduler;
import jalvero.tordeno.feed.contextual.ContextualNewsFeedFragment;
import jalvero.tordeno.feed.game.ui.GamesFeedFragment;
import jalvero.tordeno.feed.news.NewsFeedFragment;
import jalvero.tordeno.feed.showcase.ui.ShowcaseFragment;
import jalvero.tordeno.game.jsbridge.broadcast.GameSharedBroadcastReceiver;
import jalvero.tordeno.game.ui.archives.GameArchivesActivity;
import jalvero.tordeno.game.ui.container.GameContainerActivity;
import jalvero.tordeno.menu.search.view.SubsectionSearchActivity;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelActivity;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelInjection;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelViewModel;
import onboarding.NewOnboardingSubcomponent;
import app.settings2.PreferenceViewModelFactory;
import providers.Checks;
import app.section.di.SectionInteractorFactory;
import app.injection.ShowcaseFragmentModule;
import verticalvideo.ui.VerticalVideoFragment;

/**
 * Holds the subcomponent implementations and factories that inject the app's screens, services and receivers.
 */
public abstract class AppComponent {

    /**
     * Injector for AdvertiserFragment, built by AdvertiserFragmentSubcomponentBuilder. The only
     * value it injects is a preference view model factory backed by the app's config service.
     */
    private static final class AdvertiserFragmentInjector
            implements AdvertiserFragmentComponent {
        private final AdvertiserFragmentInjector self = this;
        /**
         * Shared app-level graph; every provider this injector reads goes through this reference.
         */
        private final AppComponentImpl component;
        /**
         * Parent profile activity subcomponent handed down by the builder, which ties this
         * injector to one ProfileActivity's graph.
         */
        private final ProfileActivitySubcomponent fragmentModule;

        AdvertiserFragmentInjector(
                AppComponentImpl component,
                ProfileActivitySubcomponent fragmentModule,
                AdvertiserFragment fragment) {
            this.component = component;
            this.fragmentModule = fragmentModule;
        }

        /**
         * Returns the same instance it was given, so the caller can chain on it; injectInstance
         * ignores the return value.
         */
        private AdvertiserFragment injectAdvertiserFragment(AdvertiserFragment instance) {
            // createPresenter runs on every injection, so each fragment receives its own
            // PreferenceViewModelFactory rather than a shared one.
            AdvertiserFragmentInjection.injectViewModel(instance, createPresenter());
            return instance;
        }

        PreferenceViewModelFactory createPresenter() {
            // The config service is pulled from its provider at the moment of injection, so the
            // provider must already be usable when the fragment is injected.
            return new PreferenceViewModelFactory(component.configServiceProvider.get());
        }

        @Override
        public void inject(Object instance) {
            // The cast enforces the seed type: any other object throws ClassCastException before a
            // single field is set.
            injectInstance((AdvertiserFragment) instance);
        }

        public void injectInstance(AdvertiserFragment fragment) {
            injectAdvertiserFragment(fragment);
        }
    }

    /**
     * Factory registered for AdvertiserFragment under the profile activity. It captures the parent
     * ProfileActivitySubcomponent so that every injector it creates shares that activity's graph.
     */
    private static final class AdvertiserFragmentSubcomponentBuilder
            implements AdvertiserFragmentComponent.Factory {
        private final AppComponentImpl component;
        private final ProfileActivitySubcomponent fragmentModule;

        private AdvertiserFragmentSubcomponentBuilder(
                AppComponentImpl component,
                ProfileActivitySubcomponent fragmentModule) {
            this.component = component;
            this.fragmentModule = fragmentModule;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            // Untyped AndroidInjector.Factory entry point; the cast turns a wrong seed type into a
            // ClassCastException before any injector exists.
            return createInjector((AdvertiserFragment) seedInstance);
        }

        public AdvertiserFragmentComponent createInjector(AdvertiserFragment instance) {
            // The seed goes through Checks.checkNotNull before construction, so the injector is
            // built only after that call returns.
            Checks.checkNotNull(instance);
            return new AdvertiserFragmentInjector(component, fragmentModule, instance);
        }
    }

    /**
     * Injects BriveLinTwoPanelActivity. It needs only app-level bindings, so no parent activity
     * subcomponent is passed.
     */
    private static final class BriveLinTwoPanelInjector
            implements BriveLinTwoPanelSubcomponent {
        private final BriveLinTwoPanelInjector self = this;
        /**
         * App-level graph used for the dispatching injector and for the two getter calls in
         * createPresenter.
         */
        private final AppComponentImpl component;

        BriveLinTwoPanelInjector(
                AppComponentImpl component,
                BriveLinTwoPanelActivity activity) {
            this.component = component;
        }

        /**
         * Order of steps: the dispatching injector is stored on the activity first and the view
         * model second, both from app-level values.
         */
        private BriveLinTwoPanelActivity injectBriveLinTwoPanelActivity(BriveLinTwoPanelActivity instance) {
            // Gives the activity the app's dispatching injector, so the activity can in turn
            // dispatch injection to the objects it hosts.
            AndroidInjectorSetter.injectAndroidInjector(instance, component.dispatchingAndroidInjector());
            BriveLinTwoPanelInjection.injectViewModel(instance, createPresenter());
            return instance;
        }

        /**
         * A new BriveLinTwoPanelViewModel is constructed on each injection.
         */
        BriveLinTwoPanelViewModel createPresenter() {
            // The bridge and the web view controller come from component getter methods rather
            // than provider fields, and are fetched only when this method runs.
            return new BriveLinTwoPanelViewModel(
                    component.getBriveLinBridge(),
                    component.getBriveLinWebViewController()
            );
        }

        @Override
        public void inject(Object instance) {
            // Casts the seed to BriveLinTwoPanelActivity, so any other type fails here with
            // ClassCastException.
            injectInstance((BriveLinTwoPanelActivity) instance);
        }

        public void injectInstance(BriveLinTwoPanelActivity fragment) {
            injectBriveLinTwoPanelActivity(fragment);
        }
    }

    /**
     * Factory for BriveLinTwoPanelActivity. It needs only the app graph, so each create call
     * yields a new BriveLinTwoPanelInjector holding just that graph.
     */
    private static final class BriveLinTwoPanelSubcomponentFactory
            implements BriveLinTwoPanelSubcomponent.Factory {
        private final AppComponentImpl component;

        private BriveLinTwoPanelSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((BriveLinTwoPanelActivity) seedInstance);
        }

        public BriveLinTwoPanelSubcomponent createInjector(BriveLinTwoPanelActivity instance) {
            // Null check runs before the injector is built, matching every other factory in this
            // class.
            Checks.checkNotNull(instance);
            return new BriveLinTwoPanelInjector(component, instance);
        }
    }

    /**
     * Injector for AdminActivity, holding only the app-level graph.
     */
    private static final class AdminActivityInjector
            implements AdminActivityComponent {
        private final AdminActivityInjector self = this;
        private final AppComponentImpl component;

        AdminActivityInjector(AppComponentImpl component, AdminActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            // The cast still validates the seed, so passing anything other than an AdminActivity
            // throws ClassCastException.
            injectInstance((AdminActivity) instance);
        }

        public void injectInstance(AdminActivity activity) {

        }
    }

    /**
     * Injector for the feature override configuration screen. It fills three fragment slots, all
     * from app-level bindings, plus one view model built here.
     */
    private static final class AdminFeatureOverrideSubcomponentImpl
            implements AdminFeatureOverrideComponent {
        private final AdminFeatureOverrideSubcomponentImpl self = this;
        private final AppComponentImpl component;

        AdminFeatureOverrideSubcomponentImpl(
                AppComponentImpl component,
                AdminFeatureOverrideConfigurationFragment fragment) {
            this.component = component;
        }

        /**
         * Slot order: feature repository, then config store, then override adapter; each setter is
         * a static helper on AdminFeatureOverrideFragmentInjector.
         */
        private AdminFeatureOverrideConfigurationFragment injectAdminFeatureOverrideConfigurationFragment(
                AdminFeatureOverrideConfigurationFragment instance) {
            // The config service provider is read twice per injection: once here for the
            // repository slot and once more inside createViewModel.
            AdminFeatureOverrideFragmentInjector.setFeatureRepository(instance, component.configServiceProvider.get());
            // baseAppProvider supplies the config store here. The same provider also serves as the
            // event bus in AdminPanelSubcomponentImpl and is cast to AppEventBus in
            // GameSharedReceiverSubcomponentImpl.
            AdminFeatureOverrideFragmentInjector.setConfigStore(instance, component.baseAppProvider.get());
            // The override adapter slot receives a FeatureOverrideViewModel created for this
            // injection only.
            AdminFeatureOverrideFragmentInjector.setOverrideAdapter(instance, createViewModel());
            return instance;
        }

        FeatureOverrideViewModel createViewModel() {
            // Pairs the config service with the helper returned by
            // component.createRemoteConfigurationValuesHelper(), both obtained at call time.
            return new FeatureOverrideViewModel(component.configServiceProvider.get(), component.createRemoteConfigurationValuesHelper());
        }

        @Override
        public void inject(Object instance) {
            injectInstance((AdminFeatureOverrideConfigurationFragment) instance);
        }

        public void injectInstance(AdminFeatureOverrideConfigurationFragment fragment) {
            injectAdminFeatureOverrideConfigurationFragment(fragment);
        }
    }

    /**
     * Injector for the admin game screen. Its view model is a GameArchivesViewModel that takes
     * only the config service.
     */
    private static final class AdminGameFragmentInjector
            implements AdminGameFragmentComponent {
        private final AdminGameFragmentInjector self = this;
        private final AppComponentImpl component;

        AdminGameFragmentInjector(
                AppComponentImpl component,
                AdminGameFragment fragment) {
            this.component = component;
        }

        private AdminGameFragment injectAdminGameFragment(AdminGameFragment instance) {
            // A new GameArchivesViewModel is built for each fragment injected.
            AdminGameFragmentInjection.injectViewModel(instance, createPresenter());
            return instance;
        }

        GameArchivesViewModel createPresenter() {
            return new GameArchivesViewModel(component.configServiceProvider.get());
        }

        @Override
        public void inject(Object instance) {
            injectInstance((AdminGameFragment) instance);
        }

        public void injectInstance(AdminGameFragment fragment) {
            injectAdminGameFragment(fragment);
        }

    }

    /**
     * Factory for AdminGameFragment. It holds only the app graph because the game admin screen
     * needs no activity-level bindings.
     */
    private static final class AdminGameFragmentSubcomponentFactory
            implements AdminGameFragmentComponent.Factory {
        private final AppComponentImpl component;

        private AdminGameFragmentSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            // Wrong seed types fail at this cast with ClassCastException.
            return createInjector((AdminGameFragment) seedInstance);
        }

        public AdminGameFragmentComponent createInjector(AdminGameFragment instance) {
            Checks.checkNotNull(instance);
            // The injector is created only after Checks.checkNotNull returns for the seed.
            return new AdminGameFragmentInjector(component, instance);
        }
    }

    /**
     * Injector for the admin log viewer. It uses no provider from the app graph.
     */
    private static final class AdminLogViewerFragmentInjector
            implements AdminLogViewerFragmentComponent {
        private final AdminLogViewerFragmentInjector self = this;
        private final AppComponentImpl component;

        AdminLogViewerFragmentInjector(
                AppComponentImpl component,
                AdminLogViewerFragment fragment) {
            this.component = component;
        }

        private AdminLogViewerFragment injectAdminLogViewerFragment(AdminLogViewerFragment instance) {
            // LogViewModel takes no constructor arguments, so it is created inline on every
            // injection without touching any provider.
            AdminLogViewerInjection.injectViewModel(instance, new LogViewModel());
            return instance;
        }

        @Override
        public void inject(Object instance) {
            injectInstance((AdminLogViewerFragment) instance);
        }

        public void injectInstance(AdminLogViewerFragment fragment) {
            injectAdminLogViewerFragment(fragment);
        }
    }

    /**
     * Injector for the admin panel. It injects the event bus and the web auth client into the
     * fragment, then a view model that needs many app-level services.
     */
    private static final class AdminPanelSubcomponentImpl
            implements AdminPanelComponent {
        private final AdminPanelSubcomponentImpl self = this;
        private final AppComponentImpl component;

        AdminPanelSubcomponentImpl(
                AppComponentImpl component,
                AdminPanelFragment fragment) {
            this.component = component;
        }

        private AdminPanelFragment injectAdminPanelFragment(AdminPanelFragment instance) {
            // The value from baseAppProvider is stored as the fragment's event bus.
            AdminPanelFragmentInjection.injectAppEventBus(instance, component.baseAppProvider.get());
            // The web auth client is read from its provider here and read again inside
            // createPresenter, once for the fragment and once for the view model.
            AdminPanelFragmentInjection.injectWebAuthClient(instance, component.webAuthClientProvider.get());
            // createPresenter runs last, after the fragment's other two slots are set.
            AdminPanelFragmentInjection.injectViewModel(instance, createPresenter());
            return instance;
        }

        /**
         * Second stage of building the view model: sets the engagement service after construction,
         * using the settings provider's current value.
         */
        private AdminViewModel injectAdminViewModel(AdminViewModel instance) {
            AdminViewModelInjection.injectEngagementService(instance, component.settingsProvider.get());
            return instance;
        }

        /**
         * A new AdminViewModel is produced per injection by createPresenter.
         */
        AdminViewModel createPresenter() {
            // Builds the view model in two steps: AdminViewModelFactory.create receives eight
            // arguments, then injectAdminViewModel sets the engagement service. That service is
            // therefore absent while the constructor runs. settingsProvider() is passed as a
            // method call, while the engagement service comes from settingsProvider.get().
            return injectAdminViewModel(AdminViewModelFactory.create(component.widgetProvider.get(), component.configServiceProvider.get(), component.firebaseInstallationIdProvider.get(), component.settingsProvider(), component.activityInjectorMap.get(), component.brazeManagerProvider.get(), component.webAuthClientProvider.get(), component.createRemoteConfigurationValuesHelper()));
        }

        @Override
        public void inject(Object instance) {
            // The cast restricts injection to AdminPanelFragment; other types throw
            // ClassCastException.
            injectInstance((AdminPanelFragment) instance);
        }

        public void injectInstance(AdminPanelFragment fragment) {
            injectAdminPanelFragment(fragment);
        }

    }

    /**
     * Factory for AppWidgetConfigActivity. Each create call returns a new AppWidgetConfigInjector
     * bound to the app graph.
     */
    private static final class AppWidgetConfigActivityInjector
            implements AppWidgetConfigActivityComponent.Factory {
        private final AppComponentImpl component;

        private AppWidgetConfigActivityInjector(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            // The seed must be an AppWidgetConfigActivity or this cast throws.
            return createInjector((AppWidgetConfigActivity) seedInstance);
        }

        public AppWidgetConfigActivityComponent createInjector(AppWidgetConfigActivity instance) {
            Checks.checkNotNull(instance);
            return new AppWidgetConfigInjector(component, instance);
        }
    }

    /**
     * Factory for AppWidgetServiceDark. Each call builds a new AppWidgetServiceDarkMembersInjector
     * that holds the app graph.
     */
    private static final class AppWidgetServiceDarkInjector
            implements AppWidgetServiceDarkComponent.Factory {
        private final AppComponentImpl component;

        private AppWidgetServiceDarkInjector(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((AppWidgetServiceDark) seedInstance);
        }

        public AppWidgetServiceDarkComponent createInjector(AppWidgetServiceDark instance) {
            Checks.checkNotNull(instance);
            // Checks.checkNotNull must return before the dark widget service injector is
            // constructed.
            return new AppWidgetServiceDarkMembersInjector(component, instance);
        }
    }

    /**
     * Factory for AppWidgetService, the counterpart of the dark variant above, producing
     * AppWidgetServiceInjector instances.
     */
    private static final class AppWidgetServiceSubcomponentFactory
            implements AppWidgetServiceComponent.Factory {
        private final AppComponentImpl component;

        private AppWidgetServiceSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((AppWidgetService) seedInstance);
        }

        public AppWidgetServiceComponent createInjector(AppWidgetService instance) {
            Checks.checkNotNull(instance);
            // A new injector is produced for each service instance passed in.
            return new AppWidgetServiceInjector(component, instance);
        }
    }

    /**
     * Factory for the AppWidget provider class. It creates one AppWidgetInjector per create call.
     */
    private static final class AppWidgetSubcomponentFactory
            implements AppWidgetComponent.Factory {
        private final AppComponentImpl component;

        private AppWidgetSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            // Casting to AppWidget rejects other seeds with ClassCastException before the null
            // check is reached.
            return createInjector((AppWidget) seedInstance);
        }

        public AppWidgetComponent createInjector(AppWidget instance) {
            Checks.checkNotNull(instance);
            return new AppWidgetInjector(component, instance);
        }
    }

    /**
     * Injector for BrazePushEventHandler. It supplies only a notification helper, taken from the
     * app's notification service provider.
     */
    private static final class ContentInjectorSubcomponentImpl
            implements BrazePushEventHandlerComponent {
        private final ContentInjectorSubcomponentImpl self = this;
        private final AppComponentImpl component;

        ContentInjectorSubcomponentImpl(
                AppComponentImpl component,
                BrazePushEventHandler brazePushEventHandler) {
            this.component = component;
        }

        private BrazePushEventHandler injectBrazePushEventHandler(BrazePushEventHandler instance) {
            // The notification service provider's current value becomes the handler's notification
            // helper at injection time.
            BrazePushEventInjection.injectNotificationHelper(instance, component.notificationServiceProvider.get());
            return instance;
        }

        @Override
        public void inject(Object instance) {
            // Cast restricts this injector to BrazePushEventHandler instances.
            injectInstance((BrazePushEventHandler) instance);
        }

        public void injectInstance(BrazePushEventHandler brazePushEventHandler) {
            injectBrazePushEventHandler(brazePushEventHandler);
        }
    }

    /**
     * Factory for ContextualNewsFeedFragment inside the home activity. It keeps the home
     * subcomponent so the fragment's injector can reach home-level bindings.
     */
    private static final class ContextualNewsFeedFragmentInjector
            implements ContextualNewsFeedFragmentComponent.Factory {
        private final AppComponentImpl component;
        /**
         * Parent home activity subcomponent shared by every injector this factory creates.
         */
        private final HomeActivitySubcomponent homeComponent;

        private ContextualNewsFeedFragmentInjector(
                AppComponentImpl component,
                HomeActivitySubcomponent homeComponent
        ) {
            this.component = component;
            this.homeComponent = homeComponent;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((ContextualNewsFeedFragment) seedInstance);
        }

        public ContextualNewsFeedFragmentComponent createInjector(ContextualNewsFeedFragment instance) {
            Checks.checkNotNull(instance);
            // Each injector receives its own new FeedFragmentModule, so no module state is shared
            // between two contextual feed fragments.
            return new ContextualFeedInjector(component, homeComponent, new FeedFragmentModule(), instance);
        }
    }

    /**
     * Factory for DeepLinkActivity that depends only on the app graph.
     */
    private static final class DeepLinkSubcomponentFactory
            implements DeepLinkComponent.Factory {
        private final AppComponentImpl component;

        private DeepLinkSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((DeepLinkActivity) seedInstance);
        }

        public DeepLinkComponent createInjector(DeepLinkActivity instance) {
            Checks.checkNotNull(instance);
            // A new DeepLinkInjector is built per activity after the null check.
            return new DeepLinkInjector(component, instance);
        }
    }

    /**
     * Factory for VerticalVideoFragment under the home activity. It passes the home subcomponent
     * on to the injector it creates.
     */
    private static final class FeedSubcomponentFactory
            implements VerticalVideoFragmentComponent.Factory {
        private final AppComponentImpl component;
        /**
         * Home activity subcomponent captured when the factory is created and forwarded to each
         * injector.
         */
        private final HomeActivitySubcomponent homeComponent;

        private FeedSubcomponentFactory(
                AppComponentImpl component,
                HomeActivitySubcomponent homeComponent
        ) {
            this.component = component;
            this.homeComponent = homeComponent;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((VerticalVideoFragment) seedInstance);
        }

        public VerticalVideoFragmentComponent createInjector(VerticalVideoFragment instance) {
            Checks.checkNotNull(instance);
            return new SettingsFragmentInjector(component, homeComponent, instance);
        }
    }

    /**
     * Factory for GameArchivesActivity. It builds an activity-level subcomponent from the app
     * graph alone.
     */
    private static final class GameArchivesSubcomponentFactory
            implements GameArchivesSubcomponent.Factory {
        private final AppComponentImpl component;

        private GameArchivesSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((GameArchivesActivity) seedInstance);
        }

        public GameArchivesSubcomponent createInjector(GameArchivesActivity instance) {
            Checks.checkNotNull(instance);
            // Returns a full activity subcomponent, not a simple members injector, for each
            // archives activity.
            return new GameArchivesActivitySubcomponent(component, instance);
        }
    }

    /**
     * Factory for GameContainerActivity, structured the same way as the archives factory above.
     */
    private static final class GameContainerSubcomponentFactory
            implements GameContainerSubcomponent.Factory {
        private final AppComponentImpl component;

        private GameContainerSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((GameContainerActivity) seedInstance);
        }

        public GameContainerSubcomponent createInjector(GameContainerActivity instance) {
            Checks.checkNotNull(instance);
            // One GameContainerActivitySubcomponent is created per container activity instance.
            return new GameContainerActivitySubcomponent(component, instance);
        }
    }

    /**
     * Injector for GameSharedBroadcastReceiver. It supplies a game analytics reporter built fresh
     * on each injection.
     */
    private static final class GameSharedReceiverSubcomponentImpl
            implements GameSharedBroadcastReceiverComponent {
        private final GameSharedReceiverSubcomponentImpl self = this;
        private final AppComponentImpl component;

        GameSharedReceiverSubcomponentImpl(
                AppComponentImpl component,
                GameSharedBroadcastReceiver receiver) {
            this.component = component;
        }

        private GameSharedBroadcastReceiver injectGameSharedBroadcastReceiver(GameSharedBroadcastReceiver instance) {
            // createHandler runs on every injection, so each receiver instance gets its own
            // reporter.
            GameSharedBroadcastReceiverInjection.injectGameAnalyticsReporter(instance, createHandler());
            return instance;
        }

        GameAnalyticsReporter createHandler() {
            // Assembles the reporter from a use case produced by the static FirstUseCaseFactory,
            // the base app value cast to AppEventBus, and a new GameEventMapper. The cast throws
            // ClassCastException if baseAppProvider ever yields something other than an
            // AppEventBus.
            return new GameAnalyticsReporter(FirstUseCaseFactory.provideFirstUseCase(), (AppEventBus) component.baseAppProvider.get(), new GameEventMapper());
        }

        @Override
        public void inject(Object instance) {
            // Wrong receiver types throw ClassCastException here before the reporter is built.
            injectInstance((GameSharedBroadcastReceiver) instance);

        }

        public void injectInstance(GameSharedBroadcastReceiver broadcastReceiver) {
            injectGameSharedBroadcastReceiver(broadcastReceiver);
        }

    }

    /**
     * Factory for GamesFeedFragment under the home activity, holding the home subcomponent for the
     * injectors it creates.
     */
    private static final class GamesFeedSubcomponentFactory
            implements GamesFeedFragmentComponent.Factory {
        private final AppComponentImpl component;
        private final HomeActivitySubcomponent homeComponent;

        private GamesFeedSubcomponentFactory(
                AppComponentImpl component,
                HomeActivitySubcomponent homeComponent
        ) {
            this.component = component;
            this.homeComponent = homeComponent;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((GamesFeedFragment) seedInstance);
        }

        public GamesFeedFragmentComponent createInjector(GamesFeedFragment instance) {
            Checks.checkNotNull(instance);
            // A new GamesFeedModule is created for every fragment, so module-level state is never
            // shared between games feed fragments.
            return new GamesFeedInjector(component, homeComponent, new GamesFeedModule(), instance);
        }

    }

    /**
     * Factory for NewOnboardingActivity. It creates an activity-level subcomponent from the app
     * graph.
     */
    private static final class NewOnboardingSubcomponentFactory
            implements NewOnboardingSubcomponent.Factory {
        private final AppComponentImpl component;

        private NewOnboardingSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((NewOnboardingActivity) seedInstance);
        }

        public NewOnboardingSubcomponent createInjector(NewOnboardingActivity instance) {
            Checks.checkNotNull(instance);
            // One NewOnboardingActivitySubcomponent is built per activity instance.
            return new NewOnboardingActivitySubcomponent(component, instance);
        }
    }

    /**
     * Factory for NewsFeedFragment under the home activity.
     */
    private static final class NewsFeedSubcomponentFactory
            implements NewsFeedFragmentComponent.Factory {
        private final AppComponentImpl component;
        private final HomeActivitySubcomponent homeComponent;

        private NewsFeedSubcomponentFactory(
                AppComponentImpl component,
                HomeActivitySubcomponent homeComponent) {
            this.component = component;
            this.homeComponent = homeComponent;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((NewsFeedFragment) seedInstance);
        }

        public NewsFeedFragmentComponent createInjector(NewsFeedFragment instance) {
            Checks.checkNotNull(instance);
            // The injector receives the app graph, the home graph and a new
            // NewsFeedFragmentModule, in that order.
            return new NewsFeedFragmentInjector(component, homeComponent, new NewsFeedFragmentModule(), instance);
        }
    }

    /**
     * Factory for NotificationCategoryFragment. It carries the profile activity subcomponent down
     * to the fragment's subcomponent.
     */
    private static final class NotificationCategorySubcomponentFactory
            implements NotificationCategoryFragmentComponent.Factory {
        private final AppComponentImpl component;
        private final ProfileActivitySubcomponent fragmentModule;

        private NotificationCategorySubcomponentFactory(
                AppComponentImpl component,
                ProfileActivitySubcomponent fragmentModule) {
            this.component = component;
            this.fragmentModule = fragmentModule;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((NotificationCategoryFragment) seedInstance);
        }

        public NotificationCategoryFragmentComponent createInjector(NotificationCategoryFragment instance) {
            Checks.checkNotNull(instance);
            // Passing fragmentModule on gives the category fragment's subcomponent access to the
            // profile activity's graph.
            return new NotificationCategoryFragmentSubcomponent(component, fragmentModule, instance);
        }
    }

    /**
     * Factory for NotificationCenterFragment. It mirrors the category factory and shares the same
     * profile parent graph.
     */
    private static final class NotificationCenterSubcomponentFactory
            implements NotificationCenterFragmentComponent.Factory {
        private final AppComponentImpl component;
        private final ProfileActivitySubcomponent fragmentModule;

        private NotificationCenterSubcomponentFactory(
                AppComponentImpl component,
                ProfileActivitySubcomponent fragmentModule) {
            this.component = component;
            this.fragmentModule = fragmentModule;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((NotificationCenterFragment) seedInstance);
        }

        public NotificationCenterFragmentComponent createInjector(NotificationCenterFragment instance) {
            Checks.checkNotNull(instance);
            // Each center fragment gets a new NotificationCenterFragmentSubcomponent bound to the
            // captured profile graph.
            return new NotificationCenterFragmentSubcomponent(component, fragmentModule, instance);
        }
    }

    /**
     * Factory for the older OnboardingActivity, distinct from NewOnboardingSubcomponentFactory
     * above.
     */
    private static final class OnboardingSubcomponentFactory
            implements OnboardingActivityComponent.Factory {
        private final AppComponentImpl component;

        private OnboardingSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((OnboardingActivity) seedInstance);
        }

        public OnboardingActivityComponent createInjector(OnboardingActivity instance) {
            Checks.checkNotNull(instance);
            // Builds an OnboardingActivitySubcomponent from the app graph and the checked seed.
            return new OnboardingActivitySubcomponent(component, instance);
        }
    }

    /**
     * Factory for ProfileFragment, holding the parent profile activity subcomponent.
     */
    private static final class ProfileFragmentSubcomponentFactory
            implements ProfileFragmentComponent.Factory {
        private final AppComponentImpl component;
        private final ProfileActivitySubcomponent fragmentModule;

        private ProfileFragmentSubcomponentFactory(
                AppComponentImpl component,
                ProfileActivitySubcomponent fragmentModule) {
            this.component = component;
            this.fragmentModule = fragmentModule;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((ProfileFragment) seedInstance);
        }

        public ProfileFragmentComponent createInjector(ProfileFragment instance) {
            Checks.checkNotNull(instance);
            // The profile fragment subcomponent receives the same parent graph as the other
            // profile fragment factories.
            return new ProfileFragmentSubcomponent(component, fragmentModule, instance);
        }
    }

    /**
     * Factory for ProfileActivity. ProfileActivitySubcomponent is the parent type held by the
     * profile fragment factories in this class.
     */
    private static final class ProfileSubcomponentFactory
            implements ProfileActivityComponent.Factory {
        private final AppComponentImpl component;

        private ProfileSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((ProfileActivity) seedInstance);
        }

        public ProfileActivityComponent createInjector(ProfileActivity instance) {
            Checks.checkNotNull(instance);
            // A new ProfileActivitySubcomponent is created for each ProfileActivity passed in.
            return new ProfileActivitySubcomponent(component, instance);
        }
    }

    /**
     * Injector for RemoteMessageSubscriptionReceiver. It sets a work scheduler, a notification
     * dispatcher and a session manager.
     */
    private static final class RemoteMessageSubscriptionReceiverSubcomponentImpl
            implements RemoteMessageSubscriptionReceiverComponent {
        private final RemoteMessageSubscriptionReceiverSubcomponentImpl self = this;
        private final AppComponentImpl component;

        RemoteMessageSubscriptionReceiverSubcomponentImpl(
                AppComponentImpl component,
                RemoteMessageSubscriptionReceiver receiver) {
            this.component = component;
        }

        private RemoteMessageSubscriptionReceiver injectRemoteMessageSubscriptionReceiver(RemoteMessageSubscriptionReceiver instance) {
            // A new WorkScheduler is constructed on every injection rather than taken from the
            // graph.
            RemoteMessageSubscriptionInjection.injectWorkScheduler(instance, new WorkScheduler());
            // The dispatcher comes from component.createNotificationDispatcher(), called once per
            // injection.
            RemoteMessageSubscriptionInjection.injectNotificationDispatcher(instance, component.createNotificationDispatcher());
            // The session manager comes from the component's sessionProvider() call at injection
            // time.
            RemoteMessageSubscriptionInjection.injectSessionManager(instance, component.sessionProvider());
            return instance;
        }

        @Override
        public void inject(Object instance) {
            // The cast limits this injector to RemoteMessageSubscriptionReceiver; any other seed
            // type throws.
            injectInstance((RemoteMessageSubscriptionReceiver) instance);
        }

        public void injectInstance(RemoteMessageSubscriptionReceiver broadcastReceiver) {
            injectRemoteMessageSubscriptionReceiver(broadcastReceiver);
        }
    }

    /**
     * Injector for TordenoFirebaseMessagingService. It supplies only a push message handler from
     * the app graph.
     */
    private static final class TordenoFirebaseMessagingServiceSubcomponent
            implements RubiconFirebaseMessagingServiceComponent {
        private final TordenoFirebaseMessagingServiceSubcomponent self = this;
        private final AppComponentImpl component;

        TordenoFirebaseMessagingServiceSubcomponent(
                AppComponentImpl component,
                TordenoFirebaseMessagingService tordenoFirebaseMessagingService) {
            this.component = component;
        }

        private TordenoFirebaseMessagingService injectTordenoFirebaseMessagingService(TordenoFirebaseMessagingService instance) {
            // The handler is read from pushMessageHandlerProvider when the service is injected, so
            // that provider must be ready before the service starts receiving messages.
            TordenoFirebaseMessagingInjection.injectPushMessageHandler(instance, component.pushMessageHandlerProvider.get());
            return instance;
        }

        @Override
        public void inject(Object instance) {
            injectInstance((TordenoFirebaseMessagingService) instance);
        }

        public void injectInstance(TordenoFirebaseMessagingService firebaseMessagingService) {
            injectTordenoFirebaseMessagingService(firebaseMessagingService);
        }
    }

    /**
     * Factory for SettingsFragment under the profile activity, carrying the parent profile graph.
     */
    private static final class SettingsSubcomponentFactory
            implements SettingsFragmentComponent.Factory {
        private final AppComponentImpl component;
        private final ProfileActivitySubcomponent fragmentModule;

        private SettingsSubcomponentFactory(
                AppComponentImpl component,
                ProfileActivitySubcomponent fragmentModule) {
            this.component = component;
            this.fragmentModule = fragmentModule;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((SettingsFragment) seedInstance);
        }

        public SettingsFragmentComponent createInjector(SettingsFragment instance) {
            Checks.checkNotNull(instance);
            // The settings subcomponent is built with the app graph, the profile graph and the
            // checked fragment.
            return new SettingsFragmentSubcomponent(component, fragmentModule, instance);
        }
    }

    /**
     * Factory for ShowcaseFragment inside the home activity.
     */
    private static final class ShowcaseSubcomponentFactory
            implements ShowcaseFragmentComponent.Factory {
        private final AppComponentImpl component;
        private final HomeActivitySubcomponent homeComponent;

        private ShowcaseSubcomponentFactory(
                AppComponentImpl component,
                HomeActivitySubcomponent homeComponent) {
            this.component = component;
            this.homeComponent = homeComponent;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((ShowcaseFragment) seedInstance);
        }

        public ShowcaseFragmentComponent createInjector(ShowcaseFragment instance) {
            Checks.checkNotNull(instance);
            // A new ShowcaseFragmentModule is supplied per fragment alongside the app and home
            // graphs.
            return new ShowcaseFragmentInjector(component, homeComponent, new ShowcaseFragmentModule(), instance);
        }
    }

    /**
     * Factory for StartupActivity. It creates an activity subcomponent from the app graph alone.
     */
    private static final class StartupSubcomponentFactory
            implements StartupActivityComponent.Factory {
        private final AppComponentImpl component;

        private StartupSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((StartupActivity) seedInstance);
        }

        public StartupActivityComponent createInjector(StartupActivity instance) {
            Checks.checkNotNull(instance);
            // One StartupActivitySubcomponent per startup activity instance, created after the
            // null check.
            return new StartupActivitySubcomponent(component, instance);
        }
    }

    /**
     * Factory for SubsectionSearchActivity.
     */
    private static final class SubsectionSearchSubcomponentFactory
            implements SubsectionSearchComponent.Factory {
        private final AppComponentImpl component;

        private SubsectionSearchSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((SubsectionSearchActivity) seedInstance);
        }

        public SubsectionSearchComponent createInjector(SubsectionSearchActivity instance) {
            Checks.checkNotNull(instance);
            // Each search activity gets a new SectionInteractorFactory, so interactor creation is
            // not shared across search screens.
            return new SubsectionSearchSubcomponent(component, new SectionInteractorFactory(), instance);
        }
    }
}
