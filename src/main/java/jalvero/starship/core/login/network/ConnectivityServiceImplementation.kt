/*
 * Reports connectivity by asking the ConnectivityManager for the capabilities of the active
 * network. A collected manager, no active network or missing capabilities all give false.
 */
package jalvero.starship.core.login.network

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.lang.ref.WeakReference

class ConnectivityServiceImplementation(
    connectivityManager: ConnectivityManager
): ConnectivityService {

    private val connectivityManager: WeakReference<ConnectivityManager?> = WeakReference(connectivityManager)

    @SuppressLint("MissingPermission")
    override fun isNetworkConnected(): Boolean = connectivityManager.get()?.run {
        activeNetwork?.run {
            // Network is present and connected
            getNetworkCapabilities(this)?.run {
                // Only cellular and Wi-Fi count, so a network on any other transport reports
                // false.
                hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            } ?: false
        } ?: false
    } ?: false
}
