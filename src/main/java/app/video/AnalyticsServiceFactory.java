/*
 * Supplies a VideoApiClient for Dagger, constructed directly from a CardUrlProvider rather than
 * through a module. Each get() resolves the provider and builds a new client, with no null check.
 */
package app.video;

import jalvero.tordeno.base.core.service.CardUrlProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AnalyticsServiceFactory implements Factory<VideoApiClient> {
  private final Provider<CardUrlProvider> provider;

  private AnalyticsServiceFactory(Provider<CardUrlProvider> provider) {
    this.provider = provider;
  }

  public static AnalyticsServiceFactory create(Provider<CardUrlProvider> provider) {
    return new AnalyticsServiceFactory(provider);
  }

  public static VideoApiClient provide(CardUrlProvider urlProvider) {
    return new VideoApiClient(urlProvider);
  }

  @Override
  public VideoApiClient get() {
    return provide(provider.get());
  }
}
