/*
 * Reports whether any network with internet capability is present, on demand through isConnected
 * and by pushing a fresh answer to the listener each time a network becomes available or is lost.
 * The callback is registered at construction, so events can arrive as soon as the object exists,
 * and they keep arriving until shutdown unregisters it.
 */
package app.network2

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

internal class NetworkMonitor(
    private val connectivityManager: ConnectivityManager,
    private val listener: ConnectivityChecker.ConnectivityListener
) : ConnectivityChecker {

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            refreshConnectivity(network = network, connected = true)
        }

        override fun onLost(network: Network) {
            refreshConnectivity(network = network, connected = false)
        }
    }

    init {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            networkCallback
        )
    }

    override fun isConnected(): Boolean {
        return connectivityManager.allNetworks.any { hasInternetCapability(it) }
    }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    private fun hasInternetCapability(network: Network): Boolean {
        return connectivityManager.getNetworkCapabilities(network)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    /**
     * A single event is not the overall state. If Wi-Fi is lost while cellular still has internet,
     * the listener is still told true.
     */
    private fun refreshConnectivity(network: Network, connected: Boolean) {
        // The network that changed uses the state reported by the callback, the others their current capabilities
        val isConnected = connectivityManager.allNetworks.any { currentNetwork ->
            if (currentNetwork == network) connected else hasInternetCapability(currentNetwork)
        }
        listener.onConnectivityChanged(isConnected)
    }
}
