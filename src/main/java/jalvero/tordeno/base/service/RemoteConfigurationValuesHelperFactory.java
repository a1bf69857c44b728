/*
 * Factory for RemoteConfigurationValuesHelper built from a RemoteConfigSource, an AppConfiguration
 * and Gson; create() stores the providers, and each get() resolves them in order and returns a new
 * helper.
 */
package jalvero.tordeno.base.service;

import com.google.gson.Gson;

import jalvero.tordeno.base.core.service.AppConfiguration;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RemoteConfigurationValuesHelperFactory implements Factory<RemoteConfigurationValuesHelper> {

    /**
     * The three providers are consumed by get() in declaration order: config source, app
     * configuration, then Gson.
     */
    private final Provider<RemoteConfigSource> remoteConfigProvider;

    private final Provider<AppConfiguration> appConfigProvider;

    private final Provider<Gson> gsonProvider;

    private RemoteConfigurationValuesHelperFactory(Provider<RemoteConfigSource> provider, Provider<AppConfiguration> provider2, Provider<Gson> provider3) {
        this.remoteConfigProvider = provider;
        this.appConfigProvider = provider2;
        this.gsonProvider = provider3;
    }

    public static RemoteConfigurationValuesHelperFactory create(Provider<RemoteConfigSource> provider, Provider<AppConfiguration> provider2, Provider<Gson> provider3) {
        return new RemoteConfigurationValuesHelperFactory(provider, provider2, provider3);
    }

    /**
     * Static path for callers with ready values; it constructs the helper without checking any
     * argument for null.
     */
    public static RemoteConfigurationValuesHelper newInstance(RemoteConfigSource remoteConfigSource, AppConfiguration appConfiguration, Gson gson) {
        return new RemoteConfigurationValuesHelper(remoteConfigSource, appConfiguration, gson);
    }

    @Override
    public RemoteConfigurationValuesHelper get() {
        // Each call builds a separate helper, so state held inside one helper is not shared with
        // helpers from other calls.
        return newInstance(remoteConfigProvider.get(), appConfigProvider.get(), gsonProvider.get());
    }
}
