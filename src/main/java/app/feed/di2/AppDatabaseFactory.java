/*
 * Supplies a FeedMessageDao by passing the Application from its provider to
 * NewsFeedModule.provideFeedMessageDb. Each get() call repeats that lookup and module call, and
 * nothing is cached here.
 */
package app.feed.di2;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import jalvero.tordeno.feed.message.db.FeedMessageDao;

public final class AppDatabaseFactory implements Factory<FeedMessageDao> {
  private final NewsFeedModule module;

  private final Provider<Application> provider;

  private AppDatabaseFactory(NewsFeedModule module, Provider<Application> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static AppDatabaseFactory create(NewsFeedModule module,
      Provider<Application> provider) {
    return new AppDatabaseFactory(module, provider);
  }

  public static FeedMessageDao provideAppDatabase(NewsFeedModule instance, Application application) {
    // If the module method returns null, this throws NullPointerException instead of passing the
    // null on.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedMessageDb(application));
  }

  @Override
  public FeedMessageDao get() {
    return provideAppDatabase(module, provider.get());
  }
}
