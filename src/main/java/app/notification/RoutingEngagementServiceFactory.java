package app.notification;

import qw.k0_2;

import app.push.sns.SnsService;
import app.notifications.migration.NotificationMigrationManager;
import jalvero.tordeno.base.AppEventBus;
import showcase.FeatureFlagChecker;

/**
 * Builds a new RoutingEngagementService on every get(). Nothing is cached here, so callers needing
 * one shared instance must scope it elsewhere.
 */
public final class RoutingEngagementServiceFactory implements up.e_2<RoutingEngagementService> {

    private final up.j_2<k0_2> dispatcherProvider;

    private final up.j_2<SnsService> snsServiceProvider;

    private final up.j_2<NotificationMigrationManager> migrationManagerProvider;

    private final up.j_2<FeatureFlagChecker> featureFlagCheckerProvider;

    private final up.j_2<AppEventBus> appEventBusProvider;

    /**
     * Only the providers are stored. No dependency is resolved until get() runs, so construction
     * has no side effects on them.
     */
    private RoutingEngagementServiceFactory(up.j_2<k0_2> dispatcherProvider,
                                            up.j_2<SnsService> snsServiceProvider,
                                            up.j_2<NotificationMigrationManager> migrationManagerProvider,
                                            up.j_2<FeatureFlagChecker> featureFlagCheckerProvider,
                                            up.j_2<AppEventBus> appEventBusProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.snsServiceProvider = snsServiceProvider;
        this.migrationManagerProvider = migrationManagerProvider;
        this.featureFlagCheckerProvider = featureFlagCheckerProvider;
        this.appEventBusProvider = appEventBusProvider;
    }

    /**
     * Always returns a new factory over the given providers. The constructor is private, so this
     * is the only way to obtain one.
     */
    public static RoutingEngagementServiceFactory create(up.j_2<k0_2> dispatcherProvider,
                                                         up.j_2<SnsService> snsServiceProvider,
                                                         up.j_2<NotificationMigrationManager> migrationManagerProvider,
                                                         up.j_2<FeatureFlagChecker> featureFlagCheckerProvider,
                                                         up.j_2<AppEventBus> appEventBusProvider) {
        return new RoutingEngagementServiceFactory(dispatcherProvider, snsServiceProvider, migrationManagerProvider, featureFlagCheckerProvider, appEventBusProvider);
    }

    /**
     * Builds the service from concrete values, without providers. The argument order must match
     * the service constructor exactly.
     */
    public static RoutingEngagementService newInstance(k0_2 dispatcher,
                                                       SnsService snsService, NotificationMigrationManager migrationManager,
                                                       FeatureFlagChecker featureFlagChecker, AppEventBus appEventBus) {
        return new RoutingEngagementService(dispatcher, snsService, migrationManager, featureFlagChecker, appEventBus);
    }

    @Override
    public RoutingEngagementService get() {
        // Each provider is queried once per call, in parameter order.
        return newInstance(this.dispatcherProvider.get(),
                this.snsServiceProvider.get(),
                this.migrationManagerProvider.get(),
                this.featureFlagCheckerProvider.get(),
                this.appEventBusProvider.get());
    }
}
