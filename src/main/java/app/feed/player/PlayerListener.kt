/*
 * Player listener that keeps the Compose state it shares with VideoPlayer in step with playback
 * events. While isPlaying marks a pending start outside PLAY mode, it starts the player once it is
 * ready and pauses it at the first rendered frame. A first frame or an error clears isPlaying and
 * playCount, which also stops the retry effect.
 */
package app.feed.player

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

class PlayerListener(
    private val isPlaying: MutableState<Boolean>,
    private val playerAction: MutableState<PlaybackState>,
    private val player: ExoPlayer,
    private val playCount: MutableIntState
) : Player.Listener {
    override fun onRenderedFirstFrame() {
        if (isPlaying.value && playerAction.value != PlaybackState.PLAY) {
            player.pause()
        }
        isPlaying.value = false
        playCount.intValue = 0
    }

    override fun onPlayerError(error: PlaybackException) {
        isPlaying.value = false
        playCount.intValue = 0
    }

    override fun onPlaybackStateChanged(state: Int) {
        // Covers the case where the update block ran before the player was ready, so it could not
        // call play itself.
        if (state == Player.STATE_READY && isPlaying.value && playerAction.value != PlaybackState.PLAY) {
            player.play()
        }
    }
}
