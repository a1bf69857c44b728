/*
 * A Dagger factory that builds a new CleanupServiceImpl from a WorkScheduler and a StorageCleaner.
 * Both providers are read each time get() is called, and create only stores them.
 */
package app.services;

import cleanup.StorageCleaner;

import jalvero.tordeno.base.service.WorkScheduler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ServiceFactory implements Factory<CleanupServiceImpl> {

  /**
   * baseProvider supplies the WorkScheduler and serviceProvider supplies the StorageCleaner, in
   * the constructor's argument order.
   */
  private final Provider<WorkScheduler> baseProvider;
  private final Provider<StorageCleaner> serviceProvider;

  private ServiceFactory(Provider<WorkScheduler> provider, Provider<StorageCleaner> provider2) {
    this.baseProvider = provider;
    this.serviceProvider = provider2;
  }

  @Override
  public CleanupServiceImpl get() {
    return provideService(this.baseProvider.get(), this.serviceProvider.get());
  }

  public static ServiceFactory create(Provider<WorkScheduler> provider, Provider<StorageCleaner> provider2) {
    return new ServiceFactory(provider, provider2);
  }

  public static CleanupServiceImpl provideService(WorkScheduler workScheduler, StorageCleaner storageCleaner) {
    return new CleanupServiceImpl(workScheduler, storageCleaner);
  }
}
