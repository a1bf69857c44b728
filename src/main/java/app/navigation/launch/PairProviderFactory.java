/*
 * Builds a LaunchSourceTracker for dependency injection: get reads one AppEventBus and one
 * AppOpenTracker from the stored providers and passes them to the constructor through newInstance,
 * with no caching here.
 */
package app.navigation.launch;

import app.deeplink3.AppOpenTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

import jalvero.tordeno.base.AppEventBus;

public final class PairProviderFactory implements Factory {

    private final Provider appEventBusProvider;

    private final Provider appOpenTrackerProvider;

    public static PairProviderFactory create(Provider provider, Provider provider2) {
        return new PairProviderFactory(provider, provider2);
    }

    public static LaunchSourceTracker newInstance(AppEventBus appEventBus, AppOpenTracker appOpenTracker) {
        return new LaunchSourceTracker(appEventBus, appOpenTracker);
    }

    @Override
    public LaunchSourceTracker get() {
        // The casts depend on create receiving the event bus provider first; swapped providers
        // fail with ClassCastException only when get runs.
        return newInstance((AppEventBus) this.appEventBusProvider.get(), (AppOpenTracker) this.appOpenTrackerProvider.get());
    }

    private PairProviderFactory(Provider provider, Provider provider2) {
        this.appEventBusProvider = provider;
        this.appOpenTrackerProvider = provider2;
    }
}
