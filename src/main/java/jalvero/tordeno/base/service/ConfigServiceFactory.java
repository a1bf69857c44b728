/*
 * Factory for PreferenceServiceImpl built from a Context, an AppConfiguration and a CardItemState.
 * create() stores the providers, each get() resolves all three and builds a new service, and
 * newInstance offers direct construction.
 */
package jalvero.tordeno.base.service;

import android.content.Context;

import jalvero.tordeno.base.core.service.AppConfiguration;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConfigServiceFactory implements Factory<PreferenceServiceImpl> {
    private final Provider<Context> contextProvider;

    private final Provider<AppConfiguration> configProvider;

    /**
     * Named for preferences, but it supplies the CardItemState that becomes the third constructor
     * argument.
     */
    private final Provider<CardItemState> preferencesProvider;

    private ConfigServiceFactory(Provider<Context> provider, Provider<AppConfiguration> provider2, Provider<CardItemState> provider3) {
        this.contextProvider = provider;
        this.configProvider = provider2;
        this.preferencesProvider = provider3;
    }

    public static ConfigServiceFactory create(Provider<Context> provider, Provider<AppConfiguration> provider2, Provider<CardItemState> provider3) {
        return new ConfigServiceFactory(provider, provider2, provider3);
    }

    public static PreferenceServiceImpl newInstance(Context context, AppConfiguration config, CardItemState preferences) {
        return new PreferenceServiceImpl(context, config, preferences);
    }

    @Override
    public PreferenceServiceImpl get() {
        // Each call queries the providers again, so any scoping comes from the providers and not
        // from this factory.
        return newInstance(contextProvider.get(), configProvider.get(), preferencesProvider.get());
    }
}
