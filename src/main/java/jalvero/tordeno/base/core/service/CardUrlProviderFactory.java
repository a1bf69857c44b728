/*
 * Builds a CardUrlProvider from preference defaults and two raw Maps named overrides and services;
 * create() keeps the three providers, and each get() resolves them and constructs a fresh
 * provider.
 */
package jalvero.tordeno.base.core.service;

import java.util.Map;

import jalvero.tordeno.base.service.PreferenceServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CardUrlProviderFactory implements Factory<CardUrlProvider> {
    private final Provider<PreferenceServiceImpl> defaultsProvider;

    /**
     * Raw Map providers: the key and value types are not checked here, and whatever Map the
     * provider returns goes to the constructor.
     */
    private final Provider<Map> overridesProvider;

    private final Provider<Map> servicesProvider;

    private CardUrlProviderFactory(Provider<PreferenceServiceImpl> defaultsProvider, Provider<Map> overridesProvider, Provider<Map> servicesProvider) {
        this.defaultsProvider = defaultsProvider;
        this.overridesProvider = overridesProvider;
        this.servicesProvider = servicesProvider;
    }

    public static CardUrlProviderFactory create(Provider<PreferenceServiceImpl> defaultsProvider, Provider<Map> overridesProvider, Provider<Map> servicesProvider) {
        return new CardUrlProviderFactory(defaultsProvider, overridesProvider, servicesProvider);
    }

    public static CardUrlProvider newInstance(PreferenceServiceImpl defaults, Map overrides, Map services) {
        return new CardUrlProvider(defaults, overrides, services);
    }

    @Override
    public CardUrlProvider get() {
        // Resolved in constructor order (defaults, overrides, services) once per get(); an
        // exception from any provider stops the build.
        return newInstance(defaultsProvider.get(), overridesProvider.get(), servicesProvider.get());
    }
}
