/*
 * Builds FeedItemViewModel instances from just an AppEventBus and a TordenoContextProvider. get
 * resolves both providers in that order and passes them to newInstance, which calls the
 * constructor, so each get yields a new FeedItemViewModel.
 */
package ad.feed;

import jalvero.tordeno.base.AppEventBus;
import jalvero.tordeno.base.context.TordenoContextProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PairFactory implements Factory {
  private final Provider<AppEventBus> appProvider;

  private final Provider<TordenoContextProvider> contextProvider;

  private PairFactory(
      Provider<AppEventBus> appProvider,
      Provider<TordenoContextProvider> contextProvider
  ) {
    this.appProvider = appProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FeedItemViewModel get() {
    return newInstance(appProvider.get(), contextProvider.get());
  }

  public static PairFactory create(Provider<AppEventBus> appProvider,
      Provider<TordenoContextProvider> contextProvider) {
    // The two providers are stored as given and are only resolved when get runs.
    return new PairFactory(appProvider, contextProvider);
  }

  public static FeedItemViewModel newInstance(AppEventBus appProvider,
      TordenoContextProvider contextProvider) {
    return new FeedItemViewModel(appProvider, contextProvider);
  }
}
