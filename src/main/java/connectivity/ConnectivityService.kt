/*
 * Reports whether the device is online, both as a value read on demand through
 * ConnectivityServiceImplementation and as a cold flow driven by the default network's callbacks.
 * Each callback recomputes the whole state instead of using the network it is given.
 * distinctUntilChanged then drops repeats, so collectors see the first value and after that only
 * real changes. Each collector registers its own callback, which is removed when its collection
 * ends. The three accessor methods return this same flow.
 */
package connectivity

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import jalvero.starship.core.login.network.ConnectivityServiceImplementation
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Whether the device is online now, and a flow of that state that starts with the current value
 * and emits each change.
 */
class ConnectivityService(private val connectivityManager: ConnectivityManager) {

    private val networkCheck = ConnectivityServiceImplementation(connectivityManager)

    val isConnected: Boolean
        get() = networkCheck.isNetworkConnected()

    val connectivityFlow: Flow<Boolean> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(isConnected)
            }

            override fun onLost(network: Network) {
                trySend(isConnected)
            }

            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                trySend(isConnected)
            }
        }
        // Sends the current state first, so a collector has a value before any callback fires.
        trySend(isConnected)
        connectivityManager.registerDefaultNetworkCallback(callback)
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()

    fun observeConnectivity(): Flow<Boolean> = connectivityFlow

    fun connectionState(): Flow<Boolean> = connectivityFlow

    fun onlineState(): Flow<Boolean> = connectivityFlow
}
