package app.links;

import jalvero.tordeno.base.AppEventBus;

import up.e_2;
import up.j_2;

public final class DestinationFactory implements e_2<LinkOpenHandler> {
  private final j_2<AppEventBus> provider;

  private DestinationFactory(j_2<AppEventBus> provider) {
    this.provider = provider;
  }

  public static DestinationFactory create(j_2<AppEventBus> provider) {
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
