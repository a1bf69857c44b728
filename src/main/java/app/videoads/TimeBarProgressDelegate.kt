/*
 * Keeps a time bar and two text views in step with an ExoPlayer through an update loop that
 * reschedules itself on the main thread. Construction registers one listener object with both the
 * time bar and the player, then runs update once. Each later update cancels the pending run and
 * posts the next one, unless the player is idle or ended. After release, update returns at once.
 */
package app.videoads

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.TimeBar
import app.player.DurationFormatter
import ui.systembars.MainThreadPoster

/**
 * Keeps the time bar, position and duration views in sync with the player
 */
class TimeBarProgressDelegate(
    private val controlPanel: ViewGroup,
    private val player: ExoPlayer,
    private val durationView: TextView,
    private val positionView: TextView,
    private val timeBar: DefaultTimeBar,
    private val onScrubMovedListener: OnScrubMovedListener
) {
    private val scrubListener = ScrubListener()
    /**
     * True only between onScrubStart and onScrubStop. While it is set, only the scrub listener
     * writes positionView, so updates do not overwrite the dragged position.
     */
    private var scrubbing = false
    /**
     * One shared instance, so MainThreadPoster.cancel removes the run that scheduleNextUpdate
     * posted.
     */
    private val updateRunnable = Runnable { update() }

    private var released: Boolean = false

    init {
        timeBar.addListener(scrubListener)
        update()
        player.addListener(scrubListener)
    }

    fun release() {
        released = true
        MainThreadPoster.cancel(updateRunnable)
    }

    fun update() {
        if (released) return

        if (isTimeUnknown()) {
            hideProgress()
        } else {
            showProgress()
        }

        MainThreadPoster.cancel(updateRunnable)

        val playbackState = player.playbackState
        // Idle and ended players are not polled. A later state, timeline, discontinuity or
        // play-when-ready change restarts the loop through the listener.
        if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
            scheduleNextUpdate(player, playbackState)
        }
    }

    private fun hideProgress() {
        timeBar.visibility = View.GONE
        durationView.text = ""
        if (!scrubbing) {
            positionView.text = ""
        }
    }

    private fun showProgress() {
        timeBar.visibility = View.VISIBLE

        val duration = player.duration
        val positionUs = player.currentPosition

        timeBar.setDuration(duration)
        timeBar.setPosition(positionUs)
        timeBar.setBufferedPosition(player.bufferedPosition)

        // Positions are in milliseconds and are divided by 1000 with truncation, so 61999 ms is
        // passed as 61.
        durationView.text = DurationFormatter.formatDuration(controlPanel.context, duration / 1000)

        if (!scrubbing) {
            positionView.text = DurationFormatter.formatDuration(controlPanel.context, positionUs / 1000)
        }
    }

    private fun isTimeUnknown(): Boolean {
        // An unknown duration comes back negative, and live items also count as unknown.
        return player.isCurrentMediaItemLive || player.duration < 0
    }

    private fun scheduleNextUpdate(player: ExoPlayer, playbackState: Int) {
        val playWhenReady = player.playWhenReady
        val positionUpdateIntervalMs = 1000
        val playbackSpeed = player.playbackParameters.speed

        val delayMs: Long
        if (playWhenReady && playbackState == Player.STATE_READY) {
            if (playbackSpeed <= 0.1f) {
                delayMs = positionUpdateIntervalMs.toLong()
            } else if (playbackSpeed <= 5.0f) {
                // At speed 1 the period is 1000 ms. At position 2300 the delay is 700; at 2900 it
                // would be 100, which is below 200, so 1100 is used. At speed 0.5, round(2) gives
                // a 500 ms period, and at 2300 the delay of 200 becomes 400 after dividing by the
                // speed.
                val mediaTimeUpdatePeriodMs = (positionUpdateIntervalMs / Math.max(1, Math.round(1 / playbackSpeed))).toLong()
                var mediaTimeDelayMs = mediaTimeUpdatePeriodMs - player.currentPosition % mediaTimeUpdatePeriodMs
                if (mediaTimeDelayMs < (mediaTimeUpdatePeriodMs / 5)) {
                    mediaTimeDelayMs += mediaTimeUpdatePeriodMs
                }

                delayMs = if (playbackSpeed == 1.0f) {
                    mediaTimeDelayMs
                } else {
                    (mediaTimeDelayMs / playbackSpeed).toLong()
                }
            } else {
                delayMs = 200L
            }
        } else {
            delayMs = positionUpdateIntervalMs.toLong()
        }

        // Only half the computed delay is posted, so the 700 ms example runs after 350 ms and a
        // paused player is polled every 500 ms.
        MainThreadPoster.postDelayed(updateRunnable, delayMs.toFloat().div(2).toLong())
    }

    private inner class ScrubListener : Player.Listener, TimeBar.OnScrubListener {
        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            update()
        }

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            update()
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            update()
        }

        override fun onScrubStart(timeBar: TimeBar, position: Long) {
            scrubbing = true
            onScrubMovedListener.onScrubMoved()
        }

        override fun onScrubMove(timeBar: TimeBar, position: Long) {
            positionView.text = DurationFormatter.formatDuration(
                controlPanel.context, (position / 1000)
            )
            onScrubMovedListener.onScrubMoved()
        }

        override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
            scrubbing = false
            if (!canceled) {
                // On a canceled scrub playback stays where it was, and positionView keeps the
                // scrubbed text until the next update.
                player.seekTo(position)
            }
            onScrubMovedListener.onScrubMoved()
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            update()
        }
    }

    /**
     * Called on scrub start, on every move and on stop, canceled or not.
     */
    interface OnScrubMovedListener {
        fun onScrubMoved()
    }
}
