/*
 * Supplies AppRatingSessionTracker instances for injection. create stores three providers: one for
 * the activity, one for the PreferenceServiceImpl and one for the DayWindowChecker. get pulls one
 * value from each provider in that order and hands them to newInstance, which calls the tracker's
 * constructor, so every get call yields a new tracker.
 */
package app.fragment;

import androidx.fragment.app.FragmentActivity;

import jalvero.tordeno.base.service.DayWindowChecker;
import jalvero.tordeno.base.service.PreferenceServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ControllerFactory implements Factory<AppRatingSessionTracker> {
    private final Provider<FragmentActivity> activityProvider;

    private final Provider<PreferenceServiceImpl> serviceProvider;

    /**
     * Supplies the DayWindowChecker that becomes the tracker's third constructor argument.
     */
    private final Provider<DayWindowChecker> remoteServiceProvider;

    private ControllerFactory(Provider<FragmentActivity> activityProvider, Provider<PreferenceServiceImpl> serviceProvider, Provider<DayWindowChecker> remoteServiceProvider) {
        this.activityProvider = activityProvider;
        this.serviceProvider = serviceProvider;
        this.remoteServiceProvider = remoteServiceProvider;
    }

    @Override
    public AppRatingSessionTracker get() {
        return ControllerFactory.newInstance(activityProvider.get(), serviceProvider.get(), remoteServiceProvider.get());
    }

    public static ControllerFactory create(Provider<FragmentActivity> provider, Provider<PreferenceServiceImpl> preferenceServiceProvider, Provider<DayWindowChecker> service) {
        return new ControllerFactory(provider, preferenceServiceProvider, service);
    }

    /**
     * Argument order must match the tracker's constructor: activity, then preferences, then the
     * day window checker.
     */
    public static AppRatingSessionTracker newInstance(FragmentActivity context, PreferenceServiceImpl preferenceService, DayWindowChecker service) {
        return new AppRatingSessionTracker(context, preferenceService, service);
    }
}
