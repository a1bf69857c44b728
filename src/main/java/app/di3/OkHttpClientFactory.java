/*
 * Supplies an OkHttpClient by passing a CachingClientFactory to
 * AppServicesModule.Companion.provideOkHttpClient. The CachingClientFactory is fetched from its
 * provider on each get.
 */
package app.di3;

import app.network.CachingClientFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<CachingClientFactory> clientProvider;

  private OkHttpClientFactory(Provider<CachingClientFactory> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(clientProvider.get());
  }

  public static OkHttpClientFactory create(Provider<CachingClientFactory> clientProvider) {
    return new OkHttpClientFactory(clientProvider);
  }

  public static OkHttpClient provideOkHttpClient(CachingClientFactory client) {
    // The module decides how the client is configured from the CachingClientFactory; the only step
    // here is the null check.
    return Preconditions.checkNotNull(AppServicesModule.Companion.provideOkHttpClient(client));
  }
}
