/*
 * Dagger factory that supplies a NavigationFactory: each get() reads an AppEventBus from the
 * injected provider and hands it to NavigationModule.provideNavigationFactory. The static
 * createBaseAdapter can be called without a factory instance, and it rejects a null module result
 * with NullPointerException through Dagger's provides check.
 */
package app.di4;

import navigation.NavigationFactory;
import jalvero.tordeno.base.AppEventBus;

public final class BaseAdapterFactory implements dagger.internal.Factory {
    private final NavigationModule module;

    private final dagger.internal.Provider provider;

    private BaseAdapterFactory(NavigationModule module, dagger.internal.Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static BaseAdapterFactory create(NavigationModule module2, dagger.internal.Provider provider2) {
        return new BaseAdapterFactory(module2, provider2);
    }

    public static NavigationFactory createBaseAdapter(NavigationModule instance, AppEventBus eventBus) {
        return (NavigationFactory) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNavigationFactory(eventBus));
    }

    @Override
    public NavigationFactory get() {
        return BaseAdapterFactory.createBaseAdapter(this.module, (AppEventBus) this.provider.get());
    }
}
