/*
 * Supplies a NetworkClient straight from ShowcaseFragmentModule.provideNetworkClient on each get
 * and takes no other dependency.
 */
package app.injection;

import bookmark.NetworkClient;

import dagger.internal.Factory;

public final class NetworkClientFactory implements Factory{
  private final ShowcaseFragmentModule module;

  private NetworkClientFactory(ShowcaseFragmentModule module) {
    this.module = module;
  }

  @Override
  public NetworkClient get() {
    return provideNetworkClient(module);
  }

  public static NetworkClientFactory create(ShowcaseFragmentModule module) {
    return new NetworkClientFactory(module);
  }

  /**
   * The module's result is returned without a checkNotNullFromProvides call, so a null value
   * reaches the caller as is.
   */
  public static NetworkClient provideNetworkClient(ShowcaseFragmentModule module) {
    return module.provideNetworkClient();
  }
}
