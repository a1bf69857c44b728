/*
 * Dagger factory that produces an AdTargetingManager from a TordenoContextProvider, a
 * ConsentManager and a Set. Each get call reads all three providers and builds a new manager
 * through newContextHolder, which can also be called directly with ready-made arguments.
 */
package ads.targeting;

import java.util.Set;

import app.consent.ConsentManager;
import jalvero.tordeno.base.context.TordenoContextProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TordenoContextFactory implements Factory {
    private final Provider consentManagerProvider;
    private final Provider provider;
    private final Provider targetingProviders;

    /**
     * The arguments arrive as context provider, consent manager, then the Set, which differs from
     * the field declaration order; create passes its arguments through in this same order.
     */
    private TordenoContextFactory(Provider provider, Provider provider2, Provider provider3) {
        this.provider = provider;
        this.consentManagerProvider = provider2;
        this.targetingProviders = provider3;
    }

    public static TordenoContextFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new TordenoContextFactory(provider, provider2, provider3);
    }

    public static AdTargetingManager newContextHolder(TordenoContextProvider tordenoContextProvider, ConsentManager consentManager, Set set) {
        return new AdTargetingManager(tordenoContextProvider, consentManager, set);
    }

    @Override
    public AdTargetingManager get() {
        // Only the Set's raw type is checked by this cast, not its element type.
        return newContextHolder((TordenoContextProvider) this.provider.get(), (ConsentManager) this.consentManagerProvider.get(), (Set) this.targetingProviders.get());
    }
}
