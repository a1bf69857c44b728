/*
 * Supplies a WorkerInjector, the handle used to inject BackgroundFetchWorker instances.
 */
package app.di4;

public interface WorkerProvider {
    WorkerInjector createWorkerInjector();
}
