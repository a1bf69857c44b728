/*
 * Dagger factory producing a HomeFocusListTrigger on each get call, from a DayWindowChecker read
 * from configProvider and a RemoteConfigurationValuesHelper read from helperProvider. create only
 * stores the two providers, and newInstance builds a trigger from ready objects without providers.
 */
package app.config;

import jalvero.tordeno.base.service.DayWindowChecker;
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConfigProviderFactory
implements Factory {
    private final Provider configProvider;
    private final Provider helperProvider;

    private ConfigProviderFactory(Provider provider, Provider provider2) {
        this.configProvider = provider;
        this.helperProvider = provider2;
    }

    public static ConfigProviderFactory create(Provider provider, Provider provider2) {
        return new ConfigProviderFactory(provider, provider2);
    }

    public static HomeFocusListTrigger newInstance(DayWindowChecker dayWindowChecker, RemoteConfigurationValuesHelper remoteConfigurationValuesHelper) {
        return new HomeFocusListTrigger(dayWindowChecker, remoteConfigurationValuesHelper);
    }

    /**
     * No instance is cached, and the casts assume create received the checker provider first and
     * the helper provider second.
     */
    @Override
    public HomeFocusListTrigger get() {
        return ConfigProviderFactory.newInstance((DayWindowChecker)this.configProvider.get(), (RemoteConfigurationValuesHelper)this.helperProvider.get());
    }
}
