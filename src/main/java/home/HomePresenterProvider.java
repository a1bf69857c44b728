package home;

import app.feed.news.NewsFeedModel;
import news.feed.RensaRixModel;
import jalvero.tordeno.app.home.HomeActivity;
import jalvero.tordeno.base.AppEventBus;
import rx.bridge.SubscribeBridge;

import up.e_2;
import up.j_2;

public final class HomePresenterProvider implements e_2 {
    private final j_2 appEventBusProvider;
    private final j_2 homeActivityProvider;
    private final j_2 homeConfigProvider;
    private final j_2 newsFeedModelProvider;
    private final j_2 rensaRixModelProvider;
    private final j_2 subscribeBridgeProvider;

    /**
     * The order is subscribeBridge, homeActivity, appEventBus, newsFeedModel, rensaRixModel,
     * homeConfig; create follows the same order.
     */
    private HomePresenterProvider(j_2 provider, j_2 provider2, j_2 provider3, j_2 provider4, j_2 provider5, j_2 provider6) {
        this.subscribeBridgeProvider = provider;
        this.homeActivityProvider = provider2;
        this.appEventBusProvider = provider3;
        this.newsFeedModelProvider = provider4;
        this.rensaRixModelProvider = provider5;
        this.homeConfigProvider = provider6;
    }

    public static HomePresenterProvider create(j_2 provider, j_2 provider2, j_2 provider3, j_2 provider4, j_2 provider5, j_2 provider6) {
        return new HomePresenterProvider(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Builds the controller directly, without going through the providers.
     */
    public static BottomBarController newInstance(SubscribeBridge subscribeBridge, HomeActivity homeActivity, AppEventBus appEventBus, NewsFeedModel newsFeedModel, RensaRixModel rensaRixModel, HomeConfig homeConfig) {
        return new BottomBarController(subscribeBridge, homeActivity, appEventBus, newsFeedModel, rensaRixModel, homeConfig);
    }

    @Override
    public BottomBarController get() {
        // Each get() builds a new BottomBarController from values fetched from all six providers.
        return newInstance((SubscribeBridge) this.subscribeBridgeProvider.get(), (HomeActivity) this.homeActivityProvider.get(), (AppEventBus) this.appEventBusProvider.get(), (NewsFeedModel) this.newsFeedModelProvider.get(), (RensaRixModel) this.rensaRixModelProvider.get(), (HomeConfig) this.homeConfigProvider.get());
    }
}
