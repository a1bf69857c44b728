/*
 * Supplies AppRatingCoordinator instances for injection. create keeps eight providers, and each
 * get call pulls one value from every provider in constructor order and passes them to
 * newInstance, which builds a new coordinator. The coordinator is wired from a SubscribeBridge and
 * the host activity. It also gets the AppRatingSessionTracker and AskRatingDialogLauncher types
 * made by the sibling factories. The rest are preferences, the event bus, the day window checker
 * and remote configuration values.
 */
package app.fragment;

import androidx.fragment.app.FragmentActivity;

import rx.bridge.SubscribeBridge;

import jalvero.tordeno.base.AppEventBus;
import jalvero.tordeno.base.service.DayWindowChecker;
import jalvero.tordeno.base.service.PreferenceServiceImpl;
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScreenFactory implements Factory<AppRatingCoordinator> {
    private final Provider<SubscribeBridge> hostProvider;

    /**
     * Holds the FragmentActivity provider, whose result is passed as the host activity.
     */
    private final Provider<FragmentActivity> fragmentManagerProvider;

    /**
     * Provides the AppRatingSessionTracker, passed as the controller argument.
     */
    private final Provider<AppRatingSessionTracker> navigatorProvider;

    private final Provider<PreferenceServiceImpl> preferencesProvider;

    /**
     * Provides the AskRatingDialogLauncher, passed as the navigator argument.
     */
    private final Provider<AskRatingDialogLauncher> dialogProvider;

    private final Provider<AppEventBus> baseProvider;

    private final Provider<DayWindowChecker> remoteServiceProvider;

    private final Provider<RemoteConfigurationValuesHelper> remoteConfigValuesHelperProvider;

    /**
     * The eight provider types are all distinct, so passing providers in the wrong order is a
     * compile error rather than a silent miswiring.
     */
    private ScreenFactory(Provider<SubscribeBridge> provider,
            Provider<FragmentActivity> provider2,
            Provider<AppRatingSessionTracker> provider3,
            Provider<PreferenceServiceImpl> provider4,
            Provider<AskRatingDialogLauncher> provider5,
            Provider<AppEventBus> provider6,
            Provider<DayWindowChecker> provider7,
            Provider<RemoteConfigurationValuesHelper> provider8) {
        this.hostProvider = provider;
        this.fragmentManagerProvider = provider2;
        this.navigatorProvider = provider3;
        this.preferencesProvider = provider4;
        this.dialogProvider = provider5;
        this.baseProvider = provider6;
        this.remoteServiceProvider = provider7;
        this.remoteConfigValuesHelperProvider = provider8;
    }

    @Override
    public AppRatingCoordinator get() {
        // Every get call invokes all eight providers, left to right. If ControllerFactory and
        // ActivityDialogFactory serve as the tracker and launcher providers, each coordinator gets
        // its own tracker and launcher, because their get methods construct new objects.
        return ScreenFactory.newInstance(hostProvider.get(), fragmentManagerProvider.get(), navigatorProvider.get(), preferencesProvider.get(), dialogProvider.get(), baseProvider.get(), remoteServiceProvider.get(), remoteConfigValuesHelperProvider.get());
    }

    public static ScreenFactory create(Provider<SubscribeBridge> lifecycle, Provider<FragmentActivity> host, Provider<AppRatingSessionTracker> controller, Provider<PreferenceServiceImpl> preferenceService, Provider<AskRatingDialogLauncher> navigator, Provider<AppEventBus> appEventBus, Provider<DayWindowChecker> timeService, Provider<RemoteConfigurationValuesHelper> remoteConfigValuesHelper) {
        return new ScreenFactory(lifecycle, host, controller, preferenceService, navigator, appEventBus, timeService, remoteConfigValuesHelper);
    }

    public static AppRatingCoordinator newInstance(SubscribeBridge lifecycle, FragmentActivity host, AppRatingSessionTracker controller, PreferenceServiceImpl preferenceService, AskRatingDialogLauncher navigator, AppEventBus appEventBus, DayWindowChecker timeService, RemoteConfigurationValuesHelper remoteConfigValuesHelper) {
        return new AppRatingCoordinator(lifecycle, host, controller, preferenceService, navigator, appEventBus, timeService, remoteConfigValuesHelper);
    }
}
