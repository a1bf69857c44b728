/*
 * Dagger factory that turns a provided BaseContext into an AdContextService by calling
 * NavigationModule.provideBaseContextFactory. Each get() reads the context from the injected
 * provider and passes the module's result through Dagger's non-null check, so a null from the
 * module fails with NullPointerException.
 */
package app.di4;

import dispatch.BaseContext;
import navigation.AdContextService;

public final class AdapterFactory implements dagger.internal.Factory {
    private final NavigationModule module;

    private final dagger.internal.Provider provider;

    private AdapterFactory(NavigationModule module, dagger.internal.Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static AdapterFactory create(NavigationModule module2, dagger.internal.Provider provider2) {
        return new AdapterFactory(module2, provider2);
    }

    public static AdContextService createAdapter(NavigationModule instance, BaseContext baseContext) {
        return (AdContextService) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideBaseContextFactory(baseContext));
    }

    @Override
    public AdContextService get() {
        return AdapterFactory.createAdapter(this.module, (BaseContext) this.provider.get());
    }
}
