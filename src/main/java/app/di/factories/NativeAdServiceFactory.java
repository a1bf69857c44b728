/*
 * Injection factory for NativeAdServiceImpl. create keeps five providers; each get call reads all
 * of them and passes the values to provideNativeAdService, which builds a new service every time,
 * so sharing one service relies on scoping outside this class. provideNativeAdService can be
 * called directly when the Gson, Context, preference, remote configuration and targeting objects
 * are already at hand.
 */
package app.di.factories;

import android.content.Context;

import com.google.gson.Gson;

import app.ads2.AdsCustomTargeting;

import jalvero.tordeno.ad.service.NativeAdServiceImpl;
import jalvero.tordeno.base.service.PreferenceServiceImpl;
import jalvero.tordeno.base.service.RemoteConfigSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NativeAdServiceFactory implements Factory<NativeAdServiceImpl> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PreferenceServiceImpl> settingsProvider;

  /**
   * storageProvider yields the RemoteConfigSource and configProvider yields the
   * AdsCustomTargeting, despite their names.
   */
  private final Provider<RemoteConfigSource> storageProvider;

  private final Provider<AdsCustomTargeting> configProvider;

  private NativeAdServiceFactory(
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider,
      Provider<PreferenceServiceImpl> settingsProvider,
      Provider<RemoteConfigSource> storageProvider,
      Provider<AdsCustomTargeting> configProvider) {
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.storageProvider = storageProvider;
    this.configProvider = configProvider;
  }

  @Override
  public NativeAdServiceImpl get() {
    // Each provider is read once per call, in the same order as the constructor arguments.
    return provideNativeAdService(gsonProvider.get(), contextProvider.get(), settingsProvider.get(), storageProvider.get(), configProvider.get());
  }

  public static NativeAdServiceFactory create(Provider<Gson> gsonProvider,
      Provider<Context> contextProvider, Provider<PreferenceServiceImpl> settingsProvider,
      Provider<RemoteConfigSource> storageProvider,
      Provider<AdsCustomTargeting> configProvider) {
    return new NativeAdServiceFactory(gsonProvider, contextProvider, settingsProvider, storageProvider, configProvider);
  }

  /**
   * Arguments go to the NativeAdServiceImpl constructor unchanged and in this order; swapping two
   * of the same type would go unnoticed by the compiler, but here each type is distinct.
   */
  public static NativeAdServiceImpl provideNativeAdService(Gson gson, Context context,
      PreferenceServiceImpl preferenceService, RemoteConfigSource remoteConfigurationService,
      AdsCustomTargeting customTargetingHelper) {
    return new NativeAdServiceImpl(gson, context, preferenceService, remoteConfigurationService, customTargetingHelper);
  }
}
