package app.di4;

import dispatch.BaseContext;
import navigation.AdContextService;

public final class AdapterFactory implements inject.Factory {
    private final NavigationModule module;

    private final inject.Provider provider;

    /**
     * Holds the module and the BaseContext provider until get is called.
     */
    private AdapterFactory(NavigationModule module, inject.Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static AdapterFactory create(NavigationModule module2, inject.Provider provider2) {
        return new AdapterFactory(module2, provider2);
    }

    /**
     * Static path for callers that already hold a BaseContext and need no provider.
     */
    public static AdContextService createAdapter(NavigationModule instance, BaseContext baseContext) {
        return (AdContextService) inject.Preconditions.e(instance.provideBaseContextFactory(baseContext));
    }

    @Override
    public AdContextService get() {
        // Asks the provider for a BaseContext on each call and passes it to the module.
        return AdapterFactory.createAdapter(this.module, (BaseContext) this.provider.get());
    }
}
