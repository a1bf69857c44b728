/*
 * Player listener for one video that keeps Compose state in step with an ExoPlayer. Apart from
 * flagState on the first frame and the updatePlaybackStatePublic calls, callbacks act only while
 * readPagerStateFlag(pagerRef) is true. Within that check, the first frame and playing set the
 * mute flag, and suppression changes pause and resume through userSeekState. Volume changes report
 * muting to a callback, and an ended state scrolls the playlist pager to the next page.
 * onIsPlayingChanged and onPlaybackStateChanged call updatePlaybackStatePublic with the shared
 * flags whether or not that check passes.
 */
package app.player3

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.compose.ui.node.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PlayerListener(
    private val flagState: MutableState<Boolean>,
    private val pagerRef: State<Boolean>,
    private val muteState: MutableState<Boolean>,
    private val autoPlayState: MutableState<Boolean>,
    private val playerRef: State<Boolean>,
    private val player: ExoPlayer,
    private val scope: CoroutineScope,
    private val pagerState: MutableIntState,
    private val playlistPager: PagerState,
    private val onPlaylistChanged: (Boolean) -> Unit,
    private val videoUrl: String,
    private val playbackRef: State<*>,
    private val callbackRef: State<(String, Boolean) -> Unit>,
    private val userSeekState: Ref<Boolean>,
    private val muteRef: State<Boolean>
) : Player.Listener {
    override fun onRenderedFirstFrame() {
        // Written before the check, so the flag is set even when pagerRef reads false.
        writeFlagPublic(flagState, true)
        if (readPagerStateFlag(pagerRef)) {
            writeMuteFlag(muteState, true)
            autoPlayOnResumePublic(pagerRef, autoPlayState, playerRef)
        }
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
        if (!readPagerStateFlag(pagerRef)) return
        // 1: suppressed by transient audio focus loss, 0: no suppression
        if (playbackSuppressionReason == 1) {
            // Marks the interruption so the next change to no suppression may resume playback.
            userSeekState.value = true
            return
        }
        if (playbackSuppressionReason == 0) {
            // Resume needs userSeekState.value to be true and muteRef not muted; value = false runs
            // whatever the outcome.
            val shouldResume = userSeekState.value == true
            userSeekState.value = false
            if (shouldResume && !isMutedPublic(muteRef)) {
                player.playWhenReady = true
                player.play()
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (readPagerStateFlag(pagerRef)) {
            if (isPlaying) {
                writeMuteFlag(muteState, true)
            }
            // Reports url, playing state, position, duration and whether muteState reads true;
            // position and duration are read at callback time.
            getPlaybackState(playbackRef).onPlaybackChanged(
                videoUrl,
                isPlaying,
                player.currentPosition,
                player.duration,
                isFlagPublicTrue(muteState)
            )
        }
        updatePlaybackStatePublic(
            player,
            flagState,
            pagerRef,
            muteState,
            autoPlayState,
            playerRef
        )
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (readPagerStateFlag(pagerRef)) {
            // The raw playback state value is passed to scrollPagerToIndex as the index.
            scrollPagerToIndex(pagerState, playbackState)
            // 3: ready
            if (playbackState == 3 && player.isPlaying) {
                writeMuteFlag(muteState, true)
            }
        }
        updatePlaybackStatePublic(
            player,
            flagState,
            pagerRef,
            muteState,
            autoPlayState,
            playerRef
        )
        // 4: ended, move on to the next page
        if (playbackState == 4 && readPagerStateFlag(pagerRef)) {
            // Pages are read when the coroutine runs; on page 2 of 3, nextPage is 3, hasNext is
            // false and nothing scrolls.
            scope.launch {
                val nextPage = playlistPager.currentPage + 1
                val hasNext = nextPage < playlistPager.pageCount
                if (hasNext) {
                    // onPlaylistChanged(true) fires before the animated scroll starts.
                    onPlaylistChanged(true)
                    playlistPager.animateScrollToPage(nextPage)
                }
            }
        }
    }

    override fun onVolumeChanged(volume: Float) {
        if (!readPagerStateFlag(pagerRef)) return
        val listener = getPlayerCallback(callbackRef)
        // The video counts as muted only when volume is exactly 0f, so 0.01f passes false.
        listener(videoUrl, volume == 0f)
    }
}
