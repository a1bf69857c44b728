/*
 * Supplies ConnectivityServiceImplementation objects to Dagger: create wraps a ConnectivityManager
 * provider, and each get call takes a manager from that provider and hands it to newInstance,
 * which runs the constructor.
 */
package jalvero.starship.core.login.network;

import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConnectivityServiceImplementation_Factory implements Factory<ConnectivityServiceImplementation> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  @Override
  public ConnectivityServiceImplementation get() {
    // The provider is asked again on every call and nothing is cached here, so whether instances
    // are shared depends on the provider's own scoping.
    return newInstance(connectivityManagerProvider.get());
  }

  private ConnectivityServiceImplementation_Factory(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  public static ConnectivityServiceImplementation_Factory create(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new ConnectivityServiceImplementation_Factory(connectivityManagerProvider);
  }

  /**
   * Bypasses any provider for callers that already hold a ConnectivityManager.
   */
  public static ConnectivityServiceImplementation newInstance(ConnectivityManager connectivityManager) {
    return new ConnectivityServiceImplementation(connectivityManager);
  }
}
