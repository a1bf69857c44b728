/*
 * Flow collector that pauses the player whenever a false visibility value arrives. It then sets
 * the playback flag true, the mute flag false and the auto-play flag false. A true value changes
 * nothing.
 */
package app.player3

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.flow.FlowCollector

class PlayerPauseCollector(
    private val player: ExoPlayer,
    private val playbackFlagState: MutableState<Boolean>,
    private val muteState: MutableState<Boolean>,
    private val autoPlayState: MutableState<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        handleVisibility(value)
    }

    private suspend fun handleVisibility(isVisible: Boolean) {
        if (!isVisible) {
            player.apply {
                playWhenReady = false
                pause()
            }
            writePlaybackFlag(playbackFlagState, true)
            writeMuteFlag(muteState, false)
            writeFlagPublic(autoPlayState, false)
        }
    }
}
