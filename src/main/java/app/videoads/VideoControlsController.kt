/*
 * Shows and hides a video's control panel and fullscreen button container, and owns the delegate
 * that keeps the time bar current. bindViews must run first: it looks up the views, wires a
 * debounced click on the container, hides the panel and sets initialized, which bindPlayer and
 * showControls check. bindPlayer moves the shared listener to a new player and replaces the
 * delegate. A single runnable hides the controls five seconds after they are shown.
 */
package app.videoads

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.TimeBar
import clicks.DebouncedClickListener
import jalvero.tordeno.media.video.ui.VideoViewContainerFrameLayout
import resources.ResourceIds
import ui.systembars.MainThreadPoster

/**
 * Self-contained controller for handling the video playback progress
 */
class VideoControlsController(
    private val videoUiDelegate: VideoOverlayViews
) {
    private lateinit var progressDelegateFactory: TimeBarProgressDelegateFactory

    private var progressDelegate: TimeBarProgressDelegate? = null
    private lateinit var videoControlPanel: ViewGroup
    private var initialized = false

    private lateinit var positionView: TextView
    private lateinit var durationView: TextView
    private lateinit var timeBar: DefaultTimeBar
    /**
     * Assigned outside bindViews. The click, show and hide paths all read it, so it must be set
     * before any of them runs.
     */
    lateinit var fullscreenButtonContainer: LinearLayout

    private var exoPlayer: ExoPlayer? = null
    /**
     * The same instance listens to the time bar and to the bound player, so it can be removed from
     * the previous player.
     */
    private val playerListener = ControlsListener()

    /**
     * Kept as one instance so cancel removes exactly the pending auto-hide.
     */
    private val hideControlsRunnable = Runnable { hideControls() }

    /**
     * When false, showControls fades the panel out and hides the sound button, but the fullscreen
     * button container still appears.
     */
    var controlsEnabled: Boolean = true

    fun bindViews(
        videoContainer: VideoViewContainerFrameLayout,
        videoControlPanel: ViewGroup,
        videoProgressDelegateFactory: TimeBarProgressDelegateFactory
    ) {
        this.videoControlPanel = videoControlPanel
        this.progressDelegateFactory = videoProgressDelegateFactory

        positionView = videoControlPanel.findViewById(ResourceIds.position)
        timeBar = videoControlPanel.findViewById(ResourceIds.timeBar)
        durationView = videoControlPanel.findViewById(ResourceIds.duration)

        videoContainer.setOnClickListener(DebouncedClickListener(object : DebouncedClickListener.Callback {
            override fun onClick(v: View) {
                onVideoContainerClick(videoContainer)
            }
        }))

        timeBar.addListener(playerListener)

        // Controls start hidden
        hideControlPanel()
        initialized = true
    }

    /**
     * Attaches the player and replaces the progress delegate
     */
    fun bindPlayer(
        exoPlayer: ExoPlayer,
        onScrubMovedListener: TimeBarProgressDelegate.OnScrubMovedListener
    ) {
        if (!initialized)
            return
        // Detaches from the previous player before swapping, so its events stop reaching this
        // controller.
        this.exoPlayer?.removeListener(playerListener)
        this.exoPlayer = exoPlayer
        exoPlayer.addListener(playerListener)
        // Releasing first stops the old delegate's update loop before a new one starts on the same
        // views.
        progressDelegate?.release()
        progressDelegate = progressDelegateFactory.createProgressDelegate(
            videoControlPanel,
            exoPlayer,
            durationView,
            positionView,
            timeBar,
            onScrubMovedListener
        )
    }

    /**
     * As soon as the video is released we stop monitoring the state
     */
    fun release() {
        progressDelegate?.release()
        exoPlayer?.removeListener(playerListener)
        exoPlayer = null
    }

    /**
     * Hide the controls if they are already visible
     */
    fun hideControlPanel() {
        // Guarded so it can run before bindViews. It hides the panel at once, without animating.
        if (this::videoControlPanel.isInitialized) {
            videoControlPanel.visibility = View.GONE
        }
    }

    /**
     * Toggle the controls when the video container is clicked
     */
    fun onVideoContainerClick(
        videoContainer: VideoViewContainerFrameLayout
    ) {
        // The fullscreen container's visibility stands for whether the controls are showing,
        // because showControls always makes it visible.
        if (fullscreenButtonContainer.visibility == View.VISIBLE) {
            hideControls()
        } else {
            showControls(
                keepVisible = false,
                canShowControls = videoContainer.videoController.canShowControls()
            )
        }
    }

    /**
     * Hide the controls with an animation
     */
    fun hideControls() {
        // Unlike showControls, this has no initialized check, so calling it before bindViews
        // throws on the lateinit panel.
        videoControlPanel.animate().alpha(0f).withEndAction {
            videoControlPanel.visibility = View.GONE
        }
        fullscreenButtonContainer.animate().alpha(0f).withEndAction {
            fullscreenButtonContainer.visibility = View.GONE
        }
        MainThreadPoster.cancel(hideControlsRunnable)
    }

    /**
     * Show controls with possibility to auto hide
     */
    fun showControls(keepVisible: Boolean, canShowControls: Boolean) {
        if (!initialized) return

        MainThreadPoster.cancel(hideControlsRunnable)

        if (canShowControls && controlsEnabled) {
            videoControlPanel.visibility = View.VISIBLE
            videoControlPanel.alpha = 0f
            videoControlPanel.animate().alpha(1f)
        } else {
            videoControlPanel.animate().alpha(0f).withEndAction {
                videoControlPanel.visibility = View.GONE
            }
        }

        videoUiDelegate.setSoundButtonVisible(controlsEnabled)

        fullscreenButtonContainer.visibility = View.VISIBLE
        fullscreenButtonContainer.alpha = 0f
        fullscreenButtonContainer.animate().alpha(1f)

        // With keepVisible false, the controls hide 5000 ms later unless the timer is reset or
        // cancelled in the meantime.
        if (!keepVisible) {
            resetHideTimer()
        }
    }

    fun resetHideTimer() {
        // Cancels before posting, so this method leaves at most one hide pending.
        MainThreadPoster.cancel(hideControlsRunnable)
        MainThreadPoster.postDelayed(hideControlsRunnable, 5000)
    }

    private inner class ControlsListener : Player.Listener, TimeBar.OnScrubListener, View.OnClickListener {
        override fun onScrubStart(timeBar: TimeBar, position: Long) {
            // Dragging the time bar keeps the controls up, and onScrubStop restarts the full
            // five-second timer.
            MainThreadPoster.cancel(hideControlsRunnable)
        }
        override fun onScrubMove(timeBar: TimeBar, position: Long) {
        }
        override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
            resetHideTimer()
        }
        override fun onClick(view: View) {
            resetHideTimer()
        }
    }
}
