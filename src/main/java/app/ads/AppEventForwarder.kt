package app.ads

import wh.e_2

/**
 * Forwards each app event by name to adCallbacks, passing its info string through unchanged.
 */
internal class AppEventForwarder(private val adCallbacks: AdCallbacks) : e_2 {
    override fun onAppEvent(name: String, info: String) {
        adCallbacks.dispatchCallback(name.findCallbackType(), info)
    }
}
