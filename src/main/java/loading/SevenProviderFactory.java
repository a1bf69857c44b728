/*
 * Dagger factory that builds a new NotificationCenterViewModel on each get() from seven providers.
 * create() passes them to the private constructor, which stores them by position; get() reads each
 * once, casts it and hands them to newInstance in that order.
 */
package loading;

import notifications.NotificationService;
import notifications.StringResolver;

import app.notification.RoutingEngagementService;
import connectivity.ConnectivityService;
import jalvero.tordeno.base.AppEventBus;
import jalvero.tordeno.base.service.LoadingState;
import jalvero.tordeno.base.service.PreferenceServiceImpl;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SevenProviderFactory implements Factory {

    /**
     * Values by field: modelProvider gives the RoutingEngagementService, mapperProvider the
     * NotificationService, configProvider the PreferenceServiceImpl, categoryProvider the
     * LoadingState, timerProvider the ConnectivityService, stringsProvider the StringResolver and
     * baseProvider the AppEventBus.
     */
    private final Provider modelProvider;

    private final Provider mapperProvider;

    private final Provider configProvider;

    private final Provider categoryProvider;

    private final Provider timerProvider;

    private final Provider stringsProvider;

    private final Provider baseProvider;

    /**
     * Builds the view model directly from ready dependencies, bypassing the providers.
     */
    public static NotificationCenterViewModel newInstance(RoutingEngagementService routingEngagementService, NotificationService notificationService, PreferenceServiceImpl preferenceServiceImpl, LoadingState loadingState, ConnectivityService connectivityService, StringResolver stringResolver, AppEventBus appEventBus) {
        return new NotificationCenterViewModel(routingEngagementService, notificationService, preferenceServiceImpl, loadingState, connectivityService, stringResolver, appEventBus);
    }

    @Override
    public NotificationCenterViewModel get() {
        // A provider of the wrong type fails here with ClassCastException rather than when the
        // factory is created.
        return newInstance((RoutingEngagementService) modelProvider.get(), (NotificationService) mapperProvider.get(), (PreferenceServiceImpl) configProvider.get(), (LoadingState) categoryProvider.get(), (ConnectivityService) timerProvider.get(), (StringResolver) stringsProvider.get(), (AppEventBus) baseProvider.get());
    }

    private SevenProviderFactory(Provider provider, Provider provider1, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        modelProvider = provider;
        mapperProvider = provider1;
        configProvider = provider2;
        categoryProvider = provider3;
        timerProvider = provider4;
        stringsProvider = provider5;
        baseProvider = provider6;
    }

    public static SevenProviderFactory create(Provider provider, Provider provider1, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        return new SevenProviderFactory(provider, provider1, provider2, provider3, provider4, provider5, provider6);
    }
}
