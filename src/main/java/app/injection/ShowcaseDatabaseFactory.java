/*
 * Supplies the RensaRixCacheDb. get casts the application provider's value to
 * android.app.Application and passes it through the static provideRensaRixCacheDb to the module,
 * which turns a null result into a NullPointerException.
 */
package app.injection;

import android.app.Application;

import jalvero.tordeno.feed.showcase.repository.network.cache.RensaRixCacheDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory for RensaRixCacheDb, built by RensaRixModule.
 */
public final class ShowcaseDatabaseFactory implements Factory {
  private final RensaRixModule module;

  private final Provider applicationProvider;

  private ShowcaseDatabaseFactory(
      RensaRixModule module, Provider applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RensaRixCacheDb get() {
    // The factory holds no instance, so each get asks the module again; whether the same database
    // comes back is decided outside this class.
    return provideRensaRixCacheDb(module, (Application) applicationProvider.get());
  }

  public static ShowcaseDatabaseFactory create(
      RensaRixModule module, Provider applicationProvider) {
    return new ShowcaseDatabaseFactory(module, applicationProvider);
  }

  public static RensaRixCacheDb provideRensaRixCacheDb(
      RensaRixModule module, Application application) {
    return Preconditions.checkNotNullFromProvides(module.provideRensaRixCacheDb(application));
  }
}
