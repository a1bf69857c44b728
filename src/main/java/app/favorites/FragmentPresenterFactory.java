/*
 * Dagger factory that builds a FavoritesManager from five providers: an activity, a subscribe
 * bridge, a context provider, favorite sections and an app event bus. get reads each provider
 * once, casts the values and passes them through newInstance to the constructor, returning a new
 * manager on each call.
 */
package app.favorites;

import androidx.fragment.app.FragmentActivity;

import rx.bridge.SubscribeBridge;

import dagger.internal.Factory;
import dagger.internal.Provider;

import favorites.FavoriteSections;

import jalvero.tordeno.base.AppEventBus;
import jalvero.tordeno.base.context.TordenoContextProvider;

public final class FragmentPresenterFactory implements Factory {
    private final Provider appEventBusProvider;
    private final Provider assemblerProvider;
    private final Provider contextProvider;
    private final Provider favoriteSectionsProvider;
    private final Provider subscribeBridgeProvider;

    /**
     * Argument order is assembler (the FragmentActivity), subscribeBridge, context,
     * favoriteSections, appEventBus; the fields are declared in a different order, so wire by this
     * list.
     */
    private FragmentPresenterFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.assemblerProvider = provider;
        this.subscribeBridgeProvider = provider2;
        this.contextProvider = provider3;
        this.favoriteSectionsProvider = provider4;
        this.appEventBusProvider = provider5;
    }

    public static FragmentPresenterFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new FragmentPresenterFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * The FragmentActivity parameter is named assembler and is passed straight through as the
     * manager's first argument.
     */
    public static FavoritesManager newInstance(FragmentActivity assembler, SubscribeBridge subscribeBridge, TordenoContextProvider tordenoContextProvider, FavoriteSections favoriteSections, AppEventBus appEventBus) {
        return new FavoritesManager(assembler, subscribeBridge, tordenoContextProvider, favoriteSections, appEventBus);
    }

    @Override
    public FavoritesManager get() {
        // Each cast fails with ClassCastException if a provider's value is of another type.
        return newInstance((FragmentActivity) this.assemblerProvider.get(), (SubscribeBridge) this.subscribeBridgeProvider.get(), (TordenoContextProvider) this.contextProvider.get(), (FavoriteSections) this.favoriteSectionsProvider.get(), (AppEventBus) this.appEventBusProvider.get());
    }
}
