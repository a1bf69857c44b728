/*
 * Supplies ContextAttributesBuilder instances: create keeps six providers, and get reads each one,
 * casts it to the matching dependency type and forwards them to the static provide, which
 * constructs a fresh builder per call. Because all providers are raw, the order given to create
 * decides which dependency lands in which slot.
 */
package app.analytics;

import notifications.NotificationService;

import app.home3.ThemeManager;
import app.notifications.migration.NotificationMigrationManager;

import jalvero.tordeno.base.context.TordenoContextProvider;
import jalvero.tordeno.base.service.PreferenceServiceImpl;

import showcase.FeatureFlagChecker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionFactory implements Factory {
    /**
     * The names do not match the values they supply: contextProvider gives the
     * TordenoContextProvider, sessionProvider the NotificationService, serviceProvider the
     * PreferenceServiceImpl, authProvider the ThemeManager, storageProvider the FeatureFlagChecker
     * and loggerProvider the NotificationMigrationManager.
     */
    private final Provider contextProvider;

    private final Provider sessionProvider;

    private final Provider serviceProvider;

    private final Provider authProvider;

    private final Provider storageProvider;

    private final Provider loggerProvider;

    private SessionFactory(Provider contextProvider, Provider sessionProvider,
            Provider serviceProvider, Provider authProvider, Provider storageProvider,
            Provider loggerProvider) {
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
        this.serviceProvider = serviceProvider;
        this.authProvider = authProvider;
        this.storageProvider = storageProvider;
        this.loggerProvider = loggerProvider;
    }

    public static SessionFactory create(Provider contextProvider, Provider sessionProvider,
            Provider serviceProvider, Provider authProvider, Provider storageProvider,
            Provider loggerProvider) {
        return new
                SessionFactory(contextProvider, sessionProvider, serviceProvider, authProvider, storageProvider, loggerProvider);
    }

    /**
     * Takes the six dependencies directly, so callers outside injection can build the same object
     * without providers.
     */
    public static ContextAttributesBuilder provide(
            TordenoContextProvider tordenoContext, NotificationService notificationService,
            PreferenceServiceImpl userRepository, ThemeManager themeService,
            FeatureFlagChecker featureManager,
            NotificationMigrationManager migrationManager) {
        return new
                ContextAttributesBuilder(tordenoContext, notificationService, userRepository, themeService, featureManager, migrationManager);
    }

    @Override
    public ContextAttributesBuilder get() {
        // A provider returning the wrong type fails at its cast with a ClassCastException before
        // any builder is made.
        return
                provide((TordenoContextProvider) contextProvider.get(), (NotificationService) sessionProvider.get(), (PreferenceServiceImpl) serviceProvider.get(), (ThemeManager) authProvider.get(), (FeatureFlagChecker) storageProvider.get(), (NotificationMigrationManager) loggerProvider.get());
    }
}
