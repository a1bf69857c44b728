package home;

import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper;

import showcase.BottomBarAnimationUseCase;

import up.e_2;
import up.j_2;

public final class RemoteConfigRepositoryProvider implements e_2 {
    private final j_2 bottomBarAnimationUseCaseProvider;
    private final j_2 remoteConfigurationValuesHelperProvider;

    /**
     * The first provider supplies BottomBarAnimationUseCase, the second
     * RemoteConfigurationValuesHelper.
     */
    private RemoteConfigRepositoryProvider(j_2 provider, j_2 provider2) {
        this.bottomBarAnimationUseCaseProvider = provider;
        this.remoteConfigurationValuesHelperProvider = provider2;
    }

    public static RemoteConfigRepositoryProvider create(j_2 provider, j_2 provider2) {
        return new RemoteConfigRepositoryProvider(provider, provider2);
    }

    public static ShowcaseBottomBarAnimator newInstance(BottomBarAnimationUseCase bottomBarAnimationUseCase, RemoteConfigurationValuesHelper remoteConfigurationValuesHelper) {
        return new ShowcaseBottomBarAnimator(bottomBarAnimationUseCase, remoteConfigurationValuesHelper);
    }

    @Override
    public ShowcaseBottomBarAnimator get() {
        // Each get() builds a new ShowcaseBottomBarAnimator from both providers' current values.
        return newInstance((BottomBarAnimationUseCase) this.bottomBarAnimationUseCaseProvider.get(), (RemoteConfigurationValuesHelper) this.remoteConfigurationValuesHelperProvider.get());
    }
}
