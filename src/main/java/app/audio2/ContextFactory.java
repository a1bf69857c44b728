/*
 * Dagger factory that reads a Context from its single provider on every get call and wraps it in a
 * new MediaControllerFactory through newInstance.
 */
package app.audio2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContextFactory
implements Factory {
    private final Provider contextProvider;

    private ContextFactory(Provider provider) {
        this.contextProvider = provider;
    }

    public static ContextFactory create(Provider provider) {
        return new ContextFactory(provider);
    }

    public static MediaControllerFactory newInstance(Context context) {
        return new MediaControllerFactory(context);
    }

    /**
     * A fresh MediaControllerFactory is built per call, and nothing is cached here.
     */
    @Override
    public MediaControllerFactory get() {
        return ContextFactory.newInstance((Context)this.contextProvider.get());
    }
}
