package ads.targeting;

import java.util.Set;

import app.consent.ConsentManager;
import jalvero.tordeno.base.context.TordenoContextProvider;

import up.e_2;
import up.j_2;

public final class TordenoContextFactory implements e_2 {
    private final j_2 consentManagerProvider;
    private final j_2 provider;
    private final j_2 targetingProviders;

    /**
     * provider2 supplies the ConsentManager and provider3 the set of targeting providers.
     */
    private TordenoContextFactory(j_2 provider, j_2 provider2, j_2 provider3) {
        this.provider = provider;
        this.consentManagerProvider = provider2;
        this.targetingProviders = provider3;
    }

    public static TordenoContextFactory create(j_2 provider, j_2 provider2, j_2 provider3) {
        return new TordenoContextFactory(provider, provider2, provider3);
    }

    /**
     * Builds the manager directly, without going through the providers.
     */
    public static AdTargetingManager newContextHolder(TordenoContextProvider tordenoContextProvider, ConsentManager consentManager, Set set) {
        return new AdTargetingManager(tordenoContextProvider, consentManager, set);
    }

    @Override
    public AdTargetingManager get() {
        // Each get() builds a new AdTargetingManager from the three providers' current values.
        return newContextHolder((TordenoContextProvider) this.provider.get(), (ConsentManager) this.consentManagerProvider.get(), (Set) this.targetingProviders.get());
    }
}
