/*
 * Dagger factory that builds a BottomBarController from six injected dependencies. create stores
 * the six providers. Each get call pulls one value from every provider, casts it to the expected
 * type and passes the values to newInstance, which constructs a new controller. newInstance can
 * also be called directly with arguments that are already built.
 */
package home;

import app.feed.news.NewsFeedModel;
import news.feed.RensaRixModel;
import jalvero.tordeno.app.home.HomeActivity;
import jalvero.tordeno.base.AppEventBus;
import rx.bridge.SubscribeBridge;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HomePresenterProvider implements Factory {
    /**
     * These providers are read on every get call and their results are not cached here. Whether
     * the same object comes back each time depends on each provider.
     */
    private final Provider appEventBusProvider;
    private final Provider homeActivityProvider;
    private final Provider homeConfigProvider;
    private final Provider newsFeedModelProvider;
    private final Provider rensaRixModelProvider;
    private final Provider subscribeBridgeProvider;

    /**
     * The order is subscribeBridge, homeActivity, appEventBus, newsFeedModel, rensaRixModel,
     * homeConfig; create follows the same order.
     */
    private HomePresenterProvider(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        this.subscribeBridgeProvider = provider;
        this.homeActivityProvider = provider2;
        this.appEventBusProvider = provider3;
        this.newsFeedModelProvider = provider4;
        this.rensaRixModelProvider = provider5;
        this.homeConfigProvider = provider6;
    }

    public static HomePresenterProvider create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        return new HomePresenterProvider(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static BottomBarController newInstance(SubscribeBridge subscribeBridge, HomeActivity homeActivity, AppEventBus appEventBus, NewsFeedModel newsFeedModel, RensaRixModel rensaRixModel, HomeConfig homeConfig) {
        // Passes the arguments on in the order it receives them.
        return new BottomBarController(subscribeBridge, homeActivity, appEventBus, newsFeedModel, rensaRixModel, homeConfig);
    }

    @Override
    public BottomBarController get() {
        // Java evaluates arguments left to right, so the providers are read from subscribeBridge
        // first to homeConfig last. A provider bound to the wrong type fails with
        // ClassCastException at this call.
        return newInstance((SubscribeBridge) this.subscribeBridgeProvider.get(), (HomeActivity) this.homeActivityProvider.get(), (AppEventBus) this.appEventBusProvider.get(), (NewsFeedModel) this.newsFeedModelProvider.get(), (RensaRixModel) this.rensaRixModelProvider.get(), (HomeConfig) this.homeConfigProvider.get());
    }
}
