/*
 * Supplies GameEventMapper instances for dependency injection: create stores two providers, and
 * each get call pulls a TordenoContextProvider and a ContextMapBuilder from them and hands both to
 * the static provide method, which builds a new mapper every time.
 */
package app.analytics;

import jalvero.tordeno.base.context.TordenoContextProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BaseContextFactory implements Factory {
    private final Provider contextProvider;

    private final Provider contextMapProvider;

    private BaseContextFactory(Provider contextProvider, Provider contextMapProvider) {
        this.contextProvider = contextProvider;
        this.contextMapProvider = contextMapProvider;
    }

    public static BaseContextFactory create(Provider contextProvider,
            Provider contextMapProvider) {
        return new
                BaseContextFactory(contextProvider, contextMapProvider);
    }

    public static GameEventMapper provide(TordenoContextProvider tordenoContext,
            ContextMapBuilder contextMapBuilder) {
        return new
                GameEventMapper(tordenoContext, contextMapBuilder);
    }

    @Override
    public GameEventMapper get() {
        // The casts follow the constructor order; a provider holding some other type fails here
        // with a ClassCastException.
        return provide((TordenoContextProvider) contextProvider.get(), (ContextMapBuilder) contextMapProvider.get());
    }
}
