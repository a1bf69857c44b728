/*
 * Dagger factory that builds a BriveLinWebViewController from one provider. get reads the
 * provider's current value, casts it and passes it to newInstance, which calls the constructor, so
 * each get call returns a new controller.
 */
package app.ad.webview;

import brivelin.cache.BriveLinMetricContextSerializer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingsPresenterFactory implements Factory {
    /**
     * get casts this provider's value to BriveLinMetricContextSerializer; any other type throws
     * ClassCastException there.
     */
    private final Provider appEventBusProvider;

    private SettingsPresenterFactory(Provider provider) {
        this.appEventBusProvider = provider;
    }

    /**
     * This is the only way to build the factory, since the constructor is private; the provider is
     * stored as given.
     */
    public static SettingsPresenterFactory create(Provider provider) {
        return new SettingsPresenterFactory(provider);
    }

    /**
     * Static, so callers holding a serializer can build a controller without any provider.
     */
    public static BriveLinWebViewController newInstance(BriveLinMetricContextSerializer briveLinMetricContextSerializer) {
        return new BriveLinWebViewController(briveLinMetricContextSerializer);
    }

    @Override
    public BriveLinWebViewController get() {
        return newInstance((BriveLinMetricContextSerializer) this.appEventBusProvider.get());
    }
}
