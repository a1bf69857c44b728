/*
 * Member-injection setters for the application object. Each of the 25 static methods takes a
 * TordenoApplication and one dependency and stores it in its own distinct field, so an injector
 * can fill the application's fields one call at a time. The methods share no state and none reads
 * a field, so call order does not change the stored values. A repeated call for the same field
 * replaces the earlier value.
 */
package app.home3;

import dagger.android.DispatchingAndroidInjector;

import engagement.BrazeManager;
import app.analytics.AnalyticsTracker;
import app.consent.ConsentManager;
import app.feed2.FeedCache;
import app.login.popup.LoginNavigationBinder;
import app.login.popup.TargetingStateBinder;
import app.install.InstallationListener;
import app.notification.RoutingEngagementService;
import app.navigation.launch.LaunchSourceTracker;
import app.splash.StartupAdController;
import app.feed.home.ResumeReadingViewModel;
import ads.targeting.UriCallback;
import app.di.factories.DataCollector;
import brivelin.cache.BriveLinCacheCleaner;
import connectivity.ConnectivityService;
import jalvero.tordeno.app.TordenoApplication;
import jalvero.tordeno.base.AppEventBus;
import jalvero.tordeno.base.context.TordenoContextProvider;
import jalvero.tordeno.base.core.service.AppConfiguration;
import jalvero.tordeno.base.service.DayWindowChecker;
import jalvero.tordeno.base.service.PreferenceServiceImpl;
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper;
import showcase.FeatureFlagChecker;

/**
 * Static setters that write straight into fields of TordenoApplication, each assigning the value
 * as given with no null check. TordenoApplication is in another package, so every field written
 * here has to stay public for these assignments to compile.
 */
public abstract class TordenoApplicationInjector {

    /**
     * Method names follow the field rather than the type. For example, injectClearFolderUseCase
     * stores an BriveLinCacheCleaner, injectNavigationDirector an AppEventBus and injectTimeService
     * a DayWindowChecker, so renaming a field means renaming its setter too.
     */
    public static void injectAnalyticsTracker(TordenoApplication instance, AnalyticsTracker value) {
        instance.analyticsTracker = value;
    }

    public static void injectLaunchSourceTracker(TordenoApplication instance, LaunchSourceTracker value) {
        instance.launchSourceTracker = value;
    }

    public static void injectClearFolderUseCase(TordenoApplication instance, BriveLinCacheCleaner value) {
        instance.clearFolderUseCase = value;
    }

    public static void injectConnectivityService(TordenoApplication instance, ConnectivityService value) {
        instance.connectivityService = value;
    }

    public static void injectConsentManager(TordenoApplication instance, ConsentManager value) {
        instance.consentManager = value;
    }

    public static void injectCustomerEngagementService(TordenoApplication instance, BrazeManager value) {
        instance.customerEngagementService = value;
    }

    public static void injectAppConfiguration(TordenoApplication instance, AppConfiguration value) {
        instance.appConfiguration = value;
    }

    /**
     * The Object type argument lets this single dagger.android injector dispatch to any component
     * type it holds bindings for.
     */
    public static void injectDispatchingAndroidInjector(TordenoApplication instance, DispatchingAndroidInjector<Object> value) {
        instance.dispatchingAndroidInjector = value;
    }

    public static void injectFeatureFlagChecker(TordenoApplication instance, FeatureFlagChecker value) {
        instance.featureFlagChecker = value;
    }

    public static void injectRoutingEngagementService(TordenoApplication instance, RoutingEngagementService value) {
        instance.routingEngagementService = value;
    }

    public static void injectInstallationStatusDelegate(TordenoApplication instance, InstallationListener value) {
        instance.installationStatusDelegate = value;
    }

    /**
     * Storing the Timber tree does not plant it; a Tree receives log calls only once it is planted
     * with Timber.
     */
    public static void injectLoggingTree(TordenoApplication instance, timber.log.Timber.Tree value) {
        instance.loggingTree = value;
    }

    /**
     * LoginNavigationBinder and TargetingStateBinder both come from app.login.popup, but they go
     * into separate fields.
     */
    public static void injectLoginNavigationBinder(TordenoApplication instance, LoginNavigationBinder value) {
        instance.loginNavigationBinder = value;
    }

    public static void injectTargetingStateBinder(TordenoApplication instance, TargetingStateBinder value) {
        instance.targetingStateBinder = value;
    }

    /**
     * DialogInjector writes an AppEventBus into a field of the same name on BaseRatingDialog.
     */
    public static void injectNavigationDirector(TordenoApplication instance, AppEventBus value) {
        instance.navigationDirector = value;
    }

    public static void injectFeedCache(TordenoApplication instance, FeedCache value) {
        instance.feedCache = value;
    }

    /**
     * PreferenceServiceImpl is the same type the rating dialogs and ThemeManager receive. Whether
     * one instance is shared depends on the injector's scoping, not on this setter.
     */
    public static void injectPreferenceService(TordenoApplication instance, PreferenceServiceImpl value) {
        instance.preferenceService = value;
    }

    public static void injectRemoteConfigs(TordenoApplication instance, RemoteConfigurationValuesHelper value) {
        instance.remoteConfigs = value;
    }

    public static void injectResumeReadingUseCase(TordenoApplication instance, ResumeReadingViewModel value) {
        instance.resumeReadingUseCase = value;
    }

    public static void injectTordenoContextProvider(TordenoApplication instance, TordenoContextProvider value) {
        instance.tordenoContextProvider = value;
    }

    public static void injectStartupAdController(TordenoApplication instance, StartupAdController value) {
        instance.startupAdController = value;
    }

    /**
     * injectTargetingDispatcher stores a UriCallback, while injectTargetingService stores a
     * DataCollector. The similar names refer to different fields and types, so the two setters are
     * not interchangeable.
     */
    public static void injectTargetingDispatcher(TordenoApplication instance, UriCallback value) {
        instance.targetingDispatcher = value;
    }

    public static void injectTargetingService(TordenoApplication instance, DataCollector value) {
        instance.targetingService = value;
    }

    /**
     * ThemeManager is the type that ThemeManagerFactory in this package builds; this setter only
     * stores whichever instance it is given.
     */
    public static void injectThemeDelegate(TordenoApplication instance, ThemeManager value) {
        instance.themeDelegate = value;
    }

    /**
     * DayWindowChecker is the same type the rating factories in app.fragment take as a constructor
     * argument.
     */
    public static void injectTimeService(TordenoApplication instance, DayWindowChecker value) {
        instance.timeService = value;
    }
}
