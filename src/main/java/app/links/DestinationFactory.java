/*
 * Dagger factory for LinkOpenHandler: create() only stores the provider, and each get() asks it
 * for an AppEventBus and hands that to newInstance, which constructs a new handler.
 */
package app.links;

import jalvero.tordeno.base.AppEventBus;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DestinationFactory implements Factory<LinkOpenHandler> {
  private final Provider<AppEventBus> provider;

  private DestinationFactory(Provider<AppEventBus> provider) {
    this.provider = provider;
  }

  public static DestinationFactory create(Provider<AppEventBus> provider) {
    return new DestinationFactory(provider);
  }

  public static LinkOpenHandler newInstance(AppEventBus eventBus) {
    return new LinkOpenHandler(eventBus);
  }

  @Override
  public LinkOpenHandler get() {
    return newInstance(provider.get());
  }
}
