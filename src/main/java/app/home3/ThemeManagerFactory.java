/*
 * Supplies ThemeManager instances for injection from a CoroutineDispatcher and a
 * PreferenceServiceImpl. create stores one provider for each. Every get call draws a dispatcher,
 * then a preference service, and passes both to newInstance, which constructs a new ThemeManager.
 */
package app.home3;

import kotlinx.coroutines.CoroutineDispatcher;

import jalvero.tordeno.base.service.PreferenceServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ThemeManagerFactory implements Factory<ThemeManager> {
    /**
     * Supplies the CoroutineDispatcher given to ThemeManager as its first constructor argument.
     */
    private final Provider<CoroutineDispatcher> queryProvider;

    private final Provider<PreferenceServiceImpl> serviceProvider;

    private ThemeManagerFactory(Provider<CoroutineDispatcher> query, Provider<PreferenceServiceImpl> preferenceServiceProvider) {
        this.queryProvider = query;
        this.serviceProvider = preferenceServiceProvider;
    }

    @Override
    public ThemeManager get() {
        return ThemeManagerFactory.newInstance(queryProvider.get(), serviceProvider.get());
    }

    public static ThemeManagerFactory create(
            Provider<CoroutineDispatcher> queryProvider, Provider<PreferenceServiceImpl> serviceProvider) {
        return new ThemeManagerFactory(queryProvider, serviceProvider);
    }

    public static ThemeManager newInstance(
            CoroutineDispatcher query, PreferenceServiceImpl preferenceService) {
        return new ThemeManager(query, preferenceService);
    }
}
