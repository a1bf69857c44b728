/*
 * Compose effect cleanup with an empty dispose body.
 */
package app.player3

import androidx.compose.runtime.DisposableEffectResult

class NoOpDisposable : DisposableEffectResult {
    override fun dispose() {
        // No-op
    }
}
