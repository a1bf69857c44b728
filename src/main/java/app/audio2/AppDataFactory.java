package app.audio2;

import jalvero.tordeno.base.AppEventBus;
import showcase.FeatureFlagChecker;

import up.e_2;
import up.j_2;

public final class AppDataFactory
implements e_2 {
    private final j_2 xProvider;
    private final j_2 baseProvider;

    /**
     * The first provider must yield the FeatureFlagChecker and the second the AppEventBus.
     * Otherwise get fails with ClassCastException.
     */
    private AppDataFactory(j_2 provider, j_2 provider2) {
        this.xProvider = provider;
        this.baseProvider = provider2;
    }

    public static AppDataFactory create(j_2 provider, j_2 provider2) {
        return new AppDataFactory(provider, provider2);
    }

    public static AudioNavigationAdapter newInstance(FeatureFlagChecker featureFlagChecker, AppEventBus appEventBus) {
        return new AudioNavigationAdapter(featureFlagChecker, appEventBus);
    }

    /**
     * Builds a new adapter on every call.
     */
    @Override
    public AudioNavigationAdapter get() {
        return AppDataFactory.newInstance((FeatureFlagChecker)this.xProvider.get(), (AppEventBus)this.baseProvider.get());
    }
}
