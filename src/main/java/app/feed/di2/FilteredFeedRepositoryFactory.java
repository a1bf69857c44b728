/*
 * Obtains a FilteredFeedDao from a FilteredFeedDb through NewsFeedModule.provideFilteredFeedDao.
 * Despite the class name it yields the DAO, which SyncServiceFactory then takes as input.
 */
package app.feed.di2;

import app.feed.filtered.FilteredFeedDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import jalvero.tordeno.feed.news.repository.network.cache.FilteredFeedDb;

public final class FilteredFeedRepositoryFactory implements Factory<FilteredFeedDao> {
  private final NewsFeedModule module;

  private final Provider<FilteredFeedDb> dbProvider;

  private FilteredFeedRepositoryFactory(NewsFeedModule module,
      Provider<FilteredFeedDb> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  public static FilteredFeedRepositoryFactory create(NewsFeedModule module,
      Provider<FilteredFeedDb> dbProvider) {
    return new FilteredFeedRepositoryFactory(module, dbProvider);
  }

  public static FilteredFeedDao provideFilteredFeedRepository(NewsFeedModule instance,
      FilteredFeedDb filteredFeedDb) {
    return Preconditions.checkNotNullFromProvides(instance.provideFilteredFeedDao(filteredFeedDb));
  }

  @Override
  public FilteredFeedDao get() {
    // dbProvider is queried on every call, and this factory caches neither the database nor the
    // DAO. A null from the module throws NullPointerException.
    return provideFilteredFeedRepository(module, dbProvider.get());
  }
}
