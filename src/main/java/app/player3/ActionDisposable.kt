/*
 * Compose effect cleanup that runs the supplied action when disposed.
 */
package app.player3

import androidx.compose.runtime.DisposableEffectResult

class ActionDisposable(
    private val action: () -> Unit
) : DisposableEffectResult {
    override fun dispose() = action()
}
