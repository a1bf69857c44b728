/*
 * Implements the header factory by passing each header data object to a presenter builder, which
 * holds the dependency providers.
 */
package app.card.horizontal;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import jalvero.starship.core.network.dataobject.NavigationHeaderDO;

public final class NavigationHeaderFactoryImpl implements NavigationHeaderFactory {
  private final NavigationHeaderPresenterBuilder presenterBuilder;

  NavigationHeaderFactoryImpl(NavigationHeaderPresenterBuilder presenterBuilder2) {
    this.presenterBuilder = presenterBuilder2;
  }

  /**
   * The returned provider wraps one instance, so every get() on it yields that same factory.
   */
  public static Provider createFactoryProvider(NavigationHeaderPresenterBuilder presenterBuilder2) {
    return InstanceFactory.create(new NavigationHeaderFactoryImpl(presenterBuilder2));
  }

  @Override
  public CardHorizontalPresenter createHeaderPresenter(NavigationHeaderDO navigationHeaderDO) {
    // Each call builds a new presenter through the builder.
    return this.presenterBuilder.createPresenter(navigationHeaderDO);
  }
}
