package network

import jalvero.tordeno.base.NavigationDirector
import jalvero.tordeno.base.NetworkChanged
import jalvero.tordeno.base.NetworkUp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The network state a game screen shows: the last NetworkUp or NetworkDown of the app's global
 * events, NetworkUp until one arrives.
 */
class GameNetworkDelegateImpl(navigationDirector: NavigationDirector) {

    private val _networkState = MutableStateFlow<NetworkChanged>(NetworkUp)
    val networkState: StateFlow<NetworkChanged> = _networkState.asStateFlow()

    private val subscription = navigationDirector.getGlobalEvents()
        .ofType(NetworkChanged::class.java)
        .subscribe { _networkState.value = it }
}
