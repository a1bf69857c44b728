package app.notification;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.app.Application;

import app.braze.BrazeManager2;
import jalvero.tordeno.base.service.PreferenceServiceImpl;
import showcase.FeatureFlagChecker;

/**
 * Builds a new PushMessageHandler on every get(). Nothing is cached here, so sharing one handler
 * has to be arranged by whoever holds this factory.
 */
public final class PushMessageHandlerFactory implements Factory<PushMessageHandler> {
    private final Provider<Application> applicationProvider;
    private final Provider<PreferenceServiceImpl> preferenceServiceProvider;
    private final Provider<NotificationBuilder> notificationBuilderProvider;
    private final Provider<BrazeManager2> brazeManagerProvider;
    private final Provider<FeatureFlagChecker> featureFlagCheckerProvider;

    /**
     * Only the providers are stored. No dependency is resolved until get() runs, so construction
     * has no side effects on them.
     */
    private PushMessageHandlerFactory(Provider<Application> applicationProvider,
                                      Provider<PreferenceServiceImpl> preferenceServiceProvider,
                                      Provider<NotificationBuilder> notificationBuilderProvider,
                                      Provider<BrazeManager2> brazeManagerProvider,
                                      Provider<FeatureFlagChecker> featureFlagCheckerProvider) {
        this.applicationProvider = applicationProvider;
        this.preferenceServiceProvider = preferenceServiceProvider;
        this.notificationBuilderProvider = notificationBuilderProvider;
        this.brazeManagerProvider = brazeManagerProvider;
        this.featureFlagCheckerProvider = featureFlagCheckerProvider;
    }

    /**
     * Always returns a new factory over the given providers. The constructor is private, so this
     * is the only way to obtain one.
     */
    public static PushMessageHandlerFactory create(
            Provider<Application> applicationProvider,
            Provider<PreferenceServiceImpl> preferenceServiceProvider,
            Provider<NotificationBuilder> notificationBuilderProvider,
            Provider<BrazeManager2> brazeManagerProvider,
            Provider<FeatureFlagChecker> featureFlagCheckerProvider) {
        return new PushMessageHandlerFactory(applicationProvider, preferenceServiceProvider, notificationBuilderProvider, brazeManagerProvider, featureFlagCheckerProvider);
    }

    /**
     * Builds the handler from concrete values, without providers. The argument order must match
     * the handler constructor exactly.
     */
    public static PushMessageHandler newInstance(Application application,
                                                 PreferenceServiceImpl preferenceService,
                                                 NotificationBuilder notificationBuilder,
                                                 BrazeManager2 brazeManager,
                                                 FeatureFlagChecker featureFlagChecker) {
        return new PushMessageHandler(application,
                preferenceService,
                notificationBuilder,
                brazeManager,
                featureFlagChecker);
    }

    @Override
    public PushMessageHandler get() {
        // Each provider is queried once per call, in parameter order.
        return newInstance(applicationProvider.get(),
                preferenceServiceProvider.get(),
                notificationBuilderProvider.get(),
                brazeManagerProvider.get(),
                featureFlagCheckerProvider.get());
    }
}
