/*
 * Injection factory that wraps the SDK object from its provider in a new OptableService on each
 * get call; whether the SDK itself is shared depends on how that provider is bound.
 */
package app.di.factories;

import co.optable.android_sdk.OptableSDK;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OptableServiceFactory implements Factory<OptableService> {
  private final Provider<OptableSDK> sdkProvider;

  private OptableServiceFactory(Provider<OptableSDK> sdkProvider) {
    this.sdkProvider = sdkProvider;
  }

  @Override
  public OptableService get() {
    return provideOptableService(sdkProvider.get());
  }

  public static OptableServiceFactory create(Provider<OptableSDK> sdkProvider) {
    return new OptableServiceFactory(sdkProvider);
  }

  public static OptableService provideOptableService(OptableSDK sdk) {
    return new OptableService(sdk);
  }
}
