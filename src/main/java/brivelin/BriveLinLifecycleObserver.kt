/*
 * Sends true to the callback on resume and false on pause; every other lifecycle event falls to
 * the interface's default methods.
 */
package brivelin

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class BriveLinLifecycleObserver(
    private val onVisibilityChanged: (Boolean) -> Unit,
) : DefaultLifecycleObserver {
    override fun onPause(owner: LifecycleOwner) {
        onVisibilityChanged(false)
    }

    override fun onResume(owner: LifecycleOwner) {
        onVisibilityChanged(true)
    }
}
