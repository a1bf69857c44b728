package app.notification;

import android.app.Application;

import app.braze.BrazeManager;
import jalvero.tordeno.base.service.PreferenceServiceImpl;
import showcase.FeatureFlagChecker;

/**
 * Builds a new PushMessageHandler on every get(). Nothing is cached here, so sharing one handler
 * has to be arranged by whoever holds this factory.
 */
public final class PushMessageHandlerFactory implements up.e_2<PushMessageHandler> {
    private final up.j_2<Application> applicationProvider;
    private final up.j_2<PreferenceServiceImpl> preferenceServiceProvider;
    private final up.j_2<NotificationBuilder> notificationBuilderProvider;
    private final up.j_2<BrazeManager> brazeManagerProvider;
    private final up.j_2<FeatureFlagChecker> featureFlagCheckerProvider;

    /**
     * Only the providers are stored. No dependency is resolved until get() runs, so construction
     * has no side effects on them.
     */
    private PushMessageHandlerFactory(up.j_2<Application> applicationProvider,
                                      up.j_2<PreferenceServiceImpl> preferenceServiceProvider,
                                      up.j_2<NotificationBuilder> notificationBuilderProvider,
                                      up.j_2<BrazeManager> brazeManagerProvider,
                                      up.j_2<FeatureFlagChecker> featureFlagCheckerProvider) {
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
            up.j_2<Application> applicationProvider,
            up.j_2<PreferenceServiceImpl> preferenceServiceProvider,
            up.j_2<NotificationBuilder> notificationBuilderProvider,
            up.j_2<BrazeManager> brazeManagerProvider,
            up.j_2<FeatureFlagChecker> featureFlagCheckerProvider) {
        return new PushMessageHandlerFactory(applicationProvider, preferenceServiceProvider, notificationBuilderProvider, brazeManagerProvider, featureFlagCheckerProvider);
    }

    /**
     * Builds the handler from concrete values, without providers. The argument order must match
     * the handler constructor exactly.
     */
    public static PushMessageHandler newInstance(Application application,
                                                 PreferenceServiceImpl preferenceService,
                                                 NotificationBuilder notificationBuilder,
                                                 BrazeManager brazeManager,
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
