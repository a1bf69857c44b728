/*
 * Returned from a DisposableEffect, so that disposing the effect removes the observer from the
 * same lifecycle and pause and resume callbacks stop.
 */
package brivelin

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

internal class LifecycleObserverHandle(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleObserver: BriveLinLifecycleObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
    }
}
