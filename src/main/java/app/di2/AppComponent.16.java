/*
 * Builds per-instance injectors that fill the fields of app widgets, home-screen fragments, admin
 * screens, broadcast receivers and a messaging service. Each Factory class captures its parent
 * graph or graphs in its constructor. Its create method passes the target through
 * NullChecks.checkNotNull and then returns a new SubcomponentImpl wired to those same parents.
 * Each Impl's inject method hands the target to a private helper, which pulls values from the
 * parents' providers, methods or static module methods and writes them through static
 * member-injector calls. Fragments under the home activity get both the application graph and a
 * home activity graph, while the admin, widget, receiver and service paths get only the
 * application graph.
 */
package app.di2;

import appwidget.AppWidgetConfigHelper;
import appwidget.AppWidgetHelper;
import basefragment.InjectingFragmentMembersInjector;
import app.bookmark3.BookmarkFeedModule;
import broadcast.AppBroadcastReceiver;
import checks.NullChecks;
import homedialog.DialogEventBusInjector;
import homedialog.DialogPreferenceInjector;
import homedialog.HomeDialogFragment;
import homedialog.HomeOverlayFragment;
import homedialog.PreferenceDialogFragment;
import homefragment.EventBusFragment;
import homefragment.EventBusFragmentMembersInjector;
import homestate.HomeStateStore;
import menufeed.MenuFeedModule;
import multiplecard.MultipleCardModule;
import jalvero.tordeno.app.admin.AdminActivity;
import jalvero.tordeno.app.admin.log.AdminLogViewerFragment;
import jalvero.tordeno.app.admin.ui.AdminNotificationFragment;
import jalvero.tordeno.app.admin.ui.AdminPanelFragment;
import jalvero.tordeno.app.admin.ui.featureoverride.AdminFeatureOverrideConfigurationFragment;
import jalvero.tordeno.app.admin.ui.game.AdminGameFragment;
import jalvero.tordeno.app.home.HomeActivity;
import jalvero.tordeno.app.notification.RemoteMessageSubscriptionReceiver;
import jalvero.tordeno.app.notification.TordenoFirebaseMessagingService;
import jalvero.tordeno.app.widget.AppWidget;
import jalvero.tordeno.app.widget.AppWidgetConfigActivity;
import jalvero.tordeno.base.AppEventBus;
import jalvero.tordeno.base.context.TordenoContextProvider;
import jalvero.tordeno.base.service.PreferenceServiceImpl;
import jalvero.tordeno.card.CardContainerFragment;
import jalvero.tordeno.card.MultipleCardFragment;
import jalvero.tordeno.feed.bookmark.ui.BookmarkFragment;
import jalvero.tordeno.feed.search.ui.SearchFragment;
import jalvero.tordeno.feed.search.ui.SearchResultFragment;
import jalvero.tordeno.game.jsbridge.broadcast.GameSharedBroadcastReceiver;
import jalvero.tordeno.menu.drawer.view.SectionMenuFragment;
import jalvero.tordeno.menu.feed.ui.MenuFeedFragment;
import panel.PanelFragment;
import app.presenter.module.PresenterModule;
import search.SearchFragmentMembersInjector;
import app.search.di.SearchFeedModule;
import subcomponent.AdminActivitySubcomponent;
import subcomponent.AdminFeatureOverrideConfigurationFragmentSubcomponent;
import subcomponent.AdminGameFragmentSubcomponent;
import subcomponent.AdminLogViewerFragmentSubcomponent;
import subcomponent.AdminNotificationFragmentSubcomponent;
import subcomponent.AdminPanelFragmentSubcomponent;
import subcomponent.AppBroadcastReceiverSubcomponent;
import subcomponent.AppWidgetConfigActivitySubcomponent;
import subcomponent.AppWidgetSubcomponent;
import subcomponent.BookmarkFragmentSubcomponent;
import subcomponent.CardContainerFragmentSubcomponent;
import subcomponent.EventBusFragmentSubcomponent;
import subcomponent.GameSharedBroadcastReceiverSubcomponent;
import subcomponent.HomeDialogFragmentSubcomponent;
import subcomponent.HomeOverlayFragmentSubcomponent;
import app.di2.MenuFeedFragmentSubcomponent;
import subcomponent.MultipleCardFragmentSubcomponent;
import subcomponent.PanelFragmentSubcomponent;
import subcomponent.PreferenceDialogFragmentSubcomponent;
import subcomponent.RemoteMessageSubscriptionReceiverSubcomponent;
import app.di2.TordenoFirebaseMessagingServiceSubcomponent;
import subcomponent.SearchFragmentSubcomponent;
import subcomponent.SearchResultFragmentSubcomponent;
import subcomponent.SearchSettingsModule;
import subcomponent.SearchTrackingModule;
import subcomponent.SectionMenuFragmentSubcomponent;

// Dagger component: subcomponent factories and member injection for activities, fragments, receivers and services.
public abstract class AppComponent {

    /**
     * Injector for one widget configuration activity. Its only dependency is the preference
     * service, so the application graph is the only parent it needs.
     */
    private static final class AppWidgetConfigActivitySubcomponentImpl implements AppWidgetConfigActivitySubcomponent {
        private final AppWidgetConfigActivitySubcomponentImpl appWidgetConfigActivitySubcomponentImpl = this;
        private final ApplicationComponentImpl applicationComponentImpl;

        /**
         * Construction just records the parent graph. No dependency is fetched until inject runs,
         * so creating a subcomponent that is never used costs one allocation and nothing else.
         */
        AppWidgetConfigActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, AppWidgetConfigActivity activity) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        private AppWidgetConfigActivity injectAppWidgetConfigActivity(AppWidgetConfigActivity activity) {
            // The provider is asked again on every injection instead of once at construction, so
            // each call gets whatever that provider returns at that moment. The cast narrows the
            // provided value to the concrete PreferenceServiceImpl type passed to
            // AppWidgetConfigHelper.
            AppWidgetConfigHelper.injectPreferenceService(activity, (PreferenceServiceImpl) applicationComponentImpl.preferenceServiceImplProvider.get());
            // The same instance comes back out, so the helper can be used as an expression; inject
            // ignores the return value.
            return activity;
        }

        @Override
        public void inject(AppWidgetConfigActivity activity) {
            injectAppWidgetConfigActivity(activity);
        }
    }

    /**
     * Follows the same shape as the configuration activity injector but targets the widget itself.
     * Both read the preference service from the same application provider field,
     * preferenceServiceImplProvider, through different helper classes.
     */
    private static final class AppWidgetSubcomponentImpl implements AppWidgetSubcomponent {
        private final AppWidgetSubcomponentImpl appWidgetSubcomponentImpl = this;
        private final ApplicationComponentImpl applicationComponentImpl;

        /**
         * Only the application graph is kept, so a widget has no access to any activity-level
         * bindings through this subcomponent.
         */
        AppWidgetSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, AppWidget widget) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        private AppWidget injectAppWidget(AppWidget widget) {
            // AppWidgetHelper rather than AppWidgetConfigHelper performs the write, because the
            // target type differs even though the value comes from the same provider.
            AppWidgetHelper.injectPreferenceService(widget, (PreferenceServiceImpl) applicationComponentImpl.preferenceServiceImplProvider.get());
            return widget;
        }

        @Override
        public void inject(AppWidget widget) {
            injectAppWidget(widget);
        }
    }

    /**
     * Injector for event-bus fragments hosted by the home activity. It keeps two parents because
     * the dispatching injector comes from the activity graph while the event bus comes from the
     * application graph.
     */
    private static final class EventBusFragmentSubcomponentImpl implements EventBusFragmentSubcomponent {
        private final EventBusFragmentSubcomponentImpl eventBusFragmentSubcomponentImpl = this;
        private final ApplicationComponentImpl applicationComponentImpl;
        /**
         * The activity-level parent. This is the source of the fragment's own dispatching
         * injector.
         */
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

        /**
         * Both parents arrive from EventBusFragmentSubcomponentFactory, which captured them in its
         * own constructor, so every fragment it creates is tied to that one activity graph.
         */
        EventBusFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, HomeActivitySubcomponentImpl homeActivitySubcomponentImpl, EventBusFragment fragment) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
        }

        private EventBusFragment injectEventBusFragment(EventBusFragment fragment) {
            // The fragment receives the dispatching injector built by the home activity graph, not
            // one from the application graph. The method is called on every injection, not cached
            // here.
            InjectingFragmentMembersInjector.injectAndroidInjector(fragment, homeActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
            // The event bus is read from the application provider on each call, so this write
            // follows the provider's behaviour rather than the activity's.
            EventBusFragmentMembersInjector.injectEventBus(fragment, (AppEventBus) applicationComponentImpl.appEventBusProvider.get());
            return fragment;
        }

        @Override
        public void inject(EventBusFragment fragment) {
            injectEventBusFragment(fragment);
        }
    }

    /**
     * Injector for the search fragment, and the one in this component with the most sources. It
     * combines two application providers, one provider and two methods from the home activity
     * graph, and two static module methods.
     */
    private static final class SearchFragmentSubcomponentImpl implements SearchFragmentSubcomponent {
        private final SearchFragmentSubcomponentImpl searchFragmentSubcomponentImpl = this;
        private final ApplicationComponentImpl applicationComponentImpl;
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

        /**
         * Construction keeps only the two parent graphs. Nothing needs a module instance here,
         * because both module-sourced values come from static calls.
         */
        SearchFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, HomeActivitySubcomponentImpl homeActivitySubcomponentImpl, SearchFragment fragment) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
        }

        /**
         * Makes seven writes, each from a source that is consulted again on every call, so
         * re-injecting the same fragment fetches every value anew.
         */
        private SearchFragment injectSearchFragment(SearchFragment fragment) {
            // The event bus comes from the same application provider that the event-bus and
            // preference dialog injectors use.
            SearchFragmentMembersInjector.injectEventBus(fragment, (AppEventBus) applicationComponentImpl.appEventBusProvider.get());
            // The context provider is the second value taken from the application graph.
            // Everything after it comes from the activity graph or static modules.
            SearchFragmentMembersInjector.injectTordenoContextProvider(fragment, (TordenoContextProvider) applicationComponentImpl.tordenoContextProvider.get());
            // The home state store is read from the activity graph's provider. Search fragments
            // injected under different HomeActivitySubcomponentImpl parents therefore read from
            // different providers.
            SearchFragmentMembersInjector.injectHomeStateStore(fragment, (HomeStateStore) homeActivitySubcomponentImpl.homeStateStoreProvider.get());
            // Takes the same dispatching injector source as the event-bus fragment, through
            // SearchFragmentMembersInjector instead of InjectingFragmentMembersInjector.
            SearchFragmentMembersInjector.injectAndroidInjector(fragment, homeActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
            // searchNavigator is a method on the activity graph rather than a provider field read.
            // What each call returns is decided by that method.
            SearchFragmentMembersInjector.injectSearchNavigator(fragment, homeActivitySubcomponentImpl.searchNavigator());
            // Search settings and tracking come from zero-argument static module methods that are
            // called once per injection. This class holds no instance of either module.
            SearchFragmentMembersInjector.injectSearchSettings(fragment, SearchSettingsModule.provideSearchSettings());
            SearchFragmentMembersInjector.injectSearchTracking(fragment, SearchTrackingModule.provideSearchTracking());
            return fragment;
        }

        @Override
        public void inject(SearchFragment fragment) {
            injectSearchFragment(fragment);
        }
    }

    /**
     * Injector for the preference dialog. Three static helpers from three classes set the
     * dispatching injector, the event bus and the preference service.
     */
    private static final class PreferenceDialogFragmentSubcomponentImpl implements PreferenceDialogFragmentSubcomponent {
        private final PreferenceDialogFragmentSubcomponentImpl preferenceDialogFragmentSubcomponentImpl = this;
        private final ApplicationComponentImpl applicationComponentImpl;
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

        /**
         * As with the other home fragments, the activity parent supplies the injector and the
         * application parent supplies the other two values.
         */
        PreferenceDialogFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, HomeActivitySubcomponentImpl homeActivitySubcomponentImpl, PreferenceDialogFragment fragment) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
        }

        private PreferenceDialogFragment injectPreferenceDialogFragment(PreferenceDialogFragment fragment) {
            // The dispatching injector is set through the shared InjectingFragmentMembersInjector
            // helper, the same path the event-bus fragment uses.
            InjectingFragmentMembersInjector.injectAndroidInjector(fragment, homeActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
            // The event bus goes through DialogEventBusInjector, which is separate from the helper
            // used for the event-bus and search fragments.
            DialogEventBusInjector.injectEventBus(fragment, (AppEventBus) applicationComponentImpl.appEventBusProvider.get());
            // The preference service comes from the same application provider the widget injectors
            // read, so dialogs and widgets draw from one provider field.
            DialogPreferenceInjector.injectPreferenceService(fragment, (PreferenceServiceImpl) applicationComponentImpl.preferenceServiceImplProvider.get());
            return fragment;
        }

        @Override
        public void inject(PreferenceDialogFragment fragment) {
            injectPreferenceDialogFragment(fragment);
        }
    }

    /**
     * Factory holding only the application graph. Every create call returns a new subcomponent, so
     * nothing is cached between activities.
     */
    private static final class AppWidgetConfigActivitySubcomponentFactory implements AppWidgetConfigActivitySubcomponent.Factory {
        private final ApplicationComponentImpl applicationComponentImpl;

        private AppWidgetConfigActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        @Override
        public AppWidgetConfigActivitySubcomponent create(AppWidgetConfigActivity activity) {
            // The target goes through NullChecks.checkNotNull before construction. The resulting
            // subcomponent keeps only the application graph, not the activity.
            NullChecks.checkNotNull(activity);
            return new AppWidgetConfigActivitySubcomponentImpl(applicationComponentImpl, activity);
        }
    }

    /**
     * Captures both parent graphs once at construction and passes the same pair to every
     * subcomponent it creates.
     */
    private static final class EventBusFragmentSubcomponentFactory implements EventBusFragmentSubcomponent.Factory {
        private final ApplicationComponentImpl applicationComponentImpl;
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

        private EventBusFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl, HomeActivitySubcomponentImpl homeActivitySubcomponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
        }

        @Override
        public EventBusFragmentSubcomponent create(EventBusFragment fragment) {
            // The check runs before the subcomponent exists, so nothing is allocated for a target
            // that fails it.
            NullChecks.checkNotNull(fragment);
            return new EventBusFragmentSubcomponentImpl(applicationComponentImpl, homeActivitySubcomponentImpl, fragment);
        }
    }

    /**
     * Unlike the plain fragment factories, create builds a fresh SearchFeedModule on each call.
     * Each search result subcomponent therefore gets its own module instance alongside the shared
     * parents.
     */
    private static final class SearchResultFragmentSubcomponentFactory implements SearchResultFragmentSubcomponent.Factory {
        private final ApplicationComponentImpl applicationComponentImpl;
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

        private SearchResultFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl, HomeActivitySubcomponentImpl homeActivitySubcomponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
        }

        @Override
        public SearchResultFragmentSubcomponent create(SearchResultFragment fragment) {
            NullChecks.checkNotNull(fragment);
            // Arguments go in this order: application graph, activity graph, module, then the
            // fragment. The module is new per fragment, while both parents are shared by all of
            // them.
            return new SearchResultFragmentSubcomponentImpl(applicationComponentImpl, homeActivitySubcomponentImpl, new SearchFeedModule(), fragment);
        }
    }

    /**
     * Builds no module, because SearchFragmentSubcomponentImpl reads its module-sourced values
     * through static methods.
     */
    private static final class SearchFragmentSubcomponentFactory implements SearchFragmentSubcomponent.Factory {
        private final ApplicationComponentImpl applicationComponentImpl;
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

        private SearchFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl, HomeActivitySubcomponentImpl homeActivitySubcomponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
        }

        @Override
        public SearchFragmentSubcomponent create(SearchFragment fragment) {
            NullChecks.checkNotNull(fragment);
            // Produces the seven-write injector above. The activity graph passed here supplies its
            // state store, dispatching injector and navigator.
            return new SearchFragmentSubcomponentImpl(applicationComponentImpl, homeActivitySubcomponentImpl, fragment);
        }
    }

    /**
     * Passes the two parents and the fragment straight through without building a module.
     */
    private static final class SectionMenuFragmentSubcomponentFactory implements SectionMenuFragmentSubcomponent.Factory {
        private final ApplicationComponentImpl applicationComponentImpl;
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

        private SectionMenuFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl, HomeActivitySubcomponentImpl homeActivitySubcomponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
        }

        @Override
        public SectionMenuFragmentSubcomponent create(SectionMenuFragment fragment) {
            NullChecks.checkNotNull(fragment);
            // A new SectionMenuFragmentSubcomponentImpl is returned for each fragment, tied to the
            // activity graph this factory holds.
            return new SectionMenuFragmentSubcomponentImpl(applicationComponentImpl, homeActivitySubcomponentImpl, fragment);
        }
    }

    /**
     * A new MenuFeedModule is built on every create call and sits in the same third-argument slot
     * used by the search result, bookmark and multiple-card factories.
     */
    private static final class MenuFeedFragmentSubcomponentFactory implements MenuFeedFragmentSubcomponent.Factory {
        private final ApplicationComponentImpl applicationComponentImpl;
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

        private MenuFeedFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl, HomeActivitySubcomponentImpl homeActivitySubcomponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
        }

        @Override
        public MenuFeedFragmentSubcomponent create(MenuFeedFragment fragment) {
            NullChecks.checkNotNull(fragment);
            // For example, creating subcomponents for two menu feed fragments builds two separate
            // MenuFeedModule objects that share one pair of parents.
            return new MenuFeedFragmentSubcomponentImpl(applicationComponentImpl, homeActivitySubcomponentImpl, new MenuFeedModule(), fragment);
        }
    }

    /**
     * Same pattern as the menu feed factory, with a fresh BookmarkFeedModule for each bookmark
     * fragment.
     */
    private static final class BookmarkFragmentSubcomponentFactory implements BookmarkFragmentSubcomponent.Factory {
        private final ApplicationComponentImpl applicationComponentImpl;
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

        private BookmarkFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl, HomeActivitySubcomponentImpl homeActivitySubcomponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
        }

        @Override
        public BookmarkFragmentSubcomponent create(BookmarkFragment fragment) {
            NullChecks.checkNotNull(fragment);
            // The module is built after the null check, so a target that fails the check never
            // causes a module to be allocated.
            return new BookmarkFragmentSubcomponentImpl(applicationComponentImpl, homeActivitySubcomponentImpl, new BookmarkFeedModule(), fragment);
        }
    }

    /**
     * Also builds a module for each fragment, here a MultipleCardModule, between the parents and
     * the target.
     */
    private static final class MultipleCardFragmentSubcomponentFactory implements MultipleCardFragmentSubcomponent.Factory {
        private final ApplicationComponentImpl applicationComponentImpl;
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

        private MultipleCardFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl, HomeActivitySubcomponentImpl homeActivitySubcomponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
        }

        @Override
        public MultipleCardFragmentSubcomponent create(MultipleCardFragment fragment) {
            NullChecks.checkNotNull(fragment);
            // Each multiple-card fragment's subcomponent gets its own module object.
            return new MultipleCardFragmentSubcomponentImpl(applicationComponentImpl, homeActivitySubcomponentImpl, new MultipleCardModule(), fragment);
        }
    }

    /**
     * Builds no module, so the card container subcomponent depends only on the two parents.
     */
    private static final class CardContainerFragmentSubcomponentFactory implements CardContainerFragmentSubcomponent.Factory {
        private final ApplicationComponentImpl applicationComponentImpl;
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

        private CardContainerFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl, HomeActivitySubcomponentImpl homeActivitySubcomponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
        }

        @Override
        public CardContainerFragmentSubcomponent create(CardContainerFragment fragment) {
            NullChecks.checkNotNull(fragment);
            // A new subcomponent is created per call, tied to the activity graph this factory
            // holds.
            return new CardContainerFragmentSubcomponentImpl(applicationComponentImpl, homeActivitySubcomponentImpl, fragment);
        }
    }

    /**
     * Home dialog factory, a plain two-parent pass-through with no module.
     */
    private static final class HomeDialogFragmentSubcomponentFactory implements HomeDialogFragmentSubcomponent.Factory {
        private final ApplicationComponentImpl applicationComponentImpl;
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

        private HomeDialogFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl, HomeActivitySubcomponentImpl homeActivitySubcomponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
        }

        @Override
        public HomeDialogFragmentSubcomponent create(HomeDialogFragment fragment) {
            NullChecks.checkNotNull(fragment);
            // Every dialog fragment created through this factory is tied to the same activity
            // graph.
            return new HomeDialogFragmentSubcomponentImpl(applicationComponentImpl, homeActivitySubcomponentImpl, fragment);
        }
    }

    /**
     * Overlay factory with the same shape as the home dialog factory.
     */
    private static final class HomeOverlayFragmentSubcomponentFactory implements HomeOverlayFragmentSubcomponent.Factory {
        private final ApplicationComponentImpl applicationComponentImpl;
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

        private HomeOverlayFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl, HomeActivitySubcomponentImpl homeActivitySubcomponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
        }

        @Override
        public HomeOverlayFragmentSubcomponent create(HomeOverlayFragment fragment) {
            NullChecks.checkNotNull(fragment);
            // Returns a new overlay subcomponent for each call.
            return new HomeOverlayFragmentSubcomponentImpl(applicationComponentImpl, homeActivitySubcomponentImpl, fragment);
        }
    }

    /**
     * Produces PreferenceDialogFragmentSubcomponentImpl. The parents given here are the ones that
     * implementation reads its injector, event bus and preference service from.
     */
    private static final class PreferenceDialogFragmentSubcomponentFactory implements PreferenceDialogFragmentSubcomponent.Factory {
        private final ApplicationComponentImpl applicationComponentImpl;
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

        private PreferenceDialogFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl, HomeActivitySubcomponentImpl homeActivitySubcomponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
        }

        @Override
        public PreferenceDialogFragmentSubcomponent create(PreferenceDialogFragment fragment) {
            NullChecks.checkNotNull(fragment);
            // The fragment is checked, then paired with the held parents.
            return new PreferenceDialogFragmentSubcomponentImpl(applicationComponentImpl, homeActivitySubcomponentImpl, fragment);
        }
    }

    /**
     * Panel factory, a two-parent pass-through with no module.
     */
    private static final class PanelFragmentSubcomponentFactory implements PanelFragmentSubcomponent.Factory {
        private final ApplicationComponentImpl applicationComponentImpl;
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

        private PanelFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl, HomeActivitySubcomponentImpl homeActivitySubcomponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
        }

        @Override
        public PanelFragmentSubcomponent create(PanelFragment fragment) {
            NullChecks.checkNotNull(fragment);
            // Returns a new panel subcomponent per call.
            return new PanelFragmentSubcomponentImpl(applicationComponentImpl, homeActivitySubcomponentImpl, fragment);
        }
    }

    /**
     * Starts the home-screen branch. It holds only the application graph and builds a
     * HomeActivitySubcomponentImpl for each created activity. The fragment factories above take a
     * HomeActivitySubcomponentImpl as their second parent.
     */
    private static final class HomeActivitySubcomponentFactory implements HomeActivitySubcomponent.Factory {
        private final ApplicationComponentImpl applicationComponentImpl;

        private HomeActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        @Override
        public HomeActivitySubcomponent create(HomeActivity activity) {
            NullChecks.checkNotNull(activity);
            // A fresh PresenterModule is built per activity, so two home activities never share a
            // module instance through this factory.
            return new HomeActivitySubcomponentImpl(applicationComponentImpl, new PresenterModule(), activity);
        }
    }

    /**
     * Admin screens hang directly off the application graph. This factory and the admin factories
     * after it hold no activity graph, even for fragments, so their subcomponents are given none.
     */
    private static final class AdminLogViewerFragmentSubcomponentFactory implements AdminLogViewerFragmentSubcomponent.Factory {
        private final ApplicationComponentImpl applicationComponentImpl;

        private AdminLogViewerFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        @Override
        public AdminLogViewerFragmentSubcomponent create(AdminLogViewerFragment fragment) {
            NullChecks.checkNotNull(fragment);
            // Passes the application graph and fragment only; no module is built.
            return new AdminLogViewerFragmentSubcomponentImpl(applicationComponentImpl, fragment);
        }
    }

    /**
     * Admin notification factory, following the same application-only pattern.
     */
    private static final class AdminNotificationFragmentSubcomponentFactory implements AdminNotificationFragmentSubcomponent.Factory {
        private final ApplicationComponentImpl applicationComponentImpl;

        private AdminNotificationFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        @Override
        public AdminNotificationFragmentSubcomponent create(AdminNotificationFragment fragment) {
            NullChecks.checkNotNull(fragment);
            // A new subcomponent is returned on each call.
            return new AdminNotificationFragmentSubcomponentImpl(applicationComponentImpl, fragment);
        }
    }

    /**
     * Admin game factory, again application-only with no module.
     */
    private static final class AdminGameFragmentSubcomponentFactory implements AdminGameFragmentSubcomponent.Factory {
        private final ApplicationComponentImpl applicationComponentImpl;

        private AdminGameFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        @Override
        public AdminGameFragmentSubcomponent create(AdminGameFragment fragment) {
            NullChecks.checkNotNull(fragment);
            // A new subcomponent is returned on each call.
            return new AdminGameFragmentSubcomponentImpl(applicationComponentImpl, fragment);
        }
    }

    /**
     * Feature override configuration factory, application-only like the other admin factories.
     */
    private static final class AdminFeatureOverrideConfigurationFragmentSubcomponentFactory implements AdminFeatureOverrideConfigurationFragmentSubcomponent.Factory {
        private final ApplicationComponentImpl applicationComponentImpl;

        private AdminFeatureOverrideConfigurationFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        @Override
        public AdminFeatureOverrideConfigurationFragmentSubcomponent create(AdminFeatureOverrideConfigurationFragment fragment) {
            NullChecks.checkNotNull(fragment);
            // No module is created; the subcomponent gets the application graph and the fragment.
            return new AdminFeatureOverrideConfigurationFragmentSubcomponentImpl(applicationComponentImpl, fragment);
        }
    }

    /**
     * Admin panel factory, with the same application-only shape.
     */
    private static final class AdminPanelFragmentSubcomponentFactory implements AdminPanelFragmentSubcomponent.Factory {
        private final ApplicationComponentImpl applicationComponentImpl;

        private AdminPanelFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        @Override
        public AdminPanelFragmentSubcomponent create(AdminPanelFragment fragment) {
            NullChecks.checkNotNull(fragment);
            // A new subcomponent is returned per call.
            return new AdminPanelFragmentSubcomponentImpl(applicationComponentImpl, fragment);
        }
    }

    /**
     * Activity-level factory for the admin screen. Unlike the home activity factory it builds no
     * presenter module.
     */
    private static final class AdminActivitySubcomponentFactory implements AdminActivitySubcomponent.Factory {
        private final ApplicationComponentImpl applicationComponentImpl;

        private AdminActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        @Override
        public AdminActivitySubcomponent create(AdminActivity activity) {
            NullChecks.checkNotNull(activity);
            // Only the application graph is passed, matching the admin fragment factories.
            return new AdminActivitySubcomponentImpl(applicationComponentImpl, activity);
        }
    }

    /**
     * The receiver and messaging service factories follow the same application-only pattern as the
     * admin factories: a null check, then a new subcomponent per call.
     */
    private static final class GameSharedBroadcastReceiverSubcomponentFactory implements GameSharedBroadcastReceiverSubcomponent.Factory {
        private final ApplicationComponentImpl applicationComponentImpl;

        private GameSharedBroadcastReceiverSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        @Override
        public GameSharedBroadcastReceiverSubcomponent create(GameSharedBroadcastReceiver receiver) {
            NullChecks.checkNotNull(receiver);
            // Each received broadcast target gets its own subcomponent built from the shared
            // application graph.
            return new GameSharedBroadcastReceiverSubcomponentImpl(applicationComponentImpl, receiver);
        }
    }

    /**
     * Application-wide broadcast receiver factory, with no activity graph and no module.
     */
    private static final class AppBroadcastReceiverSubcomponentFactory implements AppBroadcastReceiverSubcomponent.Factory {
        private final ApplicationComponentImpl applicationComponentImpl;

        private AppBroadcastReceiverSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        @Override
        public AppBroadcastReceiverSubcomponent create(AppBroadcastReceiver receiver) {
            NullChecks.checkNotNull(receiver);
            // A new subcomponent is returned per call.
            return new AppBroadcastReceiverSubcomponentImpl(applicationComponentImpl, receiver);
        }
    }

    /**
     * Factory for the remote message subscription receiver, application-only.
     */
    private static final class RemoteMessageSubscriptionReceiverSubcomponentFactory implements RemoteMessageSubscriptionReceiverSubcomponent.Factory {
        private final ApplicationComponentImpl applicationComponentImpl;

        private RemoteMessageSubscriptionReceiverSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        @Override
        public RemoteMessageSubscriptionReceiverSubcomponent create(RemoteMessageSubscriptionReceiver receiver) {
            NullChecks.checkNotNull(receiver);
            // A new subcomponent is returned per call.
            return new RemoteMessageSubscriptionReceiverSubcomponentImpl(applicationComponentImpl, receiver);
        }
    }

    /**
     * Factory for the messaging service. Like the receivers, it depends only on the application
     * graph.
     */
    private static final class TordenoFirebaseMessagingServiceSubcomponentFactory implements TordenoFirebaseMessagingServiceSubcomponent.Factory {
        private final ApplicationComponentImpl applicationComponentImpl;

        private TordenoFirebaseMessagingServiceSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        @Override
        public TordenoFirebaseMessagingServiceSubcomponent create(TordenoFirebaseMessagingService service) {
            // The service instance is checked before its subcomponent is constructed.
            NullChecks.checkNotNull(service);
            return new TordenoFirebaseMessagingServiceSubcomponentImpl(applicationComponentImpl, service);
        }
    }
}
