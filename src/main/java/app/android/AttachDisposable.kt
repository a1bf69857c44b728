/*
 * Unregisters an attach-state listener from its view when the owning Compose effect is disposed.
 */
package app.android

import android.view.View
import androidx.compose.runtime.DisposableEffectResult

internal class AttachDisposable(
    private val view: View,
    private val listener: AttachStateListener
) : DisposableEffectResult {
    override fun dispose() {
        view.removeOnAttachStateChangeListener(listener)
    }
}
