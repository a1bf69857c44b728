/*
 * Dagger factory for PushMessageHandler. create keeps the five providers, and each get call pulls
 * one value from every provider and hands them to newInstance, which constructs a new handler
 * every time; whether those dependencies are shared between handlers is decided by the providers,
 * not here.
 */
package app.notification;

import android.app.Application;

import app.braze.BrazeManager2;
import jalvero.tordeno.base.service.PreferenceServiceImpl;
import showcase.FeatureFlagChecker;

public final class PushMessageHandlerFactory implements dagger.internal.Factory<PushMessageHandler> {
    /**
     * Providers are stored instead of resolved values, so nothing is obtained until get runs, and
     * each get resolves all five again.
     */
    private final dagger.internal.Provider<Application> applicationProvider;
    private final dagger.internal.Provider<PreferenceServiceImpl> preferenceServiceProvider;
    private final dagger.internal.Provider<NotificationBuilder> notificationBuilderProvider;
    private final dagger.internal.Provider<BrazeManager2> brazeManagerProvider;
    private final dagger.internal.Provider<FeatureFlagChecker> featureFlagCheckerProvider;

    /**
     * Private, so outside code obtains factories only through create.
     */
    private PushMessageHandlerFactory(dagger.internal.Provider<Application> applicationProvider,
                                      dagger.internal.Provider<PreferenceServiceImpl> preferenceServiceProvider,
                                      dagger.internal.Provider<NotificationBuilder> notificationBuilderProvider,
                                      dagger.internal.Provider<BrazeManager2> brazeManagerProvider,
                                      dagger.internal.Provider<FeatureFlagChecker> featureFlagCheckerProvider) {
        this.applicationProvider = applicationProvider;
        this.preferenceServiceProvider = preferenceServiceProvider;
        this.notificationBuilderProvider = notificationBuilderProvider;
        this.brazeManagerProvider = brazeManagerProvider;
        this.featureFlagCheckerProvider = featureFlagCheckerProvider;
    }

    public static PushMessageHandlerFactory create(
            dagger.internal.Provider<Application> applicationProvider,
            dagger.internal.Provider<PreferenceServiceImpl> preferenceServiceProvider,
            dagger.internal.Provider<NotificationBuilder> notificationBuilderProvider,
            dagger.internal.Provider<BrazeManager2> brazeManagerProvider,
            dagger.internal.Provider<FeatureFlagChecker> featureFlagCheckerProvider) {
        return new PushMessageHandlerFactory(applicationProvider, preferenceServiceProvider, notificationBuilderProvider, brazeManagerProvider, featureFlagCheckerProvider);
    }

    /**
     * Builds a handler from values already at hand, bypassing the providers; arguments go to the
     * PushMessageHandler constructor in the same order.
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
        // Java evaluates the arguments left to right, so the providers are asked in declaration
        // order, application first; a provider that throws stops the call before the handler is
        // built.
        return newInstance(applicationProvider.get(),
                preferenceServiceProvider.get(),
                notificationBuilderProvider.get(),
                brazeManagerProvider.get(),
                featureFlagCheckerProvider.get());
    }
}
