/*
 * Builds the WebAuthClient from a Context and an OIDCConfig through
 * AppServicesModule.Companion.provideOktaClient. Both inputs come from providers that are read on
 * every get, the context first and then the config.
 */
package app.di3;

import android.content.Context;

import com.okta.oidc.OIDCConfig;
import com.okta.oidc.clients.web.WebAuthClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class WebAuthClientFactory implements Factory<WebAuthClient> {
  private final Provider<Context> contextProvider;

  /**
   * Provides the OIDCConfig that is handed to provideOktaClient alongside the context.
   */
  private final Provider<OIDCConfig> configProvider;

  private WebAuthClientFactory(Provider<Context> contextProvider,
      Provider<OIDCConfig> configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public WebAuthClient get() {
    return provideWebAuthClient(contextProvider.get(), configProvider.get());
  }

  public static WebAuthClientFactory create(Provider<Context> contextProvider,
      Provider<OIDCConfig> configProvider) {
    return new WebAuthClientFactory(contextProvider, configProvider);
  }

  public static WebAuthClient provideWebAuthClient(Context context, OIDCConfig config) {
    // If the module returns a null client, checkNotNull fails with a NullPointerException.
    return Preconditions.checkNotNull(AppServicesModule.Companion.provideOktaClient(context, config));
  }
}
