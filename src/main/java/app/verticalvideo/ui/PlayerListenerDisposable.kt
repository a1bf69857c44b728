/*
 * Removes a player listener when the Compose effect that added it leaves composition or restarts
 * for a new key.
 */
package app.verticalvideo.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

internal class PlayerListenerDisposable(
    private val player: ExoPlayer,
    private val listener: VideoSizeListener,
) : DisposableEffectResult {
    override fun dispose() {
        player.removeListener(listener)
    }
}
