/*
 * Undoes the player wiring that VideoPlayer sets up once its DisposableEffect leaves or its key
 * changes: it removes the listener, then calls clearPlayer and clearExoPlayer on the last recorded
 * holder, if there is one.
 */
package app.feed.player

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import app.feed.player.VideoSurfaceBinder as ExoPlayerHolder

internal class PlayerEffectHandle(
    private val player: ExoPlayer,
    private val listener: PlayerListener,
    private val showShutter: MutableState<ExoPlayerHolder?>
) : DisposableEffectResult {
    override fun dispose() {
        player.removeListener(listener)
        showShutter.value?.clearPlayer(player)
        showShutter.value?.clearExoPlayer(player)
    }
}
