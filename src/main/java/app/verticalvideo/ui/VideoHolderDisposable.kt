/*
 * On disposal, detaches the stored surface binder from the given player through both clear calls,
 * skipping them if no binder was stored, and always empties the shared state.
 */
package app.verticalvideo.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import app.feed.player.VideoSurfaceBinder as ExoPlayerHolder

internal class VideoHolderDisposable(
    private val state: MutableState<ExoPlayerHolder?>,
    private val player: ExoPlayer,
) : DisposableEffectResult {
    override fun dispose() {
        val holder = state.value
        if (holder != null) holder.clearPlayer(player)
        if (holder != null) holder.clearExoPlayer(player)
        state.value = null
    }
}
