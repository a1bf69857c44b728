/*
 * Turns a FeedMessageDao, the type AppDatabaseFactory produces, into a BookmarkCacheTask through
 * NewsFeedModule.provideFeedMessageRepository. SyncServiceFactory also yields a BookmarkCacheTask,
 * but from different inputs.
 */
package app.feed.di2;

import app.bookmark.BookmarkCacheTask;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import jalvero.tordeno.feed.message.db.FeedMessageDao;

public final class DbAccessFactory implements Factory<BookmarkCacheTask> {
  private final NewsFeedModule module;

  private final Provider<FeedMessageDao> provider;

  private DbAccessFactory(NewsFeedModule module, Provider<FeedMessageDao> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static DbAccessFactory create(NewsFeedModule module,
      Provider<FeedMessageDao> provider) {
    return new DbAccessFactory(module, provider);
  }

  public static BookmarkCacheTask provideDbAccess(NewsFeedModule instance,
      FeedMessageDao feedMessageDaoX) {
    // The module result is null-checked before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedMessageRepository(feedMessageDaoX));
  }

  @Override
  public BookmarkCacheTask get() {
    return provideDbAccess(module, provider.get());
  }
}
