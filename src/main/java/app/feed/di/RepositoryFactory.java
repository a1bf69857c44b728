/*
 * Wraps a GamesFeed into a FeedDataBinding through GamesFeedModule.createFeedDataProvider. get()
 * takes the GamesFeed from its provider on each call and passes it, with the module, to
 * provideRepository, and a null binding throws NullPointerException. The GamesFeed type is the one
 * ManagerFactory builds.
 */
package app.feed.di;

import app.feed.presenter.FeedDataBinding;

import app.games.feed.GamesFeed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryFactory implements Factory<FeedDataBinding> {
  private final GamesFeedModule module;
  private final Provider<GamesFeed> gamesFeedProvider;

  private RepositoryFactory(GamesFeedModule module, Provider<GamesFeed> gamesFeedProvider) {
    this.module = module;
    this.gamesFeedProvider = gamesFeedProvider;
  }

  public static RepositoryFactory create(
      GamesFeedModule module, Provider<GamesFeed> gamesFeedProvider) {
    return new RepositoryFactory(module, gamesFeedProvider);
  }

  public static FeedDataBinding provideRepository(
      GamesFeedModule instance, GamesFeed gamesFeed) {
    return Preconditions.checkNotNull(instance.createFeedDataProvider(gamesFeed));
  }

  @Override
  public FeedDataBinding get() {
    return provideRepository(module, gamesFeedProvider.get());
  }
}
