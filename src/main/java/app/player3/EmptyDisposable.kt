/*
 * Compose effect cleanup whose dispose does nothing.
 */
package app.player3

import androidx.compose.runtime.DisposableEffectResult

class EmptyDisposable : DisposableEffectResult {
    override fun dispose() = Unit
}
