package app.deeplink2;

import jalvero.tordeno.base.deeplink.DeeplinkHandler;

import up.e_2;
import up.j_2;

public final class DeepLinkCallbackFactory implements e_2<DeepLinkIntentHandler> {
  private final j_2<DeeplinkHandler> provider;

  private DeepLinkCallbackFactory(j_2<DeeplinkHandler> provider) {
    this.provider = provider;
  }

  public static DeepLinkCallbackFactory create(j_2<DeeplinkHandler> provider) {
    return new DeepLinkCallbackFactory(provider);
  }

  public static DeepLinkIntentHandler newInstance(DeeplinkHandler handler) {
    return new DeepLinkIntentHandler(handler);
  }

  @Override
  public DeepLinkIntentHandler get() {
    return newInstance(provider.get());
  }
}
