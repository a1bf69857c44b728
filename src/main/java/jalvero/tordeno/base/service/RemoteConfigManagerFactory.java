/*
 * Factory for RemoteConfigManager that wires together FirebaseRemoteConfig, the AppEventBus and
 * the preference service; create() keeps the three providers, and every get() resolves them and
 * constructs a new manager.
 */
package jalvero.tordeno.base.service;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import jalvero.tordeno.base.AppEventBus;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RemoteConfigManagerFactory implements Factory<RemoteConfigManager> {
    private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

    /**
     * Supplies the AppEventBus despite the field name; it becomes the second constructor argument.
     */
    private final Provider<AppEventBus> appProvider;

    private final Provider<PreferenceServiceImpl> preferencesProvider;

    private RemoteConfigManagerFactory(Provider<FirebaseRemoteConfig> remoteConfigProvider, Provider<AppEventBus> provider, Provider<PreferenceServiceImpl> provider2) {
        this.remoteConfigProvider = remoteConfigProvider;
        this.appProvider = provider;
        this.preferencesProvider = provider2;
    }

    public static RemoteConfigManagerFactory create(Provider<FirebaseRemoteConfig> remoteConfigProvider, Provider<AppEventBus> provider, Provider<PreferenceServiceImpl> provider2) {
        return new RemoteConfigManagerFactory(remoteConfigProvider, provider, provider2);
    }

    /**
     * Builds directly from resolved values; the argument order must match the constructor: remote
     * config, event bus, preferences.
     */
    public static RemoteConfigManager newInstance(FirebaseRemoteConfig remoteConfig, AppEventBus app, PreferenceServiceImpl preferences) {
        return new RemoteConfigManager(remoteConfig, app, preferences);
    }

    @Override
    public RemoteConfigManager get() {
        // No caching: two get() calls produce two managers, each built from whatever the providers
        // return at that moment.
        return newInstance(remoteConfigProvider.get(), appProvider.get(), preferencesProvider.get());
    }
}
