/*
 * Declares a single check for whether the device currently has network connectivity.
 */
package jalvero.starship.core.login.network

interface ConnectivityService {
    fun isNetworkConnected(): Boolean
}
