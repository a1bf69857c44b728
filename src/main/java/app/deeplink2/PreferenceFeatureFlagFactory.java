/*
 * Dagger factory that builds a PreferenceFeatureFlag from the PreferenceServiceImpl its provider
 * supplies.
 */
package app.deeplink2;

import jalvero.tordeno.base.service.PreferenceServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PreferenceFeatureFlagFactory implements Factory<PreferenceFeatureFlag> {
  private final Provider<PreferenceServiceImpl> provider;

  private PreferenceFeatureFlagFactory(Provider<PreferenceServiceImpl> provider) {
    this.provider = provider;
  }

  public static PreferenceFeatureFlagFactory create(Provider<PreferenceServiceImpl> provider) {
    return new PreferenceFeatureFlagFactory(provider);
  }

  /**
   * No caching: each call makes a new instance.
   */
  public static PreferenceFeatureFlag newInstance(PreferenceServiceImpl service) {
    return new PreferenceFeatureFlag(service);
  }

  @Override
  public PreferenceFeatureFlag get() {
    // The provider is asked on every get, so each call yields a fresh flag around the service it
    // returns at that time.
    return newInstance(provider.get());
  }
}
