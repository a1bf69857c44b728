/*
 * Produces a BookmarkCacheTask from a FilteredFeedDao and a DayWindowChecker through
 * NewsFeedModule.provideFilteredFeedRepository. The DAO is the type FilteredFeedRepositoryFactory
 * yields, which it builds from the FilteredFeedDbFactory output. Each get() resolves both
 * providers and calls the module anew.
 */
package app.feed.di2;

import app.bookmark.BookmarkCacheTask;
import app.feed.filtered.FilteredFeedDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import jalvero.tordeno.base.service.DayWindowChecker;

public final class SyncServiceFactory implements Factory<BookmarkCacheTask> {
  private final NewsFeedModule module;

  private final Provider<FilteredFeedDao> repositoryProvider;

  /**
   * Despite its name, this provider yields a DayWindowChecker, which is passed to the module as
   * the second argument.
   */
  private final Provider<DayWindowChecker> serviceProvider;

  private SyncServiceFactory(NewsFeedModule module,
      Provider<FilteredFeedDao> repositoryProvider,
      Provider<DayWindowChecker> serviceProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.serviceProvider = serviceProvider;
  }

  public static SyncServiceFactory create(NewsFeedModule module,
      Provider<FilteredFeedDao> repositoryProvider,
      Provider<DayWindowChecker> serviceProvider) {
    return new SyncServiceFactory(module, repositoryProvider, serviceProvider);
  }

  public static BookmarkCacheTask provideSyncService(NewsFeedModule instance,
      FilteredFeedDao filteredFeedDao, DayWindowChecker dayWindowChecker) {
    // A null module result throws NullPointerException, so get() either returns a non-null task or
    // throws.
    return Preconditions.checkNotNullFromProvides(instance.provideFilteredFeedRepository(filteredFeedDao, dayWindowChecker));
  }

  @Override
  public BookmarkCacheTask get() {
    return provideSyncService(module, repositoryProvider.get(), serviceProvider.get());
  }
}
