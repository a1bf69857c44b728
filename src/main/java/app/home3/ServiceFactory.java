package app.home3;

import qw.k0_2;

import jalvero.tordeno.base.service.PreferenceServiceImpl;

import up.Factory;
import up.Provider;

public final class ServiceFactory implements Factory<ThemeManager> {
    private final Provider<k0_2> queryProvider;

    private final Provider<PreferenceServiceImpl> serviceProvider;

    private ServiceFactory(Provider<k0_2> query, Provider<PreferenceServiceImpl> preferenceServiceProvider) {
        this.queryProvider = query;
        this.serviceProvider = preferenceServiceProvider;
    }

    @Override
    public ThemeManager get() {
        // Every get() asks both providers again and builds a new ThemeManager. Nothing here
        // caches, so sharing one instance has to be arranged by the caller.
        return ServiceFactory.newInstance(queryProvider.get(), serviceProvider.get());
    }

    public static ServiceFactory create(
            Provider<k0_2> queryProvider, Provider<PreferenceServiceImpl> serviceProvider) {
        return new ServiceFactory(queryProvider, serviceProvider);
    }

    public static ThemeManager newInstance(
            k0_2 query, PreferenceServiceImpl preferenceService) {
        return new ThemeManager(query, preferenceService);
    }
}
