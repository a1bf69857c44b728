package app.audio2;

import android.content.Context;

import up.e_2;
import up.j_2;

public final class ContextFactory
implements e_2 {
    private final j_2 contextProvider;

    private ContextFactory(j_2 provider) {
        this.contextProvider = provider;
    }

    public static ContextFactory create(j_2 provider) {
        return new ContextFactory(provider);
    }

    public static MediaControllerFactory newInstance(Context context) {
        return new MediaControllerFactory(context);
    }

    /**
     * Resolves the context on each call and returns a new MediaControllerFactory; nothing is
     * cached.
     */
    @Override
    public MediaControllerFactory get() {
        return ContextFactory.newInstance((Context)this.contextProvider.get());
    }
}
