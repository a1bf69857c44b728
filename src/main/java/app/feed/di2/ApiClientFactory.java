/*
 * Builds an app.feed6.FeedRepository by resolving a Context, a Gson and an
 * app.feed3.FeedRepository from their providers and passing them to
 * NewsFeedModule.provideNewsNetworkRepository. The constructor is private, so instances come only
 * from create. get() resolves all three providers on every call and keeps no result.
 */
package app.feed.di2;

import android.content.Context;

import com.google.gson.Gson;

import app.feed6.FeedRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApiClientFactory implements Factory<FeedRepository> {
  private final NewsFeedModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * This app.feed3 type has the same simple name as the app.feed6 type the factory produces, so it
   * must stay fully qualified here and in the signatures below.
   */
  private final Provider<app.feed3.FeedRepository> configProvider;

  private ApiClientFactory(NewsFeedModule module, Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<app.feed3.FeedRepository> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.configProvider = configProvider;
  }

  public static ApiClientFactory create(NewsFeedModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<app.feed3.FeedRepository> configProvider) {
    return new ApiClientFactory(module, contextProvider, gsonProvider, configProvider);
  }

  public static FeedRepository provideApiClient(NewsFeedModule instance, Context context, Gson gson,
      app.feed3.FeedRepository recyclerViewSettings) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never get a null repository.
    return Preconditions.checkNotNullFromProvides(instance.provideNewsNetworkRepository(context, gson, recyclerViewSettings));
  }

  @Override
  public FeedRepository get() {
    return provideApiClient(module, contextProvider.get(), gsonProvider.get(), configProvider.get());
  }
}
