/*
 * Passes each app event from a banner view to AdCallbacks, resolving the event name to a callback
 * type first.
 */
package app.ads

import com.google.android.gms.ads.admanager.AppEventListener

internal class AppEventForwarder(private val adCallbacks: AdCallbacks) : AppEventListener {
    override fun onAppEvent(name: String, info: String) {
        adCallbacks.dispatchCallback(name.findCallbackType(), info)
    }
}
