package app.di3;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Yields the SimpleCache type from a Context. The context provider is read on every get, and this factory
 * holds no cache.
 */
public final class MediaCacheFactory implements Factory<androidx.media3.datasource.cache.SimpleCache> {
  private final Provider<Context> contextProvider;

  private MediaCacheFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public androidx.media3.datasource.cache.SimpleCache get() {
    return provideMediaCache(contextProvider.get());
  }

  public static MediaCacheFactory create(Provider<Context> contextProvider) {
    return new MediaCacheFactory(contextProvider);
  }

  public static androidx.media3.datasource.cache.SimpleCache provideMediaCache(Context context) {
    return Preconditions.checkNotNull(AppServicesModule.Companion.provideMediaCache(context));
  }
}
