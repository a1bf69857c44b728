/*
 * Dagger factory that builds an AudioNavigationAdapter. create only stores two providers, and each
 * get call pulls a FeatureFlagChecker from xProvider and an AppEventBus from baseProvider, then
 * passes them to newInstance, so every call yields a new adapter.
 */
package app.audio2;

import jalvero.tordeno.base.AppEventBus;
import showcase.FeatureFlagChecker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppDataFactory
implements Factory {
    private final Provider xProvider;
    private final Provider baseProvider;

    private AppDataFactory(Provider provider, Provider provider2) {
        this.xProvider = provider;
        this.baseProvider = provider2;
    }

    public static AppDataFactory create(Provider provider, Provider provider2) {
        return new AppDataFactory(provider, provider2);
    }

    public static AudioNavigationAdapter newInstance(FeatureFlagChecker featureFlagChecker, AppEventBus appEventBus) {
        return new AudioNavigationAdapter(featureFlagChecker, appEventBus);
    }

    /**
     * The casts throw ClassCastException if create received the two providers in the other order.
     */
    @Override
    public AudioNavigationAdapter get() {
        return AppDataFactory.newInstance((FeatureFlagChecker)this.xProvider.get(), (AppEventBus)this.baseProvider.get());
    }
}
