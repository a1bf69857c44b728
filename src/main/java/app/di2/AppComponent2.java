package app.di2;

import app.di3.AppModule;
import app.di4.WorkerInjector;
import cleanup.CleanupCallback;
import jalvero.tordeno.app.TordenoApplication;
import jalvero.tordeno.app.notification.RemoteMessageSubscriptionReceiver;
import jalvero.tordeno.app.notification.sns.SnsUpdateWorker;

/**
 * The application's component as TordenoApplication holds it: it injects the application, and it is
 * the callback that cleanup workers and the injector that background fetch workers are given.
 */
public interface AppComponent2 extends CleanupCallback, WorkerInjector {
    void inject(TordenoApplication application);

    void inject(SnsUpdateWorker worker);

    void inject(RemoteMessageSubscriptionReceiver.SubscriptionWorker worker);

    void inject(RemoteMessageSubscriptionReceiver.UnsubscriptionWorker worker);

    void inject(home2.HomeViewModel viewModel);

    /**
     * Takes the one module supplied from outside; build() creates the others.
     */
    interface Builder {
        Builder appModule(AppModule appModule);

        AppComponent2 build();
    }
}
