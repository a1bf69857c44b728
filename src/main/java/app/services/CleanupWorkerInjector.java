/*
 * Stores the given CleanupService in the worker's public cleanupService field, overwriting any
 * earlier value.
 */
package app.services;

import jalvero.tordeno.base.service.cleanup.CleanupWorker;

public abstract class CleanupWorkerInjector {

  public static void injectCleanupDependency(CleanupWorker cleanupWorker, CleanupService cleanupService) {
    cleanupWorker.cleanupService = cleanupService;
  }
}
