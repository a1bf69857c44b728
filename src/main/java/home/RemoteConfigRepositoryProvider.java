/*
 * Dagger factory that builds a ShowcaseBottomBarAnimator from a BottomBarAnimationUseCase and a
 * RemoteConfigurationValuesHelper. create stores the two providers, and each get call reads both
 * and constructs a new animator through newInstance.
 */
package home;

import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper;

import animation.BottomBarAnimationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RemoteConfigRepositoryProvider implements Factory {
    private final Provider bottomBarAnimationUseCaseProvider;
    private final Provider remoteConfigurationValuesHelperProvider;

    /**
     * The first argument is the animation use case and the second is the configuration helper,
     * matching the order in create and newInstance.
     */
    private RemoteConfigRepositoryProvider(Provider provider, Provider provider2) {
        this.bottomBarAnimationUseCaseProvider = provider;
        this.remoteConfigurationValuesHelperProvider = provider2;
    }

    public static RemoteConfigRepositoryProvider create(Provider provider, Provider provider2) {
        return new RemoteConfigRepositoryProvider(provider, provider2);
    }

    public static ShowcaseBottomBarAnimator newInstance(BottomBarAnimationUseCase bottomBarAnimationUseCase, RemoteConfigurationValuesHelper remoteConfigurationValuesHelper) {
        return new ShowcaseBottomBarAnimator(bottomBarAnimationUseCase, remoteConfigurationValuesHelper);
    }

    @Override
    public ShowcaseBottomBarAnimator get() {
        // The use case provider is read before the configuration helper provider. A wrong type
        // from either one fails here with ClassCastException.
        return newInstance((BottomBarAnimationUseCase) this.bottomBarAnimationUseCaseProvider.get(), (RemoteConfigurationValuesHelper) this.remoteConfigurationValuesHelperProvider.get());
    }
}
