/*
 * Builds the FeedRepository for Dagger from FeedModule.createNetworkRepository, giving it an
 * Android Context, a Gson instance and a GamesFeedRepository. create() stores the module and three
 * providers. get() resolves all three, in that order, each time it runs and forwards them to
 * provideService, which rejects a null module result with a NullPointerException.
 */
package app.feed.di;

import android.content.Context;

import com.google.gson.Gson;

import app.feed6.FeedRepository;
import app.games.feed.GamesFeedRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FeedRepositoryFactory implements Factory<FeedRepository> {
  private final FeedModule module;
  private final Provider<Context> contextProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<GamesFeedRepository> gamesFeedRepositoryProvider;

  private FeedRepositoryFactory(
      FeedModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<GamesFeedRepository> gamesFeedRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.gamesFeedRepositoryProvider = gamesFeedRepositoryProvider;
  }

  public static FeedRepositoryFactory create(
      FeedModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<GamesFeedRepository> gamesFeedRepositoryProvider) {
    return new FeedRepositoryFactory(module, contextProvider, gsonProvider, gamesFeedRepositoryProvider);
  }

  /**
   * Can be called directly with already built arguments; it does nothing beyond delegating to the
   * module and checking the result for null.
   */
  public static FeedRepository provideService(
      FeedModule instance,
      Context context,
      Gson gson,
      GamesFeedRepository gamesFeedRepository) {
    return Preconditions.checkNotNull(instance.createNetworkRepository(context, gson, gamesFeedRepository));
  }

  @Override
  public FeedRepository get() {
    return provideService(
        module, contextProvider.get(), gsonProvider.get(), gamesFeedRepositoryProvider.get());
  }
}
