/*
 * Creates the FeedRepository from an Android Context, a Gson instance and a RensaRixRepository.
 * get resolves the three providers on every call and passes the cast values to the static
 * provideFeedService. That method forwards them to the module in the same order and turns a null
 * result into a NullPointerException.
 */
package app.injection;

import android.content.Context;

import com.google.gson.Gson;

import app.feed.showcase.RensaRixRepository;
import app.feed6.FeedRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory for FeedRepository, built by RensaRixModule.provideFeedService.
 */
public final class FeedServiceFactory implements Factory{
  private final RensaRixModule module;

  private final Provider contextProvider;

  private final Provider gsonProvider;

  private final Provider httpClientProvider;

  private FeedServiceFactory(
      RensaRixModule module,
      Provider contextProvider,
      Provider gsonProvider,
      Provider httpClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public FeedRepository get() {
    // Providers are raw, so a wrongly typed binding fails here with ClassCastException.
    // httpClientProvider supplies the RensaRixRepository.
    return provideFeedService(module, (Context) contextProvider.get(), (Gson) gsonProvider.get(), (RensaRixRepository) httpClientProvider.get());
  }

  /**
   * Providers are stored as given and not called here, so dependencies are resolved only when get
   * runs.
   */
  public static FeedServiceFactory create(
      RensaRixModule module,
      Provider contextProvider,
      Provider gsonProvider,
      Provider httpClientProvider) {
    return new FeedServiceFactory(module, contextProvider, gsonProvider, httpClientProvider);
  }

  /**
   * Usable without a factory instance when the three values are already at hand; the module is
   * called on each invocation, because nothing is cached in this class.
   */
  public static FeedRepository provideFeedService(
      RensaRixModule module,
      Context context,
      Gson gson,
      RensaRixRepository httpClient) {
    return Preconditions.checkNotNullFromProvides(module.provideFeedService(context, gson, httpClient));
  }
}
