package app.login.popup

import ads.targeting.UriCallback
import timber.log.Timber
import jalvero.tordeno.base.context.TordenoContextProvider

class TargetingStateBinder(
    tordenoContextProvider: TordenoContextProvider,
    targetingDispatcher: UriCallback
) {

    init {
        // The comparator treats two states as the same when isLoggedIn matches, whatever their
        // other fields hold. Errors go to Timber.e.
        tordenoContextProvider
            .stateFlow
            .distinctUntilChanged { oldLoginState, newLoginState ->
                return@distinctUntilChanged (oldLoginState.isLoggedIn == newLoginState.isLoggedIn)
            }
            .subscribe(
                { targetingDispatcher.onDismissed() },
                { error -> Timber.e(error) }
            )
    }
}
