/*
 * Serves as a DisposableEffect result: when the effect is disposed, the timeline listener is
 * detached from its player.
 */
package app.verticalvideo.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class ListenerDisposable(
    private val player: ExoPlayer,
    private val listener: VideoTimelineListener,
) : DisposableEffectResult {
    override fun dispose() {
        player.removeListener(listener)
    }
}
