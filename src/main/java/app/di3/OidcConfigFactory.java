/*
 * Produces the OIDCConfig from a Context through AppServicesModule.Companion.provideOktaConfig,
 * reading the context provider on each get.
 */
package app.di3;

import android.content.Context;

import com.okta.oidc.OIDCConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OidcConfigFactory implements Factory<OIDCConfig> {
  private final Provider<Context> contextProvider;

  private OidcConfigFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OIDCConfig get() {
    return provideOidcConfig(contextProvider.get());
  }

  public static OidcConfigFactory create(Provider<Context> contextProvider) {
    return new OidcConfigFactory(contextProvider);
  }

  public static OIDCConfig provideOidcConfig(Context context) {
    // The config the module builds from this Context is returned unchanged after the null check,
    // which throws a NullPointerException on null.
    return Preconditions.checkNotNull(AppServicesModule.Companion.provideOktaConfig(context));
  }
}
