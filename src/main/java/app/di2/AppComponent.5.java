/*
 * Wires Android activities, fragments, services and widgets to their dependencies, in the style of
 * Dagger's Android injection. Each nested injector sets an object's fields through static
 * members-injector helpers. The values come either from the shared providers of the root
 * AppComponentImpl or are built fresh. Each factory casts the seed passed to create(Object),
 * rejects null and builds an injector around the root, sometimes with a parent subcomponent as
 * well. Android dispatch calls inject(Object) on every injector, which casts and hands off to a
 * typed inject. ProfileActivitySubcomponent sets up per-activity providers in its constructor, and
 * its fragment injectors read them, so fragments under one activity share the memoized objects.
 */
package app.di2;

import android.app.Application;

import ca.brideria.android.lapressemobile.StartupActivity;
import com.google.common.collect.ImmutableMap;
import com.okta.oidc.clients.web.WebAuthClient;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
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
import jalvero.tordeno.base.context.TordenoContextProvider;
import jalvero.tordeno.base.service.AccountService;
import jalvero.tordeno.base.service.PreferenceService;
import jalvero.tordeno.feed.search.ui.SearchFragment;
import jalvero.tordeno.game.jsbridge.broadcast.GameSharedBroadcastReceiver;
import jalvero.tordeno.game.ui.archives.GameArchivesActivity;
import jalvero.tordeno.game.ui.container.GameContainerActivity;
import jalvero.tordeno.menu.search.view.SubsectionSearchActivity;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelActivity;

/**
 * Serves as a holder for private static nested types. None of them keeps an implicit outer
 * instance, so each one gets the AppComponentImpl it reads shared providers from as an explicit
 * constructor argument.
 */
public abstract class AppComponent {

    /**
     * This injects one BriveLinTwoPanelActivity. Its Android injector comes from the application
     * component, and a new presenter is built on every injection.
     */
    private static final class BriveLinTwoPanelActivitySubcomponent implements brivelin.BriveLinTwoPanelActivityComponent {
        private final BriveLinTwoPanelActivitySubcomponent self = this;
        /**
         * Root component that supplies the dispatching injector, data source and event tracker
         * used below.
         */
        private final AppComponentImpl component;

        /**
         * The activity argument is not stored. The same instance comes back through inject, so
         * this injector keeps no per-activity providers and can be discarded after one use.
         */
        BriveLinTwoPanelActivitySubcomponent(AppComponentImpl component, BriveLinTwoPanelActivity activity) {
            this.component = component;
        }

        private BriveLinTwoPanelActivity injectBriveLinTwoPanelActivity(BriveLinTwoPanelActivity activity) {
            baseui.BaseActivityMembersInjector.injectAndroidInjector(activity, component.dispatchingAndroidInjector());
            jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelActivityMembersInjector.injectPresenter(activity, briveLinTwoPanelPresenter());
            return activity;
        }

        jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelPresenter briveLinTwoPanelPresenter() {
            return new jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelPresenter(component.briveLinDataSource(), component.briveLinEventTracker());
        }

        /**
         * Typed entry point. It delegates to the private helper, which returns the same activity
         * instance it was given.
         */
        public void inject(BriveLinTwoPanelActivity activity) {
            injectBriveLinTwoPanelActivity(activity);
        }

        /**
         * Called by Android dispatch with the object whose class selected this injector. Any other
         * type makes the cast throw ClassCastException before a field is set.
         */
        @Override
        public void inject(Object instance) {
            inject((BriveLinTwoPanelActivity) instance);
        }
    }

    /**
     * Injects only an adapter, constructed with no arguments on every injection, so two admin log
     * viewer fragments never share an adapter.
     */
    private static final class AdminLogViewerFragmentInjector implements injection.AdminLogViewerFragmentComponent {
        private final AdminLogViewerFragmentInjector self = this;
        private final AppComponentImpl component;

        AdminLogViewerFragmentInjector(AppComponentImpl component, AdminLogViewerFragment fragment) {
            this.component = component;
        }

        /**
         * The root component is held but the adapter needs nothing from it. The injection
         * therefore cannot fail on missing root bindings.
         */
        private AdminLogViewerFragment injectAdminLogViewerFragment(AdminLogViewerFragment fragment) {
            adminlog.AdminLogViewerFragmentMembersInjector.injectAdapter(fragment, new adminlog.AdminLogAdapter());
            return fragment;
        }

        public void inject(AdminLogViewerFragment fragment) {
            injectAdminLogViewerFragment(fragment);
        }

        @Override
        public void inject(Object instance) {
            // Same cast-and-delegate contract as the other injectors: a non-AdminLogViewerFragment
            // argument throws ClassCastException.
            inject((AdminLogViewerFragment) instance);
        }
    }

    /**
     * Injects the messaging service with a push message handler taken from the root component.
     */
    private static final class TordenoFirebaseMessagingServiceSubcomponent implements injection.TordenoFirebaseMessagingServiceComponent {
        private final TordenoFirebaseMessagingServiceSubcomponent self = this;
        private final AppComponentImpl component;

        TordenoFirebaseMessagingServiceSubcomponent(AppComponentImpl component, TordenoFirebaseMessagingService service) {
            this.component = component;
        }

        private TordenoFirebaseMessagingService injectFirebaseMessagingService(TordenoFirebaseMessagingService service) {
            // The cast is needed because the raw Provider returns Object. Whether successive
            // services share one handler is decided by the root's pushMessageHandler provider, not
            // here.
            messaging.TordenoFirebaseMessagingServiceMembersInjector.injectPushMessageHandler(service, (app.notification.PushMessageHandler) component.pushMessageHandler.get());
            return service;
        }

        public void inject(TordenoFirebaseMessagingService service) {
            injectFirebaseMessagingService(service);
        }

        @Override
        public void inject(Object instance) {
            inject((TordenoFirebaseMessagingService) instance);
        }
    }

    /**
     * One of these exists per HomeActivity subcomponent. The search fragment injectors it builds
     * get both the root and that activity's subcomponent, so they can reach bindings scoped to the
     * host activity.
     */
    private static final class SearchFragmentInjectorFactory implements injection.SearchFragmentComponent.Factory {
        private final AppComponentImpl component;
        private final HomeActivitySubcomponent parent;

        private SearchFragmentInjectorFactory(AppComponentImpl component, HomeActivitySubcomponent parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector create(Object seed) {
            // The cast throws ClassCastException if the map lookup hands over anything other than
            // a SearchFragment.
            return createInjector((SearchFragment) seed);
        }

        public injection.SearchFragmentComponent createInjector(SearchFragment fragment) {
            // A null fragment fails here with NullPointerException, before any injector is
            // constructed.
            Preconditions.checkNotNull(fragment);
            return new SearchFragmentInjector(component, parent, fragment);
        }
    }

    /**
     * Builds HomeActivity injectors that depend only on the root component.
     */
    private static final class HomeActivityInjectorFactory implements HomeActivityComponent.Factory {
        private final AppComponentImpl component;

        private HomeActivityInjectorFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object seed) {
            return createInjector((HomeActivity) seed);
        }

        public HomeActivityComponent createInjector(HomeActivity activity) {
            Preconditions.checkNotNull(activity);
            // A new PresenterModule instance is created for every HomeActivity injector, so
            // modules are never shared between two activity instances.
            return new HomeActivitySubcomponent(component, new app.presenter.module.PresenterModule(), activity);
        }
    }

    /**
     * Factory for admin notification fragment injectors. It passes only the root, so those
     * injectors have no activity-level parent.
     */
    private static final class AdminNotificationFragmentSubcomponentBuilder implements injection.AdminNotificationFragmentComponent.Factory {
        private final AppComponentImpl component;

        private AdminNotificationFragmentSubcomponentBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object seed) {
            return createInjector((AdminNotificationFragment) seed);
        }

        public injection.AdminNotificationFragmentComponent createInjector(AdminNotificationFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new AdminNotificationFragmentInjector(component, fragment);
        }
    }

    /**
     * Same pattern for the feature-override configuration fragment: cast the seed, null-check it,
     * then build the injector around the root.
     */
    private static final class AdminFeatureOverrideConfigurationFragmentSubcomponentBuilder implements injection.AdminFeatureOverrideConfigurationFragmentComponent.Factory {
        private final AppComponentImpl component;

        private AdminFeatureOverrideConfigurationFragmentSubcomponentBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object seed) {
            return createInjector((AdminFeatureOverrideConfigurationFragment) seed);
        }

        public injection.AdminFeatureOverrideConfigurationFragmentComponent createInjector(AdminFeatureOverrideConfigurationFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new AdminFeatureOverrideSubcomponentImpl(component, fragment);
        }
    }

    /**
     * Factory for AdminActivity injectors, keyed by AdminActivity in the injector maps that
     * include it.
     */
    private static final class AdminActivitySubcomponentBuilder implements injection.AdminActivityComponent.Factory {
        private final AppComponentImpl component;

        private AdminActivitySubcomponentBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object seed) {
            return createInjector((AdminActivity) seed);
        }

        public injection.AdminActivityComponent createInjector(AdminActivity activity) {
            Preconditions.checkNotNull(activity);
            return new AdminActivityInjector(component, activity);
        }
    }

    /**
     * Gives the widget configuration activity the preference service and nothing else.
     */
    private static final class AppWidgetConfigInjector implements injection.AppWidgetConfigActivityComponent {
        private final AppWidgetConfigInjector self = this;
        private final AppComponentImpl component;

        AppWidgetConfigInjector(AppComponentImpl component, AppWidgetConfigActivity activity) {
            this.component = component;
        }

        private AppWidgetConfigActivity injectConfigActivity(AppWidgetConfigActivity activity) {
            // The root's configServiceProvider is cast to PreferenceService. The widget, the
            // settings screen and the notification center read preferences through this same
            // provider.
            appwidget.AppWidgetConfigActivityMembersInjector.injectPreferenceService(activity, (PreferenceService) component.configServiceProvider.get());
            return activity;
        }

        public void inject(AppWidgetConfigActivity activity) {
            injectConfigActivity(activity);
        }

        @Override
        public void inject(Object instance) {
            inject((AppWidgetConfigActivity) instance);
        }
    }

    /**
     * Injects the home-screen widget with the same preference service provider that the
     * configuration activity uses, so both read one preference source.
     */
    private static final class AppWidgetInjector implements injection.AppWidgetComponent {
        private final AppWidgetInjector self = this;
        private final AppComponentImpl component;

        AppWidgetInjector(AppComponentImpl component, AppWidget widget) {
            this.component = component;
        }

        private AppWidget injectAppWidget(AppWidget widget) {
            appwidget.AppWidgetMembersInjector.injectPreferenceService(widget, (PreferenceService) component.configServiceProvider.get());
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
     * Injects the dark-theme widget service. It reads the same appWidgetDataProvider as the light
     * service below, so both draw their repository from one root provider.
     */
    private static final class AppWidgetServiceDarkInjector implements injection.AppWidgetServiceDarkComponent {
        private final AppWidgetServiceDarkInjector self = this;
        private final AppComponentImpl component;

        AppWidgetServiceDarkInjector(AppComponentImpl component, AppWidgetServiceDark dark) {
            this.component = component;
        }

        private AppWidgetServiceDark injectAppWidgetServiceDark(AppWidgetServiceDark dark) {
            // The raw provider result is cast to AppWidgetRepository, which the members-injector
            // helper expects.
            app.di2.AppWidgetServiceDarkMembersInjector.injectRepository(dark, (appwidget.AppWidgetRepository) component.appWidgetDataProvider.get());
            return dark;
        }

        public void inject(AppWidgetServiceDark dark) {
            injectAppWidgetServiceDark(dark);
        }

        @Override
        public void inject(Object instance) {
            inject((AppWidgetServiceDark) instance);
        }
    }

    /**
     * Light-theme counterpart of the dark service injector. Only the members-injector helper class
     * differs between the two.
     */
    private static final class AppWidgetServiceInjector implements injection.AppWidgetServiceComponent {
        private final AppWidgetServiceInjector self = this;
        private final AppComponentImpl component;

        AppWidgetServiceInjector(AppComponentImpl component, AppWidgetService service) {
            this.component = component;
        }

        private AppWidgetService injectAppWidgetService(AppWidgetService service) {
            appwidget.AppWidgetServiceMembersInjector.injectRepository(service, (appwidget.AppWidgetRepository) component.appWidgetDataProvider.get());
            return service;
        }

        public void inject(AppWidgetService service) {
            injectAppWidgetService(service);
        }

        @Override
        public void inject(Object instance) {
            inject((AppWidgetService) instance);
        }
    }

    /**
     * The only member it sets is the Android injector, and that comes from the root component
     * rather than an activity-level map.
     */
    private static final class DeepLinkInjector implements DeepLinkComponent {
        private final DeepLinkInjector self = this;
        private final AppComponentImpl component;

        DeepLinkInjector(AppComponentImpl component, DeepLinkActivity activity) {
            this.component = component;
        }

        private DeepLinkActivity injectDeepLinkActivity(DeepLinkActivity activity) {
            app.deeplink3.DeepLinkActivityMembersInjector.injectAndroidInjector(activity, component.dispatchingAndroidInjector());
            return activity;
        }

        public void injectDeepLink(DeepLinkActivity activity) {
            injectDeepLinkActivity(activity);
        }

        /**
         * Unlike the other injectors, the typed method here is named injectDeepLink. The override
         * still casts and delegates in the same way.
         */
        @Override
        public void inject(Object instance) {
            injectDeepLink((DeepLinkActivity) instance);
        }
    }

    /**
     * Activity-level subcomponent for ProfileActivity. It holds providers that its five fragment
     * injectors read through their fragmentModule field. The providers wrapped in DoubleCheck give
     * one instance per subcomponent, and so per injected ProfileActivity.
     */
    private static final class ProfileActivitySubcomponent implements ProfileActivityComponent {
        /**
         * Each of these five providers builds a new fragment-injector factory on every get(). They
         * are the only entries this subcomponent adds to the root's injector map.
         */
        Provider profileFragmentInjectorFactoryProvider;
        Provider settingsFragmentInjectorFactoryProvider;
        Provider notificationCenterFragmentInjectorFactoryProvider;
        Provider notificationCategoryFragmentInjectorFactoryProvider;
        Provider advertiserFragmentInjectorFactoryProvider;
        /**
         * Remaining providers are package-private so fragment injectors can read them directly,
         * for example notificationServiceProvider and settingsPresenterProvider.
         */
        Provider loginHelperProvider;
        Provider profileActivityProvider;
        Provider profileActivityBindingProvider;
        Provider accountActionsProvider;
        Provider profileInteractorProvider;
        Provider settingsPresenterProvider;
        Provider notificationSettingsHelperProvider;
        Provider notificationServiceProvider;
        private final ProfileActivitySubcomponent self = this;
        private final AppComponentImpl component;

        /**
         * initialize runs inside the constructor, so every provider field is assigned before
         * inject or any fragment injector can read it. This is also why the fields cannot be final
         * initializers.
         */
        ProfileActivitySubcomponent(AppComponentImpl component, ProfileActivity activity) {
            this.component = component;
            initialize(activity);
        }

        /**
         * Static accessor used from the anonymous providers. It passes this subcomponent to child
         * factories as their parent.
         */
        static ProfileActivitySubcomponent selfOf(ProfileActivitySubcomponent subcomponent) {
            return subcomponent.self;
        }

        /**
         * Static accessor that returns the root component for the same anonymous providers.
         */
        static AppComponentImpl componentOf(ProfileActivitySubcomponent subcomponent) {
            return subcomponent.component;
        }

        /**
         * Order matters. Each factory receives the current value of the provider fields it is
         * given, so a provider assigned after its consumer would be handed over as null. For
         * example, the activity provider must exist before the binding provider, and the binding
         * provider before the account actions provider.
         */
        private void initialize(ProfileActivity activity) {
            // Each get() builds a new factory bound to this subcomponent, so fragments created
            // under this activity receive its memoized presenters and services.
            profileFragmentInjectorFactoryProvider = new Provider() {
                @Override
                public injection.ProfileFragmentComponent.Factory get() {
                    return new ProfileFragmentInjectorFactory(ProfileActivitySubcomponent.componentOf(ProfileActivitySubcomponent.this), ProfileActivitySubcomponent.selfOf(ProfileActivitySubcomponent.this));
                }
            };
            settingsFragmentInjectorFactoryProvider = new Provider() {
                @Override
                public injection.SettingsFragmentComponent.Factory get() {
                    return new SettingsFragmentInjectorFactory(ProfileActivitySubcomponent.componentOf(ProfileActivitySubcomponent.this), ProfileActivitySubcomponent.selfOf(ProfileActivitySubcomponent.this));
                }
            };
            notificationCenterFragmentInjectorFactoryProvider = new Provider() {
                @Override
                public injection.NotificationCenterFragmentComponent.Factory get() {
                    return new NotificationCenterFragmentInjectorFactory(ProfileActivitySubcomponent.componentOf(ProfileActivitySubcomponent.this), ProfileActivitySubcomponent.selfOf(ProfileActivitySubcomponent.this));
                }
            };
            notificationCategoryFragmentInjectorFactoryProvider = new Provider() {
                @Override
                public injection.NotificationCategoryFragmentComponent.Factory get() {
                    return new NotificationCategoryFragmentInjectorFactory(ProfileActivitySubcomponent.componentOf(ProfileActivitySubcomponent.this), ProfileActivitySubcomponent.selfOf(ProfileActivitySubcomponent.this));
                }
            };
            advertiserFragmentInjectorFactoryProvider = new Provider() {
                @Override
                public injection.AdvertiserFragmentComponent.Factory get() {
                    return new AdvertiserFragmentInjectorFactory(ProfileActivitySubcomponent.componentOf(ProfileActivitySubcomponent.this), ProfileActivitySubcomponent.selfOf(ProfileActivitySubcomponent.this));
                }
            };
            // This provider is not wrapped in DoubleCheck, so any reuse of the login helper is
            // left to its factory. The DoubleCheck-wrapped providers below return one instance for
            // the life of this subcomponent.
            loginHelperProvider = login.LoginHelperFactory.create(component.appContext, component.authSettingsProvider);
            // Wraps the activity being injected in a Provider, so the activity-scoped factories
            // can take it like any other dependency.
            profileActivityProvider = InstanceFactory.create(activity);
            // Memoized, so every consumer within this ProfileActivity receives the same binding
            // object.
            profileActivityBindingProvider = DoubleCheck.provider(injection.ProfileActivityBindingFactory.create(profileActivityProvider));
            // This provider is not wrapped in DoubleCheck, and it is cast to AccountActionsFactory
            // on the next statement, which relies on this exact assignment.
            accountActionsProvider = account.AccountActionsFactory.create(profileActivityBindingProvider, component.userRepositoryProvider,
                    component.loginTrackerProvider, component.authSettingsProvider, component.configServiceProvider, component.accountServiceProvider);
            // Memoized per activity. Every ProfileFragment injected under the same ProfileActivity
            // gets a presenter built around the same interactor.
            profileInteractorProvider = DoubleCheck.provider(profile.ProfileInteractorFactory.create(loginHelperProvider,
                    (account.AccountActionsFactory) accountActionsProvider, component.profileRouterProvider, component.userRepositoryProvider));
            // Memoized, so all SettingsFragment injections under one ProfileActivity receive a
            // single SettingsPresenter.
            settingsPresenterProvider = DoubleCheck.provider(settingsdata.SettingsPresenterFactory.create(component.configServiceProvider,
                    component.notificationDispatcherProvider, component.appearanceSettingsProvider, component.userStatusProvider));
            // The cast to NotificationSettingsHelperFactory two statements below depends on this
            // assignment.
            notificationSettingsHelperProvider = notifications.NotificationSettingsHelperFactory.create(component.configServiceProvider,
                    component.notificationDispatcherProvider, component.baseAppProvider, component.userStatusProvider);
            // Memoized. NotificationCenterFragment and NotificationCategoryFragment instances
            // under the same ProfileActivity share one NotificationService.
            notificationServiceProvider = DoubleCheck.provider(notificationdata.NotificationServiceFactory.create(component.routingEngagementService,
                    component.notificationDispatcherProvider, component.configServiceProvider, component.accountServiceProvider,
                    component.notificationChannelsProvider, (notifications.NotificationSettingsHelperFactory) notificationSettingsHelperProvider,
                    component.baseAppProvider));
        }

        /**
         * Uses this subcomponent's own dispatching injector rather than the root's, so fragments
         * hosted by ProfileActivity can find the five profile fragment factories in the map.
         */
        private ProfileActivity injectProfileActivity(ProfileActivity activity) {
            profilescreen.ProfileActivityMembersInjector.injectAndroidInjector(activity, dispatchingAndroidInjector());
            profilescreen.ProfileActivityMembersInjector.injectAppEventBus(activity, (AppEventBus) component.baseAppProvider.get());
            profilescreen.ProfileActivityMembersInjector.injectDeepLinkHandler(activity, (app.deeplink3.DeepLinkHandler) component.deepLinkHandlerProvider.get());
            profilescreen.ProfileActivityMembersInjector.injectWebAuthClient(activity, (WebAuthClient) component.webAuthClientProvider.get());
            profilescreen.ProfileActivityMembersInjector.injectAccountService(activity, (AccountService) component.accountServiceProvider.get());
            // The helper comes from the direct construction method, not from
            // notificationSettingsHelperProvider. The activity's helper is therefore a separate
            // object from the one passed into the NotificationService factory.
            profilescreen.ProfileActivityMembersInjector.injectNotificationSettingsHelper(activity, notificationSettingsHelper());
            return activity;
        }

        /**
         * Builds a new DispatchingAndroidInjector on each call. The class-keyed map comes from
         * injectorFactories, and the string-keyed map is left empty.
         */
        DispatchingAndroidInjector dispatchingAndroidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(injectorFactories(), ImmutableMap.of());
        }

        @Override
        public void inject(Object instance) {
            inject((ProfileActivity) instance);
        }

        public void inject(ProfileActivity activity) {
            injectProfileActivity(activity);
        }

        /**
         * Returns a freshly built map on each call, because injectorFactoryMap does not cache its
         * result.
         */
        Map injectorFactories() {
            return injectorFactoryMap();
        }

        // Injector factories of the application plus the profile screen's fragments, keyed by injected class.
        ImmutableMap injectorFactoryMap() {
            // The expected size of 29 is the 24 root-level entries plus the 5 fragment entries
            // that follow. Guava's build throws IllegalArgumentException if any class key appears
            // twice.
            ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(29);
            builder.put(TordenoFirebaseMessagingService.class, component.tordenoFirebaseMessagingServiceInjectorFactoryProvider);
            builder.put(RemoteMessageSubscriptionReceiver.class, component.remoteMessageSubscriptionReceiverInjectorFactoryProvider);
            builder.put(push.NotificationActionReceiver.class, component.notificationActionReceiverInjectorFactoryProvider);
            builder.put(GameSharedBroadcastReceiver.class, component.gameSharedBroadcastReceiverInjectorFactoryProvider);
            builder.put(AdminActivity.class, component.adminActivityInjectorFactoryProvider);
            builder.put(AdminPanelFragment.class, component.adminPanelFragmentInjectorFactoryProvider);
            builder.put(AdminFeatureOverrideConfigurationFragment.class, component.adminFeatureOverrideConfigurationFragmentInjectorFactoryProvider);
            builder.put(AdminGameFragment.class, component.adminGameFragmentInjectorFactoryProvider);
            builder.put(AdminNotificationFragment.class, component.adminNotificationFragmentInjectorFactoryProvider);
            builder.put(AdminLogViewerFragment.class, component.adminLogViewerFragmentInjectorFactoryProvider);
            builder.put(HomeActivity.class, component.homeActivityInjectorFactoryProvider);
            builder.put(SubsectionSearchActivity.class, component.subsectionSearchActivityInjectorFactoryProvider);
            builder.put(StartupActivity.class, component.startupActivityInjectorFactoryProvider);
            builder.put(OnboardingActivity.class, component.onboardingActivityInjectorFactoryProvider);
            builder.put(ProfileActivity.class, component.profileActivityInjectorFactoryProvider);
            builder.put(DeepLinkActivity.class, component.deepLinkActivityInjectorFactoryProvider);
            builder.put(AppWidgetService.class, component.appWidgetServiceInjectorFactoryProvider);
            builder.put(AppWidgetServiceDark.class, component.appWidgetServiceDarkInjectorFactoryProvider);
            builder.put(AppWidget.class, component.appWidgetInjectorFactoryProvider);
            builder.put(AppWidgetConfigActivity.class, component.appWidgetConfigActivityInjectorFactoryProvider);
            builder.put(GameContainerActivity.class, component.gameContainerActivityInjectorFactoryProvider);
            builder.put(GameArchivesActivity.class, component.gameArchivesActivityInjectorFactoryProvider);
            builder.put(NewOnboardingActivity.class, component.newOnboardingActivityInjectorFactoryProvider);
            builder.put(BriveLinTwoPanelActivity.class, component.briveLinTwoPanelActivityInjectorFactoryProvider);
            // The entries from here on are this subcomponent's providers. The factories they yield
            // carry this ProfileActivity subcomponent as their parent.
            builder.put(ProfileFragment.class, profileFragmentInjectorFactoryProvider);
            builder.put(SettingsFragment.class, settingsFragmentInjectorFactoryProvider);
            builder.put(NotificationCenterFragment.class, notificationCenterFragmentInjectorFactoryProvider);
            builder.put(NotificationCategoryFragment.class, notificationCategoryFragmentInjectorFactoryProvider);
            builder.put(AdvertiserFragment.class, advertiserFragmentInjectorFactoryProvider);
            return builder.build();
        }

        /**
         * Builds a new helper on every call from root-level objects. The dispatcher and user
         * status come from root create methods rather than from provider fields.
         */
        notifications.NotificationSettingsHelper notificationSettingsHelper() {
            return new notifications.NotificationSettingsHelper((PreferenceService) component.configServiceProvider.get(), component.createNotificationDispatcher(), (AppEventBus) component.baseAppProvider.get(),
                    component.createUserStatus());
        }
    }

    /**
     * Keeps the parent subcomponent as fragmentModule but builds its presenter only from
     * root-level preferences.
     */
    private static final class AdvertiserFragmentInjector implements injection.AdvertiserFragmentComponent {
        private final AdvertiserFragmentInjector self = this;
        private final AppComponentImpl component;
        private final ProfileActivitySubcomponent fragmentModule;

        AdvertiserFragmentInjector(AppComponentImpl component, ProfileActivitySubcomponent fragmentModule, AdvertiserFragment fragment) {
            this.component = component;
            this.fragmentModule = fragmentModule;
        }

        private AdvertiserFragment injectFragment(AdvertiserFragment fragment) {
            // A new AdvertiserPresenter is built for each injection, so presenters are not shared
            // between fragment instances.
            advertiserscreen.AdvertiserFragmentMembersInjector.injectPresenter(fragment, createPresenter());
            return fragment;
        }

        advertiserdata.AdvertiserPresenter createPresenter() {
            return new advertiserdata.AdvertiserPresenter((PreferenceService) component.configServiceProvider.get());
        }

        public void inject(AdvertiserFragment fragment) {
            injectFragment(fragment);
        }

        @Override
        public void inject(Object instance) {
            inject((AdvertiserFragment) instance);
        }
    }

    /**
     * Combines the activity-shared NotificationService with a navigator built for each injection.
     */
    private static final class NotificationCategoryFragmentSubcomponent implements injection.NotificationCategoryFragmentComponent {
        private final NotificationCategoryFragmentSubcomponent self = this;
        private final AppComponentImpl component;
        private final ProfileActivitySubcomponent fragmentModule;

        NotificationCategoryFragmentSubcomponent(AppComponentImpl component, ProfileActivitySubcomponent fragmentModule, NotificationCategoryFragment fragment) {
            this.component = component;
            this.fragmentModule = fragmentModule;
        }

        private NotificationCategoryFragment injectNotificationCategoryFragment(NotificationCategoryFragment fragment) {
            // Reads the parent's memoized provider, so this fragment and any
            // NotificationCenterFragment under the same activity use the same service.
            notificationscreen.NotificationCategoryFragmentMembersInjector.injectNotificationService(fragment, (notificationdata.NotificationService) fragmentModule.notificationServiceProvider.get());
            notificationscreen.NotificationCategoryFragmentMembersInjector.injectNavigator(fragment, createNavigator());
            return fragment;
        }

        public void inject(NotificationCategoryFragment fragment) {
            injectNotificationCategoryFragment(fragment);
        }

        /**
         * Builds a new navigator on each call from the application, the event bus and a dispatcher
         * taken from the root's createNotificationDispatcher.
         */
        profile.NotificationNavigator createNavigator() {
            return new profile.NotificationNavigator((Application) component.appContext.get(), (AppEventBus) component.baseAppProvider.get(), component.createNotificationDispatcher());
        }

        @Override
        public void inject(Object instance) {
            inject((NotificationCategoryFragment) instance);
        }
    }

    /**
     * Injects six members into the notification center. One of them, the NotificationService, is
     * shared through the parent ProfileActivity subcomponent.
     */
    private static final class NotificationCenterFragmentSubcomponent implements injection.NotificationCenterFragmentComponent {
        private final NotificationCenterFragmentSubcomponent self = this;
        private final AppComponentImpl component;
        private final ProfileActivitySubcomponent fragmentModule;

        NotificationCenterFragmentSubcomponent(AppComponentImpl component, ProfileActivitySubcomponent fragmentModule, NotificationCenterFragment fragment) {
            this.component = component;
            this.fragmentModule = fragmentModule;
        }

        private NotificationCenterFragment injectNotificationCenterFragment(NotificationCenterFragment fragment) {
            notificationscreen.NotificationCenterFragmentMembersInjector.injectPreferenceService(fragment, (PreferenceService) component.configServiceProvider.get());
            notificationscreen.NotificationCenterFragmentMembersInjector.injectAppEventBus(fragment, (AppEventBus) component.baseAppProvider.get());
            // createNotificationDispatcher is called here and again inside createNavigator.
            // Whether the fragment and its navigator hold the same dispatcher depends on that root
            // method.
            notificationscreen.NotificationCenterFragmentMembersInjector.injectNotificationDispatcher(fragment, component.createNotificationDispatcher());
            notificationscreen.NotificationCenterFragmentMembersInjector.injectRoutingEngagementService(fragment, (app.notification.RoutingEngagementService) component.routingEngagementService.get());
            notificationscreen.NotificationCenterFragmentMembersInjector.injectNotificationService(fragment, (notificationdata.NotificationService) fragmentModule.notificationServiceProvider.get());
            notificationscreen.NotificationCenterFragmentMembersInjector.injectNavigator(fragment, createNavigator());
            return fragment;
        }

        public void inject(NotificationCenterFragment fragment) {
            injectNotificationCenterFragment(fragment);
        }

        profile.NotificationNavigator createNavigator() {
            return new profile.NotificationNavigator((Application) component.appContext.get(), (AppEventBus) component.baseAppProvider.get(), component.createNotificationDispatcher());
        }

        @Override
        public void inject(Object instance) {
            inject((NotificationCenterFragment) instance);
        }
    }

    /**
     * Combines the activity-memoized SettingsPresenter with root-level repository, preference and
     * event-bus dependencies.
     */
    private static final class SettingsFragmentInjector implements injection.SettingsFragmentComponent {
        private final SettingsFragmentInjector self = this;
        private final AppComponentImpl component;
        private final ProfileActivitySubcomponent fragmentModule;

        SettingsFragmentInjector(AppComponentImpl component, ProfileActivitySubcomponent fragmentModule, SettingsFragment fragment) {
            this.component = component;
            this.fragmentModule = fragmentModule;
        }

        private SettingsFragment injectSettingsFragment(SettingsFragment fragment) {
            // Read from the parent's DoubleCheck provider, so repeated SettingsFragment injections
            // under one ProfileActivity get the same presenter.
            settingsscreen.SettingsFragmentMembersInjector.injectSettingsPresenter(fragment, (settingsdata.SettingsPresenter) fragmentModule.settingsPresenterProvider.get());
            settingsscreen.SettingsFragmentMembersInjector.injectNavigator(fragment, createNavigator());
            settingsscreen.SettingsFragmentMembersInjector.injectSettingsRepository(fragment, (settings.SettingsRepository) component.settingsRepositoryProvider.get());
            settingsscreen.SettingsFragmentMembersInjector.injectPreferenceService(fragment, (PreferenceService) component.configServiceProvider.get());
            settingsscreen.SettingsFragmentMembersInjector.injectAppEventBus(fragment, (AppEventBus) component.baseAppProvider.get());
            return fragment;
        }

        public void inject(SettingsFragment fragment) {
            injectSettingsFragment(fragment);
        }

        profile.NotificationNavigator createNavigator() {
            return new profile.NotificationNavigator((Application) component.appContext.get(), (AppEventBus) component.baseAppProvider.get(), component.createNotificationDispatcher());
        }

        @Override
        public void inject(Object instance) {
            inject((SettingsFragment) instance);
        }
    }

    /**
     * Injects the profile screen fragment. Its presenter reaches the activity-scoped interactor
     * through fragmentModule.
     */
    private static final class ProfileFragmentInjector implements injection.ProfileFragmentComponent {
        private final ProfileFragmentInjector self = this;
        private final AppComponentImpl component;
        private final ProfileActivitySubcomponent fragmentModule;

        ProfileFragmentInjector(AppComponentImpl component, ProfileActivitySubcomponent fragmentModule, ProfileFragment fragment) {
            this.component = component;
            this.fragmentModule = fragmentModule;
        }

        private ProfileFragment injectProfileFragment(ProfileFragment fragment) {
            profilescreen.ProfileFragmentMembersInjector.injectAppEventBus(fragment, (AppEventBus) component.baseAppProvider.get());
            // profileHeaderPresenter() is called here and again inside profilePresenter(), so the
            // fragment and its ProfilePresenter hold two distinct header presenters.
            profilescreen.ProfileFragmentMembersInjector.injectProfileHeaderPresenter(fragment, profileHeaderPresenter());
            // Each injection constructs four TextFormatter instances: this one, one in each of the
            // two header presenter calls, and one in appInfoFormatter.
            profilescreen.ProfileFragmentMembersInjector.injectTextFormatter(fragment, new formatting.TextFormatter());
            profilescreen.ProfileFragmentMembersInjector.injectAppInfoFormatter(fragment, appInfoFormatter());
            profilescreen.ProfileFragmentMembersInjector.injectProfilePresenter(fragment, profilePresenter());
            profilescreen.ProfileFragmentMembersInjector.injectSettingsRepository(fragment, (settings.SettingsRepository) component.settingsRepositoryProvider.get());
            profilescreen.ProfileFragmentMembersInjector.injectRemoteConfigurationValuesHelper(fragment, component.remoteConfigurationValuesHelper());
            return fragment;
        }

        /**
         * Not memoized: each call constructs a new header presenter with its own new
         * TextFormatter.
         */
        profile.ProfileHeaderPresenter profileHeaderPresenter() {
            return new profile.ProfileHeaderPresenter((TordenoContextProvider) component.contextProvider.get(), new formatting.TextFormatter(), (AppEventBus) component.baseAppProvider.get());
        }

        public void inject(ProfileFragment fragment) {
            injectProfileFragment(fragment);
        }

        @Override
        public void inject(Object instance) {
            inject((ProfileFragment) instance);
        }

        /**
         * The interactor comes from the parent's memoized provider, so every ProfilePresenter
         * under one ProfileActivity shares it. The header presenter and user status are built per
         * call.
         */
        profile.ProfilePresenter profilePresenter() {
            return new profile.ProfilePresenter((profile.ProfileInteractor) fragmentModule.profileInteractorProvider.get(), profileHeaderPresenter(), component.createUserStatus());
        }

        appinfo.AppInfoFormatter appInfoFormatter() {
            return new appinfo.AppInfoFormatter(new formatting.TextFormatter(), (AppEventBus) component.baseAppProvider.get());
        }
    }

    /**
     * Per-activity injector for OnboardingActivity. Its providers are set up in the constructor,
     * and its config and presenter are memoized for the life of this injector.
     */
    private static final class OnboardingActivityInjector implements OnboardingActivityComponent {
        Provider onboardingActivityProvider;
        Provider onboardingConfigProvider;
        Provider onboardingPresenterProvider;
        private final OnboardingActivityInjector self = this;
        private final AppComponentImpl component;

        OnboardingActivityInjector(AppComponentImpl component, OnboardingActivity activity) {
            this.component = component;
            initialize(activity);
        }

        /**
         * Order matters: the presenter factory receives onboardingConfigProvider, which must
         * already be assigned, and both factories receive the activity provider.
         */
        private void initialize(OnboardingActivity activity) {
            onboardingActivityProvider = InstanceFactory.create(activity);
            onboardingConfigProvider = DoubleCheck.provider(onboardingdata.OnboardingConfigFactory.create(onboardingActivityProvider, component.baseAppProvider));
            // Memoized, so the presenter is built once per injector, on the first get() during
            // injection.
            onboardingPresenterProvider = DoubleCheck.provider(app.onboarding2.OnboardingPresenterFactory.create(onboardingActivityProvider, component.baseAppProvider, onboardingConfigProvider));
        }

        private OnboardingActivity injectOnboardingActivity(OnboardingActivity activity) {
            // Uses the root's dispatching injector, so fragments inside onboarding resolve against
            // the root map, not an activity-level one.
            onboarding.OnboardingActivityMembersInjector.injectAndroidInjector(activity, component.dispatchingAndroidInjector());
            onboarding.OnboardingActivityMembersInjector.injectAppEventBus(activity, (AppEventBus) component.baseAppProvider.get());
            onboarding.OnboardingActivityMembersInjector.injectPresenter(activity, (onboarding.OnboardingPresenter) onboardingPresenterProvider.get());
            onboarding.OnboardingActivityMembersInjector.injectDeepLinkHandler(activity, (app.deeplink3.DeepLinkHandler) component.deepLinkHandlerProvider.get());
            onboarding.OnboardingActivityMembersInjector.injectContextProvider(activity, (TordenoContextProvider) component.contextProvider.get());
            return activity;
        }

        public void inject(OnboardingActivity activity) {
            injectOnboardingActivity(activity);
        }

        @Override
        public void inject(Object instance) {
            inject((OnboardingActivity) instance);
        }
    }
}
