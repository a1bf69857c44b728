/*
 * Wires GamesFeedRepository from four dependencies: a CardUrlProvider, a PreferenceServiceImpl, an
 * AuthHeadersSource and a FeatureConfigurationDelegate. create stores the providers, and get
 * resolves all four and passes them to newInstance. newInstance calls the repository constructor,
 * so each get produces a separate GamesFeedRepository. Repeated get calls therefore share state
 * only through whatever the resolved dependencies share.
 */
package app.games.feed;

import jalvero.tordeno.base.core.service.CardUrlProvider;
import jalvero.tordeno.base.service.PreferenceServiceImpl;

import auth.headers.AuthHeadersSource;
import auth.headers.FeatureConfigurationDelegate;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Handles the injection of creation of [GamesFeedRepository]
 *
 * @see GamesFeedRepository
 */
public final class ServicesBundleFactory implements Factory {
  private final Provider<CardUrlProvider> coreServiceProvider;

  private final Provider<PreferenceServiceImpl> serviceProvider;

  /**
   * AuthHeadersSource is resolved again from this provider on each get and passed third to the
   * constructor.
   */
  private final Provider<AuthHeadersSource> repositoryProvider;

  private final Provider<FeatureConfigurationDelegate> deeplinkProvider;

  private ServicesBundleFactory(
      Provider<CardUrlProvider> coreServiceProvider,
      Provider<PreferenceServiceImpl> serviceProvider,
      Provider<AuthHeadersSource> repositoryProvider,
      Provider<FeatureConfigurationDelegate> deeplinkProvider
  ) {
    this.coreServiceProvider = coreServiceProvider;
    this.serviceProvider = serviceProvider;
    this.repositoryProvider = repositoryProvider;
    this.deeplinkProvider = deeplinkProvider;
  }

  @Override
  public GamesFeedRepository get() {
    // Resolution runs coreServiceProvider, serviceProvider, repositoryProvider, then
    // deeplinkProvider; an exception from any of them stops construction.
    return newInstance(coreServiceProvider.get(), serviceProvider.get(), repositoryProvider.get(), deeplinkProvider.get());
  }

  public static ServicesBundleFactory create(
      Provider<CardUrlProvider> coreServiceProvider,
      Provider<PreferenceServiceImpl> serviceProvider,
      Provider<AuthHeadersSource> repositoryProvider,
      Provider<FeatureConfigurationDelegate> deeplinkProvider
  ) {
    return new ServicesBundleFactory(coreServiceProvider, serviceProvider, repositoryProvider, deeplinkProvider);
  }

  public static GamesFeedRepository newInstance(CardUrlProvider coreServiceProvider,
      PreferenceServiceImpl serviceProvider, AuthHeadersSource repositoryProvider,
      FeatureConfigurationDelegate deeplinkProvider) {
    return new GamesFeedRepository(coreServiceProvider, serviceProvider, repositoryProvider, deeplinkProvider);
  }
}
