/*
 * Keeps the timeline's shared Compose states in step with player callbacks. While flagState is set
 * during a drag, both callbacks update only playingState, so the dragged position is not
 * overwritten. Otherwise they resync duration, position and playing state from the player.
 */
package app.verticalvideo.ui

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

class VideoTimelineListener(
    private val player: ExoPlayer,
    private val flagState: MutableState<Boolean>,
    private val durationState: MutableLongState,
    private val positionState: MutableLongState,
    private val playingState: MutableState<Boolean>,
) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        setFlagState(playingState, isPlaying)
        if (!getFlagState(flagState)) {
            syncPlayerState(player, durationState, positionState, playingState)
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (getFlagState(flagState)) {
            setFlagState(playingState, player.isPlaying)
            return
        }
        syncPlayerState(player, durationState, positionState, playingState)
    }
}
