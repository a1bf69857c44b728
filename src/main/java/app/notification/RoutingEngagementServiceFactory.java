/*
 * Dagger factory for RoutingEngagementService, built from a coroutine dispatcher and four other
 * dependencies. create stores one provider per dependency; every get call resolves all five and
 * passes them through newInstance to a new service, so this class never caches an instance itself.
 */
package app.notification;

import kotlinx.coroutines.CoroutineDispatcher;

import app.push.sns.SnsService;
import app.notifications.migration.NotificationMigrationManager;
import jalvero.tordeno.base.AppEventBus;
import showcase.FeatureFlagChecker;

public final class RoutingEngagementServiceFactory implements dagger.internal.Factory<RoutingEngagementService> {

    /**
     * Each field holds a provider rather than a value, deferring resolution to every get call.
     */
    private final dagger.internal.Provider<CoroutineDispatcher> dispatcherProvider;

    private final dagger.internal.Provider<SnsService> snsServiceProvider;

    private final dagger.internal.Provider<NotificationMigrationManager> migrationManagerProvider;

    private final dagger.internal.Provider<FeatureFlagChecker> featureFlagCheckerProvider;

    private final dagger.internal.Provider<AppEventBus> appEventBusProvider;

    /**
     * Private, so instances come only from create.
     */
    private RoutingEngagementServiceFactory(dagger.internal.Provider<CoroutineDispatcher> dispatcherProvider,
                                            dagger.internal.Provider<SnsService> snsServiceProvider,
                                            dagger.internal.Provider<NotificationMigrationManager> migrationManagerProvider,
                                            dagger.internal.Provider<FeatureFlagChecker> featureFlagCheckerProvider,
                                            dagger.internal.Provider<AppEventBus> appEventBusProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.snsServiceProvider = snsServiceProvider;
        this.migrationManagerProvider = migrationManagerProvider;
        this.featureFlagCheckerProvider = featureFlagCheckerProvider;
        this.appEventBusProvider = appEventBusProvider;
    }

    public static RoutingEngagementServiceFactory create(dagger.internal.Provider<CoroutineDispatcher> dispatcherProvider,
                                                         dagger.internal.Provider<SnsService> snsServiceProvider,
                                                         dagger.internal.Provider<NotificationMigrationManager> migrationManagerProvider,
                                                         dagger.internal.Provider<FeatureFlagChecker> featureFlagCheckerProvider,
                                                         dagger.internal.Provider<AppEventBus> appEventBusProvider) {
        return new RoutingEngagementServiceFactory(dispatcherProvider, snsServiceProvider, migrationManagerProvider, featureFlagCheckerProvider, appEventBusProvider);
    }

    /**
     * Direct construction path that skips the providers; parameters map one to one, in order, onto
     * the RoutingEngagementService constructor.
     */
    public static RoutingEngagementService newInstance(CoroutineDispatcher dispatcher,
                                                       SnsService snsService, NotificationMigrationManager migrationManager,
                                                       FeatureFlagChecker featureFlagChecker, AppEventBus appEventBus) {
        return new RoutingEngagementService(dispatcher, snsService, migrationManager, featureFlagChecker, appEventBus);
    }

    @Override
    public RoutingEngagementService get() {
        // Arguments are evaluated left to right, so the dispatcher provider is asked first and the
        // event bus provider last; an exception from any provider ends the call with no service
        // built.
        return newInstance(this.dispatcherProvider.get(),
                this.snsServiceProvider.get(),
                this.migrationManagerProvider.get(),
                this.featureFlagCheckerProvider.get(),
                this.appEventBusProvider.get());
    }
}
