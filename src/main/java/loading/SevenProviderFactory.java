package loading;

import notifications.NotificationService;
import notifications.StringResolver;

import app.notification.RoutingEngagementService;
import connectivity.ConnectivityService;
import jalvero.tordeno.base.AppEventBus;
import jalvero.tordeno.base.service.LoadingState;
import jalvero.tordeno.base.service.PreferenceServiceImpl;
import up.e_2;
import up.j_2;

/**
 * Builds a new NotificationCenterViewModel on each get() from seven providers.
 */
public final class SevenProviderFactory implements e_2 {

    private final j_2 modelProvider;

    private final j_2 mapperProvider;

    private final j_2 configProvider;

    private final j_2 categoryProvider;

    private final j_2 timerProvider;

    private final j_2 stringsProvider;

    private final j_2 baseProvider;

    public static NotificationCenterViewModel newInstance(RoutingEngagementService routingEngagementService, NotificationService notificationService, PreferenceServiceImpl preferenceServiceImpl, LoadingState loadingState, ConnectivityService connectivityService, StringResolver stringResolver, AppEventBus appEventBus) {
        return new NotificationCenterViewModel(routingEngagementService, notificationService, preferenceServiceImpl, loadingState, connectivityService, stringResolver, appEventBus);
    }

    @Override
    public NotificationCenterViewModel get() {
        // Field names do not match the types: modelProvider gives RoutingEngagementService,
        // mapperProvider NotificationService, configProvider PreferenceServiceImpl,
        // categoryProvider LoadingState, timerProvider ConnectivityService, stringsProvider
        // StringResolver, baseProvider AppEventBus; a mismatch fails with ClassCastException.
        return newInstance((RoutingEngagementService) modelProvider.get(), (NotificationService) mapperProvider.get(), (PreferenceServiceImpl) configProvider.get(), (LoadingState) categoryProvider.get(), (ConnectivityService) timerProvider.get(), (StringResolver) stringsProvider.get(), (AppEventBus) baseProvider.get());
    }

    private SevenProviderFactory(j_2 provider, j_2 provider1, j_2 provider2, j_2 provider3, j_2 provider4, j_2 provider5, j_2 provider6) {
        modelProvider = provider;
        mapperProvider = provider1;
        configProvider = provider2;
        categoryProvider = provider3;
        timerProvider = provider4;
        stringsProvider = provider5;
        baseProvider = provider6;
    }

    /**
     * Arguments must follow newInstance's parameter order.
     */
    public static SevenProviderFactory create(j_2 provider, j_2 provider1, j_2 provider2, j_2 provider3, j_2 provider4, j_2 provider5, j_2 provider6) {
        return new SevenProviderFactory(provider, provider1, provider2, provider3, provider4, provider5, provider6);
    }
}
