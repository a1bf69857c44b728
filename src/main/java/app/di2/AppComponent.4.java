/*
 * Wires the application's object graph: ApplicationComponentImpl holds app-wide providers and
 * builder methods, and each nested subcomponent injects one activity, fragment or widget type by
 * reading from that shared component. Factory classes turn an untyped instance into a new
 * subcomponent after a null check. Each subcomponent's inject(Object) casts its argument and
 * forwards to injectMembers, which calls static setter helpers in a fixed order. The two
 * game-activity subcomponents build the same chain of providers in their constructors and store
 * each one in a field, so later providers and the view-model map can capture it. In those
 * subcomponents only the session-tracker and game-state-manager providers are memoized with
 * DoubleCheck, while builder methods such as gameParser() and gameAssetDataSource() construct new
 * objects on every call.
 */
package app.di2;
import android.content.Context;
import com.google.gson.Gson;

import dagger.android.DispatchingAndroidInjector;

import java.util.Map;
import jalvero.tordeno.app.admin.AdminActivity;
import jalvero.tordeno.app.admin.log.AdminLogViewerFragment;
import jalvero.tordeno.app.admin.ui.AdminNotificationFragment;
import jalvero.tordeno.app.admin.ui.AdminPanelFragment;
import jalvero.tordeno.app.admin.ui.featureoverride.AdminFeatureOverrideConfigurationFragment;
import jalvero.tordeno.app.admin.ui.game.AdminGameFragment;
import jalvero.tordeno.app.profile.subscreen.advertiser.AdvertiserFragment;
import jalvero.tordeno.app.startup.new_onboarding.NewOnboardingActivity;
import jalvero.tordeno.app.widget.AppWidget;
import jalvero.tordeno.app.widget.AppWidgetServiceDark;
import jalvero.tordeno.base.context.TordenoContextProvider;
import jalvero.tordeno.game.ui.archives.GameArchivesActivity;
import jalvero.tordeno.game.ui.container.GameContainerActivity;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelActivity;

/**
 * Dependency graph wiring for the application component and its activity, fragment and widget subcomponents.
 */
public abstract class AppComponent {

    /**
     * Keeps only the application component. The PreferenceService is read from
     * preferenceServiceProvider each time injection runs, not when the subcomponent is built, so
     * every injectMembers call asks that provider again.
     */
    private static final class AppWidgetSubcomponentImpl implements injection.AppWidgetSubcomponent {
        private final AppWidgetSubcomponentImpl appWidgetSubcomponentImpl = this;
        private final ApplicationComponentImpl applicationComponentImpl;

        AppWidgetSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, AppWidget widget) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        private AppWidget injectAppWidget(AppWidget widget) {
            // The cast assumes preferenceServiceProvider yields a PreferenceService; any other
            // type fails here with ClassCastException before the widget is touched.
            app.di2.AppWidgetInjector.injectPreferenceService(widget, (jalvero.tordeno.base.service.PreferenceService) applicationComponentImpl.preferenceServiceProvider.get());
            return widget;
        }

        public void injectMembers(AppWidget widget) {
            injectAppWidget(widget);
        }

        @Override
        public void inject(Object instance) {
            // The cast makes this the type gate: any instance that is not an AppWidget throws
            // ClassCastException, and null passes the cast and reaches injectAppWidget as is.
            injectMembers((AppWidget) instance);
        }
    }

    /**
     * Same shape as the AppWidget injector, but it sets a WidgetDataSource taken from the
     * application component's widgetDataSourceProvider at injection time.
     */
    private static final class AppWidgetServiceDarkSubcomponentImpl implements injection.AppWidgetServiceDarkSubcomponent {
        private final AppWidgetServiceDarkSubcomponentImpl appWidgetServiceDarkSubcomponentImpl = this;
        private final ApplicationComponentImpl applicationComponentImpl;

        AppWidgetServiceDarkSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, AppWidgetServiceDark dark) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        private AppWidgetServiceDark injectAppWidgetServiceDark(AppWidgetServiceDark dark) {
            // The WidgetDataSource is fetched on every injection, so whether two service instances
            // share one data source depends only on how widgetDataSourceProvider is scoped.
            app.di2.AppWidgetServiceDarkInjector.injectWidgetDataSource(dark, (widget.WidgetDataSource) applicationComponentImpl.widgetDataSourceProvider.get());
            return dark;
        }

        public void injectMembers(AppWidgetServiceDark dark) {
            injectAppWidgetServiceDark(dark);
        }

        @Override
        public void inject(Object instance) {
            // A non-AppWidgetServiceDark argument throws ClassCastException here, before any field
            // is set.
            injectMembers((AppWidgetServiceDark) instance);
        }
    }

    /**
     * Builds the fragment's view model itself instead of taking it from a provider, so every
     * injection produces a new AdvertiserViewModel for that fragment.
     */
    private static final class AdvertiserFragmentSubcomponentImpl implements injection.AdvertiserFragmentSubcomponent {
        private final AdvertiserFragmentSubcomponentImpl advertiserFragmentSubcomponentImpl = this;
        private final ApplicationComponentImpl applicationComponentImpl;
        private final ProfileSubcomponentImpl profileSubcomponentImpl;

        AdvertiserFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, ProfileSubcomponentImpl profileSubcomponentImpl, AdvertiserFragment fragment) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.profileSubcomponentImpl = profileSubcomponentImpl;
        }

        private AdvertiserFragment injectAdvertiserFragment(AdvertiserFragment fragment) {
            // The view model is built right here by advertiserViewModel(), so two fragments never
            // share one AdvertiserViewModel through this path.
            app.di2.AdvertiserFragmentInjector.injectViewModel(fragment, advertiserViewModel());
            return fragment;
        }

        advertising.AdvertiserViewModel advertiserViewModel() {
            // The only input is the PreferenceService from the application component, fetched anew
            // on each call.
            return new advertising.AdvertiserViewModel((jalvero.tordeno.base.service.PreferenceService) applicationComponentImpl.preferenceServiceProvider.get());
        }

        public void injectMembers(AdvertiserFragment fragment) {
            injectAdvertiserFragment(fragment);
        }

        @Override
        public void inject(Object instance) {
            injectMembers((AdvertiserFragment) instance);
        }
    }

    private static final class AdminActivitySubcomponentImpl implements injection.AdminActivitySubcomponent {
        private final AdminActivitySubcomponentImpl adminActivitySubcomponentImpl = this;
        private final ApplicationComponentImpl applicationComponentImpl;

        AdminActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, AdminActivity activity) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        public void injectMembers(AdminActivity activity) {}

        @Override
        public void inject(Object instance) {
            // The cast still runs, so a wrong type throws ClassCastException even though
            // injectMembers sets nothing.
            injectMembers((AdminActivity) instance);
        }
    }

    /**
     * Creates a log-viewer subcomponent per request; nothing is cached, so each create call
     * returns a new object bound to the same application component.
     */
    private static final class AdminLogViewerFragmentSubcomponentFactory implements injection.AdminLogViewerFragmentSubcomponent.Factory {
        private final ApplicationComponentImpl applicationComponentImpl;

        private AdminLogViewerFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            // The cast runs before the null check: a wrong type throws ClassCastException, while
            // null passes the cast and is then rejected by checkNotNull with NullPointerException.
            return createSubcomponent((AdminLogViewerFragment) instance);
        }

        public injection.AdminLogViewerFragmentSubcomponent createSubcomponent(AdminLogViewerFragment fragment) {
            // Rejecting null here means a subcomponent is never constructed for a missing
            // fragment.
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new AdminLogViewerFragmentSubcomponentImpl(applicationComponentImpl, fragment);
        }
    }

    /**
     * Same create-then-check pattern as the log-viewer factory, for notification fragments.
     */
    private static final class AdminNotificationFragmentSubcomponentFactory implements injection.AdminNotificationFragmentSubcomponent.Factory {
        private final ApplicationComponentImpl applicationComponentImpl;

        private AdminNotificationFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            // Wrong types fail at this cast; null is stopped by the check in createSubcomponent.
            return createSubcomponent((AdminNotificationFragment) instance);
        }

        public injection.AdminNotificationFragmentSubcomponent createSubcomponent(AdminNotificationFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new AdminNotificationFragmentSubcomponentImpl(applicationComponentImpl, fragment);
        }
    }

    /**
     * Same pattern again; every game-admin fragment gets its own new subcomponent.
     */
    private static final class AdminGameFragmentSubcomponentFactory implements injection.AdminGameFragmentSubcomponent.Factory {
        private final ApplicationComponentImpl applicationComponentImpl;

        private AdminGameFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return createSubcomponent((AdminGameFragment) instance);
        }

        public injection.AdminGameFragmentSubcomponent createSubcomponent(AdminGameFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new AdminGameFragmentSubcomponentImpl(applicationComponentImpl, fragment);
        }
    }

    /**
     * Same pattern for the feature-override fragment; the application component is the only state
     * carried into the new subcomponent.
     */
    private static final class AdminFeatureOverrideConfigurationFragmentSubcomponentFactory implements injection.AdminFeatureOverrideConfigurationFragmentSubcomponent.Factory {
        private final ApplicationComponentImpl applicationComponentImpl;

        private AdminFeatureOverrideConfigurationFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return createSubcomponent((AdminFeatureOverrideConfigurationFragment) instance);
        }

        public injection.AdminFeatureOverrideConfigurationFragmentSubcomponent createSubcomponent(AdminFeatureOverrideConfigurationFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new AdminFeatureOverrideConfigurationFragmentSubcomponentImpl(applicationComponentImpl, fragment);
        }
    }

    /**
     * Same pattern for the admin panel fragment; the constructor is private, so only code inside
     * AppComponent can create this factory.
     */
    private static final class AdminPanelFragmentSubcomponentFactory implements injection.AdminPanelFragmentSubcomponent.Factory {
        private final ApplicationComponentImpl applicationComponentImpl;

        private AdminPanelFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return createSubcomponent((AdminPanelFragment) instance);
        }

        public injection.AdminPanelFragmentSubcomponent createSubcomponent(AdminPanelFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new AdminPanelFragmentSubcomponentImpl(applicationComponentImpl, fragment);
        }
    }

    /**
     * Owns the app-wide providers that every subcomponent reads through its
     * applicationComponentImpl reference, plus builder methods that construct a new object on each
     * call. The provider fields are package-private and not final, so they must hold values before
     * any subcomponent calls get() on them or passes them to a factory.
     */
    private static final class ApplicationComponentImpl implements ApplicationComponent {
        dagger.internal.Provider firebaseCrashlyticsProvider;
        dagger.internal.Provider cachedProvider;
        dagger.internal.Provider sharedProvider;
        dagger.internal.Provider singletonProvider;
        dagger.internal.Provider lazyProvider;
        dagger.internal.Provider contextProvider;
        dagger.internal.Provider sessionStoreProvider;
        dagger.internal.Provider deferredProvider;
        dagger.internal.Provider preferenceServiceProvider;
        dagger.internal.Provider delegateProvider;
        dagger.internal.Provider instanceProvider;
        dagger.internal.Provider bindingProvider;
        dagger.internal.Provider scopedProvider;
        dagger.internal.Provider tordenoContextProvider;
        dagger.internal.Provider retainedProvider;
        dagger.internal.Provider memoizedProvider;
        dagger.internal.Provider appScopedProvider;
        dagger.internal.Provider boundProvider;
        dagger.internal.Provider userRepositoryProvider;
        dagger.internal.Provider injectedProvider;
        dagger.internal.Provider registeredProvider;
        dagger.internal.Provider storedProvider;
        /**
         * The only final state in this class; in the code here it is read only by
         * adRequestContext().
         */
        private final app.brivelin.BriveLinModule briveLinModule;

        ApplicationComponentImpl(app.brivelin.BriveLinModule briveLinModule) {
            this.briveLinModule = briveLinModule;
        }

        adcontext.AdTargetingProvider adTargetingProvider() {
            // A new AdTargetingProvider is built on each call, wrapping whatever
            // adConfigRepository() returns.
            return new adcontext.AdTargetingProvider(adConfigRepository());
        }

        gameparser.GameParser gameParser() {
            // StyleReader and FormatValidator are created with new right here, so each parser gets
            // private instances of both; the other four inputs come from builder methods called on
            // the spot.
            return new gameparser.GameParser(layoutReader(), gameAssetReader(), new gamestyle.StyleReader(), gameModelBuilder(), new gameformat.FormatValidator(), formatReader());
        }

        crashinfo.CrashKeysProvider crashKeysProvider() {
            // A new CrashKeysProvider is built per call, but the TordenoContextProvider inside it
            // comes from tordenoContextProvider.get().
            return new crashinfo.CrashKeysProvider((TordenoContextProvider) tordenoContextProvider.get());
        }

        session.SessionInfoBuilder sessionInfoBuilder() {
            return new session.SessionInfoBuilder((TordenoContextProvider) tordenoContextProvider.get(), (jalvero.tordeno.base.service.PreferenceService) preferenceServiceProvider.get());
        }

        crashreporting.CrashReporter crashReporter() {
            // Each call builds a fresh CrashKeysProvider via crashKeysProvider(), while the
            // FirebaseCrashlytics instance comes from its provider, so two reporters differ in key
            // providers yet may share the Crashlytics object.
            return new crashreporting.CrashReporter(crashKeysProvider(), (com.google.firebase.crashlytics.FirebaseCrashlytics) firebaseCrashlyticsProvider.get());
        }

        adcontext.AdRequestContext adRequestContext() {
            // Delegates to the module's static provider method with the stored briveLinModule and
            // a fresh adSettings() result.
            return brivelin.BriveLinModuleAdRequestContextFactory.provideAdRequestContext(briveLinModule, adSettings());
        }

        DispatchingAndroidInjector dispatchingAndroidInjector() {
            // A new dispatcher is built on each call from androidInjectorFactories(). The second
            // map, which DispatchingAndroidInjector uses for string-keyed factories, is empty, so
            // lookups go through the class-keyed map only.
            return dagger.android.DispatchingAndroidInjector_Factory.newInstance(androidInjectorFactories(), com.google.common.collect.ImmutableMap.of());
        }

        /**
         * sessionInfoBuilder() is called inline, so every SessionManager gets its own
         * SessionInfoBuilder. The TordenoContextProvider and PreferenceService objects, by
         * contrast, come from providers.
         */
        session.SessionManager sessionManager() {
            return new session.SessionManager((TordenoContextProvider) tordenoContextProvider.get(), (session.SessionStore) sessionStoreProvider.get(), sessionInfoBuilder());
        }

        features.FeatureFlagProvider featureFlagProvider() {
            // A new FeatureFlagProvider is built per call, combining the PreferenceService from
            // its provider with a remoteConfigurationValuesHelper() result.
            return new features.FeatureFlagProvider((jalvero.tordeno.base.service.PreferenceService) preferenceServiceProvider.get(), remoteConfigurationValuesHelper());
        }

        gameloader.GameLoader gameLoader() {
            // gameParser() builds its own GameParser, so a loader never shares a parser with
            // another caller; one gameLoader() call constructs one GameParser, one StyleReader and
            // one FormatValidator.
            return new gameloader.GameLoader(gameParser(), gameModelBuilder());
        }

        gameassets.GameAssetReader gameAssetReader() {
            // The Context comes from contextProvider and is cast to android.content.Context; a
            // different type there fails with ClassCastException.
            return new gameassets.GameAssetReader((Context) contextProvider.get());
        }
    }

    /**
     * Member injector for BriveLinTwoPanelActivity. The base-activity injector is set first, then
     * the view model.
     */
    private static final class BriveLinTwoPanelActivitySubcomponentImpl implements brivelin.BriveLinTwoPanelActivitySubcomponent {
        private final BriveLinTwoPanelActivitySubcomponentImpl briveLinTwoPanelActivitySubcomponentImpl = this;
        private final ApplicationComponentImpl applicationComponentImpl;

        BriveLinTwoPanelActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, BriveLinTwoPanelActivity activity) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        private BriveLinTwoPanelActivity injectBriveLinTwoPanelActivity(BriveLinTwoPanelActivity activity) {
            adglifbase.BaseActivityInjector.injectAndroidInjector(activity, applicationComponentImpl.dispatchingAndroidInjector());
            jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelActivityInjector.injectViewModel(activity, briveLinTwoPanelViewModel());
            return activity;
        }

        jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelViewModel briveLinTwoPanelViewModel() {
            // The repository and tracker are requested from the application component on each
            // injection, so a new view model is created every time the activity is injected.
            return new jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelViewModel(applicationComponentImpl.briveLinRepository(), applicationComponentImpl.briveLinTracker());
        }

        public void injectMembers(BriveLinTwoPanelActivity activity) {
            injectBriveLinTwoPanelActivity(activity);
        }

        @Override
        public void inject(Object instance) {
            injectMembers((BriveLinTwoPanelActivity) instance);
        }
    }

    /**
     * Injects NewOnboardingActivity with a view model it builds itself and with an AppStateService
     * from the application component.
     */
    private static final class NewOnboardingActivitySubcomponentImpl implements app.di2.NewOnboardingActivitySubcomponent {
        private final NewOnboardingActivitySubcomponentImpl newOnboardingActivitySubcomponentImpl = this;
        private final ApplicationComponentImpl applicationComponentImpl;

        NewOnboardingActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, NewOnboardingActivity activity) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        private NewOnboardingActivity injectNewOnboardingActivity(NewOnboardingActivity activity) {
            // The view model is set before the AppStateService. Both reads of
            // appStateServiceProvider happen during one injection, so whether the activity and its
            // view model hold the same AppStateService depends on that provider's scoping.
            app.onboarding.NewOnboardingActivityInjector.injectViewModel(activity, newOnboardingViewModel());
            app.onboarding.NewOnboardingActivityInjector.injectAppStateService(activity, (jalvero.tordeno.base.service.AppStateService) applicationComponentImpl.appStateServiceProvider.get());
            return activity;
        }

        public void injectMembers(NewOnboardingActivity activity) {
            injectNewOnboardingActivity(activity);
        }

        jalvero.tordeno.app.startup.new_onboarding.NewOnboardingViewModel newOnboardingViewModel() {
            // Takes eight constructor arguments. featureFlagProvider() and onboardingTracker()
            // build new objects on every call, while the other six come from provider get() calls,
            // so each new view model gets its own flag provider and tracker.
            return new jalvero.tordeno.app.startup.new_onboarding.NewOnboardingViewModel((jalvero.tordeno.base.service.PreferenceService) applicationComponentImpl.preferenceServiceProvider.get(), applicationComponentImpl.featureFlagProvider(),
                    (jalvero.tordeno.base.core.service.ConfigurationService) applicationComponentImpl.configurationServiceProvider.get(), (jalvero.tordeno.base.AnalyticsTracker) applicationComponentImpl.analyticsTrackerProvider.get(),
                    (user.UserRepository) applicationComponentImpl.userRepositoryProvider.get(), (user.UserPreferencesRepository) applicationComponentImpl.userPreferencesRepositoryProvider.get(), (jalvero.tordeno.base.service.AppStateService) applicationComponentImpl.appStateServiceProvider.get(), onboardingTracker());
        }

        @Override
        public void inject(Object instance) {
            // A wrong type throws ClassCastException here, before the view model is built.
            injectMembers((NewOnboardingActivity) instance);
        }

        onboarding.OnboardingTracker onboardingTracker() {
            // analyticsTrackerProvider.get() is called here and again in newOnboardingViewModel(),
            // so the tracker and the view model share an AnalyticsTracker only if that provider
            // returns the same object each time.
            return new onboarding.OnboardingTracker((jalvero.tordeno.base.AnalyticsTracker) applicationComponentImpl.analyticsTrackerProvider.get());
        }
    }

    /**
     * Holds the provider graph for one GameArchivesActivity. Each instance builds its own
     * providers, including its own DoubleCheck wrappers, so the memoized GameStateManager is
     * shared within one activity's injection and view-model factory but not across activities or
     * with the game-container subcomponent.
     */
    private static final class GameArchivesActivitySubcomponentImpl implements app.di2.GameArchivesActivitySubcomponent {
        dagger.internal.Provider gameMetadataDataSourceProvider;
        dagger.internal.Provider getArchivesUseCaseProvider;
        dagger.internal.Provider gameArchivesViewModelProvider;
        dagger.internal.Provider gameLocalDataSourceProvider;
        dagger.internal.Provider archiveRepositoryProvider;
        dagger.internal.Provider gameListLoaderProvider;
        dagger.internal.Provider gameContentMapperProvider;
        dagger.internal.Provider gameAssetDataSourceProvider;
        dagger.internal.Provider gameNetworkDataSourceProvider;
        dagger.internal.Provider gameRepositoryProvider;
        dagger.internal.Provider gameStorageProvider;
        dagger.internal.Provider loadGameUseCaseProvider;
        dagger.internal.Provider gameListViewModelProvider;
        dagger.internal.Provider gameIntroViewModelProvider;
        dagger.internal.Provider gameEventLoggerProvider;
        dagger.internal.Provider gameSessionTrackerImplProvider;
        dagger.internal.Provider gameSessionTrackerProvider;
        dagger.internal.Provider scoreCalculatorProvider;
        dagger.internal.Provider gameStateManagerImplProvider;
        dagger.internal.Provider gameStateManagerProvider;
        dagger.internal.Provider gameContainerViewModelProvider;
        dagger.internal.Provider adLoaderProvider;
        dagger.internal.Provider telriZaRepositoryProvider;
        dagger.internal.Provider gameStatsDataSourceProvider;
        dagger.internal.Provider gameStatsRepositoryProvider;
        dagger.internal.Provider getGameStatsUseCaseProvider;
        dagger.internal.Provider telriZaViewModelProvider;
        private final GameArchivesActivitySubcomponentImpl gameArchivesActivitySubcomponentImpl = this;
        private final ApplicationComponentImpl applicationComponentImpl;

        /**
         * Order matters: initialize assigns gameMetadataDataSourceProvider,
         * archiveRepositoryProvider and gameAssetDataSourceProvider, which initializeArchives
         * passes to GetArchivesUseCaseFactory. Swapping the two calls would hand null providers to
         * that factory.
         */
        GameArchivesActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, GameArchivesActivity activity) {
            this.applicationComponentImpl = applicationComponentImpl;
            initialize(activity);
            initializeArchives(activity);
        }

        /**
         * Fields are assigned in dependency order, because each factory create call receives the
         * current field value; a provider read before it is assigned would be captured as null.
         */
        private void initialize(GameArchivesActivity activity) {
            // The inner assignment stores gameLocalDataSourceProvider and passes the same provider
            // into the archive repository factory, so both fields refer to one provider built over
            // gameDaoProvider.
            archiveRepositoryProvider = gamerepository.ArchiveRepositoryFactory.create(gameLocalDataSourceProvider = gamedata.GameLocalDataSourceFactory.create(applicationComponentImpl.gameDaoProvider));
            // The list loader reads archives through archiveRepositoryProvider, which was assigned
            // on the previous line.
            gameListLoaderProvider = gamelist.GameListLoaderFactory.create(injection.MainDispatcherFactory.create(), archiveRepositoryProvider);
            // The content mapper provider depends on the application-wide gameParserProvider, not
            // on the gameParser() builder method.
            gameContentMapperProvider = gamecontent.GameContentMapperFactory.create(applicationComponentImpl.gameParserProvider);
            ApplicationComponentImpl componentForAssets = applicationComponentImpl;
            // componentForAssets is the same object as applicationComponentImpl. The asset source
            // is given gameContentMapperProvider from two lines above, together with seven other
            // providers.
            gameAssetDataSourceProvider = gamedata.GameAssetDataSourceFactory.create(componentForAssets.contextProvider, componentForAssets.gsonProvider, componentForAssets.gameModelBuilderProvider, componentForAssets.gameParserProvider, componentForAssets.gameLoaderProvider, gametime.TimeProviderFactory.create(), applicationComponentImpl.configurationServiceProvider, gameContentMapperProvider);
            injection.IoDispatcherFactory ioDispatcherFactory = injection.IoDispatcherFactory.create();
            ApplicationComponentImpl componentForGameData = applicationComponentImpl;
            dagger.internal.Provider gameModelBuilder = componentForGameData.gameModelBuilderProvider;
            dagger.internal.Provider gameParser = componentForGameData.gameParserProvider;
            gametime.TimeProviderFactory timeProviderFactory = gametime.TimeProviderFactory.create();
            ApplicationComponentImpl componentForStores = applicationComponentImpl;
            // The cast keeps a typed local of the new factory while also storing it in
            // gameNetworkDataSourceProvider; the local is what the game repository factory
            // receives next.
            gamedata.GameNetworkDataSourceFactory gameNetworkDataSourceFactory = (gamedata.GameNetworkDataSourceFactory) (gameNetworkDataSourceProvider = gamedata.GameNetworkDataSourceFactory.create(ioDispatcherFactory, gameModelBuilder, gameParser, timeProviderFactory, componentForStores.gameLoaderProvider, componentForStores.gameApiProvider, componentForStores.gameProgressStoreProvider, componentForStores.gameSettingsStoreProvider));
            // The repository combines the configuration service with both data sources:
            // asset-based through gameAssetDataSourceProvider and network-based through the typed
            // local.
            gameRepositoryProvider = gamerepository.GameRepositoryFactory.create(applicationComponentImpl.configurationServiceProvider, gameAssetDataSourceProvider, gameNetworkDataSourceFactory);
            // As above, the assignment both stores gameStorageProvider and keeps a typed local for
            // the use-case factory on the next line.
            gameusecase.GameStorageFactory gameStorageFactory = (gameusecase.GameStorageFactory) (gameStorageProvider = gameusecase.GameStorageFactory.create(applicationComponentImpl.contextProvider));
            loadGameUseCaseProvider = gameusecase.LoadGameUseCaseFactory.create(gameRepositoryProvider, gameStorageFactory);
            // The list view model depends on the loader and the load use case, both assigned
            // above, plus the analytics tracker provider.
            gameListViewModelProvider = gamelist.GameListViewModelFactory.create(injection.MainDispatcherFactory.create(), gameListLoaderProvider, loadGameUseCaseProvider, applicationComponentImpl.analyticsTrackerProvider);
            gameIntroViewModelProvider = gameintro.GameIntroViewModelFactory.create(applicationComponentImpl.analyticsTrackerProvider);
            injection.MainDispatcherFactory mainDispatcherFactory = injection.MainDispatcherFactory.create();
            ApplicationComponentImpl componentForLogger = applicationComponentImpl;
            // The event logger provider is not wrapped in DoubleCheck, so memoization plays no
            // part in whether its get() calls share an instance.
            gameEventLoggerProvider = gameevents.GameEventLoggerFactory.create(mainDispatcherFactory, componentForLogger.analyticsTrackerProvider, componentForLogger.contextProvider);
            // DoubleCheck.provider memoizes the binding, so every get() on
            // gameSessionTrackerProvider in this subcomponent returns the first tracker created.
            // gameSessionTrackerImplProvider keeps the unwrapped provider and does not go through
            // that memo.
            gameSessionTrackerProvider = dagger.internal.DoubleCheck.provider(gameinjection.GameSessionTrackerBindingFactory.create(gameSessionTrackerImplProvider = gamesession.GameSessionTrackerImplFactory.create(injection.MainDispatcherFactory.create(), applicationComponentImpl.analyticsTrackerProvider, gameclock.ClockFactory.create())));
            // The score calculator gets the default dispatcher, unlike the main and IO dispatchers
            // used elsewhere in this method.
            scoreCalculatorProvider = gamescore.ScoreCalculatorFactory.create(injection.DefaultDispatcherFactory.create());
            // The state manager takes the memoized gameSessionTrackerProvider, so the tracker it
            // sees is the same one any other get() here returns. Its own DoubleCheck wrapper means
            // injection and view models share one GameStateManager per subcomponent.
            gameStateManagerProvider = dagger.internal.DoubleCheck.provider(gameinjection.GameStateManagerBindingFactory.create(gameStateManagerImplProvider = gamestate.GameStateManagerImplFactory.create(injection.IoDispatcherFactory.create(), gameSessionTrackerProvider, archiveRepositoryProvider, scoreCalculatorProvider, applicationComponentImpl.gameStateStorageProvider, gameclock.ClockFactory.create())));
            // Receives the memoized gameStateManagerProvider, so a GameContainerViewModel built
            // through the view-model map shares the GameStateManager injected into the activity.
            gameContainerViewModelProvider = gamecontainer.GameContainerViewModelFactory.create(injection.MainDispatcherFactory.create(), loadGameUseCaseProvider, gameEventLoggerProvider, applicationComponentImpl.analyticsTrackerProvider, gameStateManagerProvider, gameusecase.ElapsedTimeFormatterFactory.create());
            ApplicationComponentImpl componentForAdLoader = applicationComponentImpl;
            // The typed local adLoaderFactory, not the field, is what TelriZaRepositoryFactory
            // receives next.
            adloader.AdLoaderFactory adLoaderFactory = (adloader.AdLoaderFactory) (adLoaderProvider = adloader.AdLoaderFactory.create(componentForAdLoader.contextProvider, componentForAdLoader.adUnitConfigProvider));
            ApplicationComponentImpl componentForAdRepository = applicationComponentImpl;
            // The ad repository combines the ad loader with four application-wide providers for
            // request building, JSON, tracking and caching.
            telriZaRepositoryProvider = telriza.TelriZaRepositoryFactory.create(adLoaderFactory, componentForAdRepository.adRequestBuilderProvider, componentForAdRepository.gsonProvider, componentForAdRepository.adTrackerProvider, componentForAdRepository.adCacheProvider);
            // The nested assignments build stats data source, then stats repository, then stats
            // use case, storing all three fields; the use case also gets
            // preferenceServiceProvider.
            getGameStatsUseCaseProvider = gameusecase.GetGameStatsUseCaseFactory.create(gameStatsRepositoryProvider = gamerepository.GameStatsRepositoryFactory.create(gameStatsDataSourceProvider = gamedata.GameStatsDataSourceFactory.create(applicationComponentImpl.gameStatsDaoProvider)), applicationComponentImpl.preferenceServiceProvider);
            injection.MainDispatcherFactory adDispatcherFactory = injection.MainDispatcherFactory.create();
            // These locals copy the current field values. Reassigning the fields afterwards would
            // not change what TelriZaViewModelFactory already holds.
            dagger.internal.Provider telriZaRepository = telriZaRepositoryProvider;
            dagger.internal.Provider getGameStats = getGameStatsUseCaseProvider;
            dagger.internal.Provider gameStatsRepository = gameStatsRepositoryProvider;
            ApplicationComponentImpl componentForAdViewModel = applicationComponentImpl;
            // The ad view model takes both the stats use case and the stats repository, plus three
            // application-wide providers for visibility, preferences and ad tracking.
            telriZaViewModelProvider = telriza.TelriZaViewModelFactory.create(adDispatcherFactory, telriZaRepository, getGameStats, gameStatsRepository, componentForAdViewModel.adVisibilityProvider, componentForAdViewModel.preferenceServiceProvider, componentForAdViewModel.adTrackerProvider);
            injection.IoDispatcherFactory metadataDispatcherFactory = injection.IoDispatcherFactory.create();
            ApplicationComponentImpl componentForMetadata = applicationComponentImpl;
            // Assigned last in initialize, yet initializeArchives needs it, which is why the
            // constructor runs initialize first.
            gameMetadataDataSourceProvider = gamedata.GameMetadataDataSourceFactory.create(metadataDispatcherFactory, componentForMetadata.gameApiProvider, gameContentMapperProvider, componentForMetadata.gameProgressStoreProvider, componentForMetadata.gameSettingsStoreProvider);
        }

        private void initializeArchives(GameArchivesActivity activity) {
            injection.MainDispatcherFactory mainDispatcherFactory = injection.MainDispatcherFactory.create();
            ApplicationComponentImpl componentForArchives = applicationComponentImpl;
            // All three subcomponent providers passed here were set in initialize; the cast keeps
            // a typed local for the view-model factory below.
            gamearchives.GetArchivesUseCaseFactory getArchivesUseCaseFactory = (gamearchives.GetArchivesUseCaseFactory) (getArchivesUseCaseProvider = gamearchives.GetArchivesUseCaseFactory.create(mainDispatcherFactory, componentForArchives.configurationServiceProvider, componentForArchives.preferenceServiceProvider, archiveRepositoryProvider, gameMetadataDataSourceProvider, gameAssetDataSourceProvider));
            ApplicationComponentImpl componentForViewModel = applicationComponentImpl;
            // gameArchivesViewModelProvider is the last of the five providers viewModelProviders()
            // needs, so the map can only be built once both initialize steps have finished.
            gameArchivesViewModelProvider = gamearchives.GameArchivesViewModelFactory.create(componentForViewModel.remoteConfigurationValuesHelperProvider, getArchivesUseCaseFactory, componentForViewModel.tordenoContextProvider);
        }

        /**
         * Sets the base-activity injector and view-model factory first, then the archives view
         * model and the GameStateManager.
         */
        private GameArchivesActivity injectGameArchivesActivity(GameArchivesActivity activity) {
            // Each injection gets a new DispatchingAndroidInjector, because
            // dispatchingAndroidInjector() builds one per call.
            gamebase.BaseGameActivityInjector.injectAndroidInjector(activity, applicationComponentImpl.dispatchingAndroidInjector());
            gamebase.BaseGameActivityInjector.injectViewModelFactory(activity, viewModelFactory());
            // This view model is built by direct constructor calls in gameArchivesViewModel(), not
            // taken from gameArchivesViewModelProvider.
            gamearchives.GameArchivesActivityInjector.injectViewModel(activity, gameArchivesViewModel());
            // The first get() creates the manager; later get() calls in this subcomponent,
            // including those made by view models from the factory, return the same instance.
            gamearchives.GameArchivesActivityInjector.injectGameStateManager(activity, (gamestate.GameStateManager) gameStateManagerProvider.get());
            return activity;
        }

        gameviewmodel.ViewModelFactory viewModelFactory() {
            // A new factory and a new map are built on each call, but the map values are the same
            // provider fields each time.
            return new gameviewmodel.ViewModelFactory(viewModelProviders());
        }

        gamecontent.GameContentMapper gameContentMapper() {
            // Each call builds a new mapper around a new GameParser from
            // applicationComponentImpl.gameParser().
            return new gamecontent.GameContentMapper(applicationComponentImpl.gameParser());
        }

        gamedata.GameLocalDataSource gameLocalDataSource() {
            // Reads the DAO from gameDaoProvider on each call and wraps it in a new local data
            // source.
            return new gamedata.GameLocalDataSource((jalvero.tordeno.game.data.db.GameDao) applicationComponentImpl.gameDaoProvider.get());
        }

        @Override
        public void inject(Object instance) {
            // Casting before forwarding rejects any non-GameArchivesActivity with
            // ClassCastException.
            injectMembers((GameArchivesActivity) instance);
        }

        gamearchives.GetArchivesUseCase getArchivesUseCase() {
            // Builds the whole chain inline: archiveRepository() makes a local data source over
            // the DAO, gameMetadataDataSource() makes a mapper and parser, and
            // gameAssetDataSource() makes three more parsers, so one use case means four
            // GameParser instances.
            return new gamearchives.GetArchivesUseCase(injection.MainDispatcherFactory.provideDispatcher(), (jalvero.tordeno.base.core.service.ConfigurationService) applicationComponentImpl.configurationServiceProvider.get(),
                    (jalvero.tordeno.base.service.PreferenceService) applicationComponentImpl.preferenceServiceProvider.get(), archiveRepository(), gameMetadataDataSource(), gameAssetDataSource());
        }

        gamedata.GameMetadataDataSource gameMetadataDataSource() {
            // Uses the IO dispatcher from the static provideDispatcher() and a new content mapper;
            // the API and both stores come from application providers.
            return new gamedata.GameMetadataDataSource(injection.IoDispatcherFactory.provideDispatcher(), (gameapi.GameApi) applicationComponentImpl.gameApiProvider.get(), gameContentMapper(), (gamestore.GameProgressStore) applicationComponentImpl.gameProgressStoreProvider.get(), (gamestore.GameSettingsStore) applicationComponentImpl.gameSettingsStoreProvider.get());
        }

        gamerepository.ArchiveRepository archiveRepository() {
            // A new ArchiveRepository per call, each over its own GameLocalDataSource.
            return new gamerepository.ArchiveRepository(gameLocalDataSource());
        }

        jalvero.tordeno.game.ui.archives.GameArchivesViewModel gameArchivesViewModel() {
            // Each call creates a new use case chain through getArchivesUseCase(), so two view
            // models built here share none of those objects.
            return new jalvero.tordeno.game.ui.archives.GameArchivesViewModel(applicationComponentImpl.remoteConfigurationValuesHelper(), getArchivesUseCase(), (TordenoContextProvider) applicationComponentImpl.tordenoContextProvider.get());
        }

        gamedata.GameAssetDataSource gameAssetDataSource() {
            // Constructs three GameParser instances per call: one from gameParser(), one inside
            // gameLoader(), and one inside gameContentMapper(). The TimeProvider is also new per
            // call.
            return new gamedata.GameAssetDataSource((Context) applicationComponentImpl.contextProvider.get(), (Gson) applicationComponentImpl.gsonProvider.get(), applicationComponentImpl.gameModelBuilder(), applicationComponentImpl.gameParser(), applicationComponentImpl.gameLoader(), new gametime.TimeProvider(),
                    (jalvero.tordeno.base.core.service.ConfigurationService) applicationComponentImpl.configurationServiceProvider.get(), gameContentMapper());
        }

        public void injectMembers(GameArchivesActivity activity) {
            // Entry point used by inject(Object); it delegates without extra checks.
            injectGameArchivesActivity(activity);
        }

        /**
         * ImmutableMap.of throws NullPointerException on a null value and IllegalArgumentException
         * on a duplicate key. The five providers must be assigned, and the five classes distinct,
         * before this runs. Keys and providers: GameListViewModel, GameIntroViewModel,
         * GameContainerViewModel, TelriZaViewModel, GameArchivesViewModel.
         */
        Map viewModelProviders() {
            return com.google.common.collect.ImmutableMap.of(gamelist.GameListViewModel.class, gameListViewModelProvider, gameintro.GameIntroViewModel.class, gameIntroViewModelProvider, container.GameContainerViewModel.class, gameContainerViewModelProvider,
                    telriza.TelriZaViewModel.class, telriZaViewModelProvider, jalvero.tordeno.game.ui.archives.GameArchivesViewModel.class, gameArchivesViewModelProvider);
        }
    }

    /**
     * Builds the same provider graph as the archives subcomponent, with its own DoubleCheck
     * wrappers, and injects a GameContainerViewModel instead of the archives view model and
     * GameStateManager.
     */
    private static final class GameContainerActivitySubcomponentImpl implements app.di2.GameContainerActivitySubcomponent {
        dagger.internal.Provider gameMetadataDataSourceProvider;
        dagger.internal.Provider getArchivesUseCaseProvider;
        dagger.internal.Provider gameArchivesViewModelProvider;
        dagger.internal.Provider gameLocalDataSourceProvider;
        dagger.internal.Provider archiveRepositoryProvider;
        dagger.internal.Provider gameListLoaderProvider;
        dagger.internal.Provider gameContentMapperProvider;
        dagger.internal.Provider gameAssetDataSourceProvider;
        dagger.internal.Provider gameNetworkDataSourceProvider;
        dagger.internal.Provider gameRepositoryProvider;
        dagger.internal.Provider gameStorageProvider;
        dagger.internal.Provider loadGameUseCaseProvider;
        dagger.internal.Provider gameListViewModelProvider;
        dagger.internal.Provider gameIntroViewModelProvider;
        dagger.internal.Provider gameEventLoggerProvider;
        dagger.internal.Provider gameSessionTrackerImplProvider;
        dagger.internal.Provider gameSessionTrackerProvider;
        dagger.internal.Provider scoreCalculatorProvider;
        dagger.internal.Provider gameStateManagerImplProvider;
        dagger.internal.Provider gameStateManagerProvider;
        dagger.internal.Provider gameContainerViewModelProvider;
        dagger.internal.Provider adLoaderProvider;
        dagger.internal.Provider telriZaRepositoryProvider;
        dagger.internal.Provider gameStatsDataSourceProvider;
        dagger.internal.Provider gameStatsRepositoryProvider;
        dagger.internal.Provider getGameStatsUseCaseProvider;
        dagger.internal.Provider telriZaViewModelProvider;
        private final GameContainerActivitySubcomponentImpl gameContainerActivitySubcomponentImpl = this;
        private final ApplicationComponentImpl applicationComponentImpl;

        GameContainerActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, GameContainerActivity activity) {
            this.applicationComponentImpl = applicationComponentImpl;
            // As in the archives subcomponent, initialize must run first so that the providers
            // initializeArchives captures are already assigned.
            initialize(activity);
            initializeArchives(activity);
        }

        /**
         * Same assignment order as the archives subcomponent: every provider is stored before a
         * later factory call captures it.
         */
        private void initialize(GameContainerActivity activity) {
            archiveRepositoryProvider = gamerepository.ArchiveRepositoryFactory.create(gameLocalDataSourceProvider = gamedata.GameLocalDataSourceFactory.create(applicationComponentImpl.gameDaoProvider));
            gameListLoaderProvider = gamelist.GameListLoaderFactory.create(injection.MainDispatcherFactory.create(), archiveRepositoryProvider);
            gameContentMapperProvider = gamecontent.GameContentMapperFactory.create(applicationComponentImpl.gameParserProvider);
            ApplicationComponentImpl componentForAssets = applicationComponentImpl;
            gameAssetDataSourceProvider = gamedata.GameAssetDataSourceFactory.create(componentForAssets.contextProvider, componentForAssets.gsonProvider, componentForAssets.gameModelBuilderProvider, componentForAssets.gameParserProvider, componentForAssets.gameLoaderProvider, gametime.TimeProviderFactory.create(), applicationComponentImpl.configurationServiceProvider, gameContentMapperProvider);
            injection.IoDispatcherFactory ioDispatcherFactory = injection.IoDispatcherFactory.create();
            ApplicationComponentImpl componentForGameData = applicationComponentImpl;
            dagger.internal.Provider gameModelBuilder = componentForGameData.gameModelBuilderProvider;
            dagger.internal.Provider gameParser = componentForGameData.gameParserProvider;
            gametime.TimeProviderFactory timeProviderFactory = gametime.TimeProviderFactory.create();
            ApplicationComponentImpl componentForStores = applicationComponentImpl;
            gamedata.GameNetworkDataSourceFactory gameNetworkDataSourceFactory = (gamedata.GameNetworkDataSourceFactory) (gameNetworkDataSourceProvider = gamedata.GameNetworkDataSourceFactory.create(ioDispatcherFactory, gameModelBuilder, gameParser, timeProviderFactory, componentForStores.gameLoaderProvider, componentForStores.gameApiProvider, componentForStores.gameProgressStoreProvider, componentForStores.gameSettingsStoreProvider));
            gameRepositoryProvider = gamerepository.GameRepositoryFactory.create(applicationComponentImpl.configurationServiceProvider, gameAssetDataSourceProvider, gameNetworkDataSourceFactory);
            gameusecase.GameStorageFactory gameStorageFactory = (gameusecase.GameStorageFactory) (gameStorageProvider = gameusecase.GameStorageFactory.create(applicationComponentImpl.contextProvider));
            loadGameUseCaseProvider = gameusecase.LoadGameUseCaseFactory.create(gameRepositoryProvider, gameStorageFactory);
            gameListViewModelProvider = gamelist.GameListViewModelFactory.create(injection.MainDispatcherFactory.create(), gameListLoaderProvider, loadGameUseCaseProvider, applicationComponentImpl.analyticsTrackerProvider);
            gameIntroViewModelProvider = gameintro.GameIntroViewModelFactory.create(applicationComponentImpl.analyticsTrackerProvider);
            injection.MainDispatcherFactory mainDispatcherFactory = injection.MainDispatcherFactory.create();
            ApplicationComponentImpl componentForLogger = applicationComponentImpl;
            gameEventLoggerProvider = gameevents.GameEventLoggerFactory.create(mainDispatcherFactory, componentForLogger.analyticsTrackerProvider, componentForLogger.contextProvider);
            // Memoized per subcomponent: two container activities each get their own session
            // tracker.
            gameSessionTrackerProvider = dagger.internal.DoubleCheck.provider(gameinjection.GameSessionTrackerBindingFactory.create(gameSessionTrackerImplProvider = gamesession.GameSessionTrackerImplFactory.create(injection.MainDispatcherFactory.create(), applicationComponentImpl.analyticsTrackerProvider, gameclock.ClockFactory.create())));
            scoreCalculatorProvider = gamescore.ScoreCalculatorFactory.create(injection.DefaultDispatcherFactory.create());
            // One GameStateManager per subcomponent, shared by gameContainerViewModel() and by any
            // GameContainerViewModel the view-model map creates.
            gameStateManagerProvider = dagger.internal.DoubleCheck.provider(gameinjection.GameStateManagerBindingFactory.create(gameStateManagerImplProvider = gamestate.GameStateManagerImplFactory.create(injection.IoDispatcherFactory.create(), gameSessionTrackerProvider, archiveRepositoryProvider, scoreCalculatorProvider, applicationComponentImpl.gameStateStorageProvider, gameclock.ClockFactory.create())));
            gameContainerViewModelProvider = gamecontainer.GameContainerViewModelFactory.create(injection.MainDispatcherFactory.create(), loadGameUseCaseProvider, gameEventLoggerProvider, applicationComponentImpl.analyticsTrackerProvider, gameStateManagerProvider, gameusecase.ElapsedTimeFormatterFactory.create());
            ApplicationComponentImpl componentForAdLoader = applicationComponentImpl;
            adloader.AdLoaderFactory adLoaderFactory = (adloader.AdLoaderFactory) (adLoaderProvider = adloader.AdLoaderFactory.create(componentForAdLoader.contextProvider, componentForAdLoader.adUnitConfigProvider));
            ApplicationComponentImpl componentForAdRepository = applicationComponentImpl;
            telriZaRepositoryProvider = telriza.TelriZaRepositoryFactory.create(adLoaderFactory, componentForAdRepository.adRequestBuilderProvider, componentForAdRepository.gsonProvider, componentForAdRepository.adTrackerProvider, componentForAdRepository.adCacheProvider);
            getGameStatsUseCaseProvider = gameusecase.GetGameStatsUseCaseFactory.create(gameStatsRepositoryProvider = gamerepository.GameStatsRepositoryFactory.create(gameStatsDataSourceProvider = gamedata.GameStatsDataSourceFactory.create(applicationComponentImpl.gameStatsDaoProvider)), applicationComponentImpl.preferenceServiceProvider);
            injection.MainDispatcherFactory adDispatcherFactory = injection.MainDispatcherFactory.create();
            dagger.internal.Provider telriZaRepository = telriZaRepositoryProvider;
            dagger.internal.Provider getGameStats = getGameStatsUseCaseProvider;
            dagger.internal.Provider gameStatsRepository = gameStatsRepositoryProvider;
            ApplicationComponentImpl componentForAdViewModel = applicationComponentImpl;
            telriZaViewModelProvider = telriza.TelriZaViewModelFactory.create(adDispatcherFactory, telriZaRepository, getGameStats, gameStatsRepository, componentForAdViewModel.adVisibilityProvider, componentForAdViewModel.preferenceServiceProvider, componentForAdViewModel.adTrackerProvider);
            injection.IoDispatcherFactory metadataDispatcherFactory = injection.IoDispatcherFactory.create();
            ApplicationComponentImpl componentForMetadata = applicationComponentImpl;
            gameMetadataDataSourceProvider = gamedata.GameMetadataDataSourceFactory.create(metadataDispatcherFactory, componentForMetadata.gameApiProvider, gameContentMapperProvider, componentForMetadata.gameProgressStoreProvider, componentForMetadata.gameSettingsStoreProvider);
        }

        private void initializeArchives(GameContainerActivity activity) {
            injection.MainDispatcherFactory mainDispatcherFactory = injection.MainDispatcherFactory.create();
            ApplicationComponentImpl componentForArchives = applicationComponentImpl;
            // Uses archiveRepositoryProvider, gameMetadataDataSourceProvider and
            // gameAssetDataSourceProvider from initialize; they are null if this runs first.
            gamearchives.GetArchivesUseCaseFactory getArchivesUseCaseFactory = (gamearchives.GetArchivesUseCaseFactory) (getArchivesUseCaseProvider = gamearchives.GetArchivesUseCaseFactory.create(mainDispatcherFactory, componentForArchives.configurationServiceProvider, componentForArchives.preferenceServiceProvider, archiveRepositoryProvider, gameMetadataDataSourceProvider, gameAssetDataSourceProvider));
            ApplicationComponentImpl componentForViewModel = applicationComponentImpl;
            gameArchivesViewModelProvider = gamearchives.GameArchivesViewModelFactory.create(componentForViewModel.remoteConfigurationValuesHelperProvider, getArchivesUseCaseFactory, componentForViewModel.tordenoContextProvider);
        }

        /**
         * Sets the dispatching injector and view-model factory first, then the container view
         * model; unlike the archives subcomponent, no GameStateManager is injected directly.
         */
        private GameContainerActivity injectGameContainerActivity(GameContainerActivity activity) {
            gamebase.BaseGameActivityInjector.injectAndroidInjector(activity, applicationComponentImpl.dispatchingAndroidInjector());
            gamebase.BaseGameActivityInjector.injectViewModelFactory(activity, viewModelFactory());
            // The injected view model is built by gameContainerViewModel(), not through
            // gameContainerViewModelProvider, although both read the same memoized
            // GameStateManager.
            gamecontainer.GameContainerActivityInjector.injectViewModel(activity, gameContainerViewModel());
            return activity;
        }

        gameviewmodel.ViewModelFactory viewModelFactory() {
            // New factory per call; the map's providers are this subcomponent's fields, so both
            // building paths share memoized instances.
            return new gameviewmodel.ViewModelFactory(viewModelProviders());
        }

        gamecontent.GameContentMapper gameContentMapper() {
            // Each call builds a new GameParser inside a new mapper.
            return new gamecontent.GameContentMapper(applicationComponentImpl.gameParser());
        }

        gameusecase.LoadGameUseCase loadGameUseCase() {
            // Each call builds a new repository and storage. gameRepository() constructs five
            // GameParser instances: three in gameAssetDataSource() and two in
            // gameNetworkDataSource().
            return new gameusecase.LoadGameUseCase(gameRepository(), gameStorage());
        }

        @Override
        public void inject(Object instance) {
            // Wrong types throw ClassCastException before injection starts.
            injectMembers((GameContainerActivity) instance);
        }

        gamedata.GameNetworkDataSource gameNetworkDataSource() {
            // Two parsers per call: one from gameParser() and one inside gameLoader(); the API and
            // both stores come from application providers.
            return new gamedata.GameNetworkDataSource(injection.IoDispatcherFactory.provideDispatcher(), applicationComponentImpl.gameModelBuilder(), applicationComponentImpl.gameParser(), new gametime.TimeProvider(), applicationComponentImpl.gameLoader(), (gameapi.GameApi) applicationComponentImpl.gameApiProvider.get(),
                    (gamestore.GameProgressStore) applicationComponentImpl.gameProgressStoreProvider.get(), (gamestore.GameSettingsStore) applicationComponentImpl.gameSettingsStoreProvider.get());
        }

        gamerepository.GameRepository gameRepository() {
            // Combines the configuration service with a new asset source and a new network source
            // on each call.
            return new gamerepository.GameRepository((jalvero.tordeno.base.core.service.ConfigurationService) applicationComponentImpl.configurationServiceProvider.get(), gameAssetDataSource(), gameNetworkDataSource());
        }

        container.GameContainerViewModel gameContainerViewModel() {
            // loadGameUseCase(), gameEventLogger() and the ElapsedTimeFormatter are new per call,
            // while the GameStateManager is the memoized instance for this subcomponent.
            return new container.GameContainerViewModel(injection.MainDispatcherFactory.provideDispatcher(), loadGameUseCase(), gameEventLogger(), (jalvero.tordeno.base.AnalyticsTracker) applicationComponentImpl.analyticsTrackerProvider.get(), (gamestate.GameStateManager) gameStateManagerProvider.get(),
                    new gameusecase.ElapsedTimeFormatter());
        }

        gamedata.GameAssetDataSource gameAssetDataSource() {
            // Like the archives version: three GameParser instances and a new TimeProvider per
            // call.
            return new gamedata.GameAssetDataSource((Context) applicationComponentImpl.contextProvider.get(), (Gson) applicationComponentImpl.gsonProvider.get(), applicationComponentImpl.gameModelBuilder(), applicationComponentImpl.gameParser(), applicationComponentImpl.gameLoader(), new gametime.TimeProvider(),
                    (jalvero.tordeno.base.core.service.ConfigurationService) applicationComponentImpl.configurationServiceProvider.get(), gameContentMapper());
        }

        gameevents.GameEventLogger gameEventLogger() {
            // New logger per call on the main dispatcher; the tracker and Context come from
            // application providers.
            return new gameevents.GameEventLogger(injection.MainDispatcherFactory.provideDispatcher(), (jalvero.tordeno.base.AnalyticsTracker) applicationComponentImpl.analyticsTrackerProvider.get(), (Context) applicationComponentImpl.contextProvider.get());
        }

        public void injectMembers(GameContainerActivity activity) {
            injectGameContainerActivity(activity);
        }

        gameusecase.GameStorage gameStorage() {
            // A new GameStorage per call, built over the Context from contextProvider.
            return new gameusecase.GameStorage((Context) applicationComponentImpl.contextProvider.get());
        }

        Map viewModelProviders() {
            // Same five class keys as the archives map, but the values are this subcomponent's
            // providers, so a view model made here uses this subcomponent's GameStateManager. A
            // null provider or a repeated key makes ImmutableMap.of throw, so the provider fields
            // must be set first.
            return com.google.common.collect.ImmutableMap.of(gamelist.GameListViewModel.class, gameListViewModelProvider, gameintro.GameIntroViewModel.class, gameIntroViewModelProvider, container.GameContainerViewModel.class, gameContainerViewModelProvider,
                    telriza.TelriZaViewModel.class, telriZaViewModelProvider, jalvero.tordeno.game.ui.archives.GameArchivesViewModel.class, gameArchivesViewModelProvider);
        }
    }
}
