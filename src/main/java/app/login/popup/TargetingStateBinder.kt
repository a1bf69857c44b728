package app.login.popup

import ads.targeting.UriCallback
import bi0.a_2
import jalvero.tordeno.base.context.TordenoContextProvider

class TargetingStateBinder(
    tordenoContextProvider: TordenoContextProvider,
    targetingDispatcher: UriCallback
) {

    init {
        // The comparator treats two states as the same when isLoggedIn matches, whatever their
        // other fields hold. Errors go to a_2.a.e.
        tordenoContextProvider
            .stateFlow
            .p { oldLoginState, newLoginState ->
                return@p (oldLoginState.isLoggedIn == newLoginState.isLoggedIn)
            }
            .H(
                { targetingDispatcher.onDismissed() },
                { error -> a_2.a.e(error) }
            )
    }
}
