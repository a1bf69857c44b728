/*
 * Factory for JSONAnalyticsConfigurationProvider: create() stores the context and Gson providers,
 * and each get() pulls both and constructs a new instance without caching it. newInstance builds
 * one directly from ready values and bypasses the providers.
 */
package jalvero.tordeno.analytics.service.configuration;

import android.content.Context;

import com.google.gson.Gson;

import factory.Factory;
import factory.Provider;

public final class AnalyticsConfigurationProviderFactory implements Factory<JSONAnalyticsConfigurationProvider> {

    private final Provider<Context> contextProvider;

    private final Provider<Gson> gsonProvider;

    private AnalyticsConfigurationProviderFactory(Provider<Context> provider, Provider<Gson> provider2) {
        this.contextProvider = provider;
        this.gsonProvider = provider2;
    }

    public static AnalyticsConfigurationProviderFactory create(Provider<Context> provider, Provider<Gson> provider2) {
        return new AnalyticsConfigurationProviderFactory(provider, provider2);
    }

    public static JSONAnalyticsConfigurationProvider newInstance(Context context, Gson gson) {
        return new JSONAnalyticsConfigurationProvider(context, gson);
    }

    @Override
    public JSONAnalyticsConfigurationProvider get() {
        // The providers are queried in parameter order, context first and then Gson, on every
        // call.
        return newInstance(contextProvider.get(), gsonProvider.get());
    }
}
