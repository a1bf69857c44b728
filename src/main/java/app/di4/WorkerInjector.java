/*
 * Injection entry point that fills the dependencies of a BackgroundFetchWorker.
 */
package app.di4;

import jalvero.tordeno.feed.service.backgroundfetch.BackgroundFetchWorker;

public interface WorkerInjector {
    void inject(BackgroundFetchWorker worker);
}
