/*
 * Builds BannerViewModel instances from a BrazeManager2, a PreferenceServiceImpl and a
 * DeeplinkHandler. create stores the three providers, and get resolves them in order and passes
 * them to newInstance. newInstance calls the BannerViewModel constructor, so each get returns a
 * new banner view model.
 */
package ad.feed;

import app.braze.BrazeManager2;
import jalvero.tordeno.base.service.PreferenceServiceImpl;
import jalvero.tordeno.base.deeplink.DeeplinkHandler;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * @see jalvero.tordeno.base.deeplink.DeeplinkHandler
 * @see BrazeManager2
 */
public final class DeepLinkHandlerFactory implements Factory {
  private final Provider<BrazeManager2> managerProvider;

  private final Provider<PreferenceServiceImpl> serviceProvider;

  private final Provider<DeeplinkHandler> deeplinkProvider;

  private DeepLinkHandlerFactory(
      Provider<BrazeManager2> managerProvider,
      Provider<PreferenceServiceImpl> serviceProvider,
      Provider<DeeplinkHandler> deeplinkProvider
  ) {
    this.managerProvider = managerProvider;
    this.serviceProvider = serviceProvider;
    this.deeplinkProvider = deeplinkProvider;
  }

  @Override
  public BannerViewModel get() {
    // Every call resolves all three providers again, and nothing is cached in this factory, so
    // repeated get calls never return the same BannerViewModel.
    return newInstance(managerProvider.get(), serviceProvider.get(), deeplinkProvider.get());
  }

  public static DeepLinkHandlerFactory create(
      Provider<BrazeManager2> managerProvider,
      Provider<PreferenceServiceImpl> serviceProvider,
      Provider<DeeplinkHandler> deeplinkProvider
  ) {
    return new DeepLinkHandlerFactory(managerProvider, serviceProvider, deeplinkProvider);
  }

  public static BannerViewModel newInstance(BrazeManager2 managerProvider,
      PreferenceServiceImpl serviceProvider, DeeplinkHandler deeplinkProvider) {
    return new BannerViewModel(managerProvider, serviceProvider, deeplinkProvider);
  }
}
