/*
 * Factory for AudioFocusHandler built from a FragmentManager; each get() fetches the manager from
 * its provider and constructs a new handler.
 */
package jalvero.tordeno.base.service;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FragmentServiceFactory implements Factory<AudioFocusHandler> {
    private final Provider<FragmentManager> fragmentManagerProvider;

    private FragmentServiceFactory(Provider<FragmentManager> provider) {
        this.fragmentManagerProvider = provider;
    }

    public static FragmentServiceFactory create(Provider<FragmentManager> provider) {
        return new FragmentServiceFactory(provider);
    }

    /**
     * Direct construction path for callers that already hold a FragmentManager, skipping the
     * provider.
     */
    public static AudioFocusHandler newInstance(FragmentManager fragmentManager) {
        return new AudioFocusHandler(fragmentManager);
    }

    @Override
    public AudioFocusHandler get() {
        return newInstance(fragmentManagerProvider.get());
    }
}
