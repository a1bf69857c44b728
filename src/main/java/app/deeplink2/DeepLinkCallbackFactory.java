/*
 * Dagger factory for DeepLinkIntentHandler: get() takes a DeeplinkHandler from the stored provider
 * on each call and passes it to newInstance, so each call constructs a new handler.
 */
package app.deeplink2;

import jalvero.tordeno.base.deeplink.DeeplinkHandler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeepLinkCallbackFactory implements Factory<DeepLinkIntentHandler> {
  private final Provider<DeeplinkHandler> provider;

  private DeepLinkCallbackFactory(Provider<DeeplinkHandler> provider) {
    this.provider = provider;
  }

  public static DeepLinkCallbackFactory create(Provider<DeeplinkHandler> provider) {
    return new DeepLinkCallbackFactory(provider);
  }

  /**
   * Builds the handler straight from a supplied DeeplinkHandler, without going through a provider.
   */
  public static DeepLinkIntentHandler newInstance(DeeplinkHandler handler) {
    return new DeepLinkIntentHandler(handler);
  }

  @Override
  public DeepLinkIntentHandler get() {
    return newInstance(provider.get());
  }
}
