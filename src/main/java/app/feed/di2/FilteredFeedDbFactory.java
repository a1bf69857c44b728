/*
 * Creates a FilteredFeedDb from the Application through NewsFeedModule.provideFilteredFeedDb, and
 * FilteredFeedRepositoryFactory takes that type as its input. Each get() call resolves the
 * Application and calls the module again.
 */
package app.feed.di2;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import jalvero.tordeno.feed.news.repository.network.cache.FilteredFeedDb;

public final class FilteredFeedDbFactory implements Factory<FilteredFeedDb> {
  private final NewsFeedModule module;

  private final Provider<Application> applicationProvider;

  private FilteredFeedDbFactory(NewsFeedModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static FilteredFeedDbFactory create(NewsFeedModule module,
      Provider<Application> applicationProvider) {
    return new FilteredFeedDbFactory(module, applicationProvider);
  }

  public static FilteredFeedDb provideFilteredFeedDb(NewsFeedModule instance,
      Application application) {
    // The module result is null-checked, so a null database fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFilteredFeedDb(application));
  }

  @Override
  public FilteredFeedDb get() {
    return provideFilteredFeedDb(module, applicationProvider.get());
  }
}
