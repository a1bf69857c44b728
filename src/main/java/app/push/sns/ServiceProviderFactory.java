/*
 * Assembles an SnsService for dependency injection. create stores eight providers in order, and
 * each get call pulls one value from every provider, casts it to the type expected in that
 * position and passes all eight to the SnsService constructor through newInstance. Nothing is
 * cached, so every get yields a new service built from whatever the providers return at that
 * moment. newInstance can also be called directly with ready objects.
 */
package app.push.sns;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import notification.NotificationService;

import jalvero.tordeno.base.AppEventBus;
import jalvero.tordeno.base.service.PreferenceServiceImpl;
import jalvero.tordeno.base.service.RemoteConfigSource;
import jalvero.tordeno.base.service.WorkScheduler;

import showcase.FeatureFlagChecker;

public final class ServiceProviderFactory implements Factory {

    private final Provider contextProvider;

    private final Provider preferenceServiceProvider;

    private final Provider appEventBusProvider;

    private final Provider gsonProvider;

    private final Provider remoteConfigSourceProvider;

    private final Provider workSchedulerProvider;

    private final Provider notificationServiceProvider;

    private final Provider featureFlagCheckerProvider;

    /**
     * Argument order is the contract: context, preferences, event bus, Gson, remote config, work
     * scheduler, notification service, feature flag checker.
     */
    public static ServiceProviderFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        return new ServiceProviderFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    public static SnsService newInstance(Context context, PreferenceServiceImpl preferenceServiceImpl, AppEventBus appEventBus, Gson gson, RemoteConfigSource remoteConfigSource, WorkScheduler workScheduler, NotificationService notificationService, FeatureFlagChecker featureFlagChecker) {
        return new SnsService(context, preferenceServiceImpl, appEventBus, gson, remoteConfigSource, workScheduler, notificationService, featureFlagChecker);
    }

    @Override
    public SnsService get() {
        // Providers are queried in field order; a provider placed in the wrong slot surfaces as a
        // ClassCastException here rather than at create.
        return newInstance((Context) this.contextProvider.get(), (PreferenceServiceImpl) this.preferenceServiceProvider.get(), (AppEventBus) this.appEventBusProvider.get(), (Gson) this.gsonProvider.get(), (RemoteConfigSource) this.remoteConfigSourceProvider.get(), (WorkScheduler) this.workSchedulerProvider.get(), (NotificationService) this.notificationServiceProvider.get(), (FeatureFlagChecker) this.featureFlagCheckerProvider.get());
    }

    /**
     * Private, so instances come only from create.
     */
    private ServiceProviderFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        this.contextProvider = provider;
        this.preferenceServiceProvider = provider2;
        this.appEventBusProvider = provider3;
        this.gsonProvider = provider4;
        this.remoteConfigSourceProvider = provider5;
        this.workSchedulerProvider = provider6;
        this.notificationServiceProvider = provider7;
        this.featureFlagCheckerProvider = provider8;
    }
}
