/*
 * A factory that builds a new CardHorizontalScrollTracker on each get() from an event bus and a
 * feed cache taken from its two providers.
 */
package app.card.horizontal;

import app.feed2.FeedCache;

import dagger.internal.Factory;
import dagger.internal.Provider;

import jalvero.tordeno.base.AppEventBus;

public final class NavigationLoaderProvider implements Factory {

  private final Provider baseProvider;

  private final Provider cacheProvider;

  /**
   * The first provider must yield an AppEventBus and the second a FeedCache, or the casts in get()
   * throw ClassCastException.
   */
  private NavigationLoaderProvider(Provider provider, Provider provider2) {
    this.baseProvider = provider;
    this.cacheProvider = provider2;
  }

  public static NavigationLoaderProvider create(Provider provider, Provider provider2) {
    return new NavigationLoaderProvider(provider, provider2);
  }

  public static CardHorizontalScrollTracker newInstance(AppEventBus appEventBus,
      FeedCache feedCache) {
    return new CardHorizontalScrollTracker(appEventBus, feedCache);
  }

  @Override
  public CardHorizontalScrollTracker get() {
    return newInstance((AppEventBus) this.baseProvider.get(), (FeedCache) this.cacheProvider.get());
  }
}
