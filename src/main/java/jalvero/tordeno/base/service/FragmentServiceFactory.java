package jalvero.tordeno.base.service;

import androidx.fragment.app.u_2;

import factory.Factory;
import factory.Provider;

public final class FragmentServiceFactory implements Factory<AudioFocusHandler> {
    private final Provider<u_2> fragmentManagerProvider;

    private FragmentServiceFactory(Provider<u_2> provider) {
        this.fragmentManagerProvider = provider;
    }

    /**
     * Stores the provider without resolving it; nothing is fetched until get() runs.
     */
    public static FragmentServiceFactory create(Provider<u_2> provider) {
        return new FragmentServiceFactory(provider);
    }

    public static AudioFocusHandler newInstance(u_2 fragmentManager) {
        return new AudioFocusHandler(fragmentManager);
    }

    @Override
    public AudioFocusHandler get() {
        // Takes whatever the provider returns at call time and wraps it in a new handler.
        return newInstance(fragmentManagerProvider.get());
    }
}
