/*
 * Supplies FullscreenGalleryNavigator instances for injection, built from an AppEventBus, an
 * AppCompatActivity host and a TordenoContextProvider. create stores a provider for each of the
 * three. get draws from all three and passes the values to newInstance, which calls the navigator
 * constructor with them in the same order.
 */
package app.fullscreen2;

import androidx.appcompat.app.AppCompatActivity;

import jalvero.tordeno.base.AppEventBus;
import jalvero.tordeno.base.context.TordenoContextProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PresenterFactory implements Factory<FullscreenGalleryNavigator> {
    private final Provider<AppEventBus> baseProvider;

    /**
     * Supplies the AppCompatActivity that becomes the navigator's second constructor argument, the
     * host.
     */
    private final Provider<AppCompatActivity> dialogProvider;

    private final Provider<TordenoContextProvider> contextProvider;

    private PresenterFactory(Provider<AppEventBus> baseProvider, Provider<AppCompatActivity> dialogProvider, Provider<TordenoContextProvider> contextProvider) {
        this.baseProvider = baseProvider;
        this.dialogProvider = dialogProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public FullscreenGalleryNavigator get() {
        // Java evaluates arguments left to right, so the providers are called as event bus, then
        // dialogProvider, then context provider. This happens on every call, and each call returns a new
        // FullscreenGalleryNavigator.
        return PresenterFactory.newInstance(baseProvider.get(), dialogProvider.get(), contextProvider.get());
    }

    public static PresenterFactory create(
            Provider<AppEventBus> app, Provider<AppCompatActivity> host, Provider<TordenoContextProvider> tordenoContextProvider) {
        return new PresenterFactory(app, host, tordenoContextProvider);
    }

    /**
     * Usable without providers when the three dependencies are already at hand; it adds no checks
     * of its own.
     */
    public static FullscreenGalleryNavigator newInstance(
            AppEventBus app, AppCompatActivity host, TordenoContextProvider tordenoContextProvider) {
        return new FullscreenGalleryNavigator(app, host, tordenoContextProvider);
    }
}
