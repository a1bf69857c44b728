/*
 * Builds VideoPrefetcher objects from an ExoPlayerFactory, a CacheDataSourceFactory and a
 * PreferenceServiceImpl. get resolves the three providers and delegates to newInstance, which
 * calls the constructor, so each get yields a new VideoPrefetcher. VideoPrefetcher is also a
 * dependency taken by ArticleDetailFactory, ArticleFactory and MainScreenFactory.
 */
package ad.feed;

import app.player.CacheDataSourceFactory;
import app.player.ExoPlayerFactory;
import jalvero.tordeno.base.service.PreferenceServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContentRepositoryFactory implements Factory {
  private final Provider<ExoPlayerFactory> entityProvider;

  private final Provider<CacheDataSourceFactory> fetcherProvider;

  private final Provider<PreferenceServiceImpl> serviceProvider;

  private ContentRepositoryFactory(
      Provider<ExoPlayerFactory> entityProvider,
      Provider<CacheDataSourceFactory> fetcherProvider,
      Provider<PreferenceServiceImpl> serviceProvider
  ) {
    this.entityProvider = entityProvider;
    this.fetcherProvider = fetcherProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public VideoPrefetcher get() {
    // Resolves entityProvider, fetcherProvider and serviceProvider in that order on every call.
    return newInstance(entityProvider.get(), fetcherProvider.get(), serviceProvider.get());
  }

  public static ContentRepositoryFactory create(Provider<ExoPlayerFactory> entityProvider,
      Provider<CacheDataSourceFactory> fetcherProvider,
      Provider<PreferenceServiceImpl> serviceProvider) {
    return new ContentRepositoryFactory(entityProvider, fetcherProvider, serviceProvider);
  }

  public static VideoPrefetcher newInstance(ExoPlayerFactory entityProvider,
      CacheDataSourceFactory fetcherProvider,
      PreferenceServiceImpl serviceProvider) {
    return new VideoPrefetcher(entityProvider, fetcherProvider, serviceProvider);
  }
}
