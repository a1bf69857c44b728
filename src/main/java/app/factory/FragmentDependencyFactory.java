/*
 * Dagger factory for HomeNavigator. It holds providers for the FragmentActivity, the AppEventBus
 * and a FeatureFlagChecker. On each get() it fetches one value from each provider and builds a new
 * navigator through createInstance.
 */
package app.factory;

import androidx.fragment.app.FragmentActivity;

import jalvero.tordeno.base.AppEventBus;

import showcase.FeatureFlagChecker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FragmentDependencyFactory implements Factory<HomeNavigator> {
    private final Provider<AppEventBus> baseProvider;
    private final Provider<FeatureFlagChecker> configProvider;
    private final Provider<FragmentActivity> fragmentProvider;

    private FragmentDependencyFactory(Provider<FragmentActivity> fragmentProvider, Provider<AppEventBus> baseProvider, Provider<FeatureFlagChecker> configProvider) {
        this.fragmentProvider = fragmentProvider;
        this.baseProvider = baseProvider;
        this.configProvider = configProvider;
    }

    public static FragmentDependencyFactory create(Provider<FragmentActivity> fragmentProvider, Provider<AppEventBus> baseProvider, Provider<FeatureFlagChecker> configProvider) {
        return new FragmentDependencyFactory(fragmentProvider, baseProvider, configProvider);
    }

    /**
     * Static, so a HomeNavigator can be built from values that are already resolved, without going
     * through the providers.
     */
    public static HomeNavigator createInstance(FragmentActivity fragment, AppEventBus baseComponent, FeatureFlagChecker config) {
        return new HomeNavigator(fragment, baseComponent, config);
    }

    @Override
    public HomeNavigator get() {
        // Providers are queried in constructor order, and this factory keeps no instance between
        // calls.
        return createInstance(this.fragmentProvider.get(), this.baseProvider.get(), this.configProvider.get());
    }
}
