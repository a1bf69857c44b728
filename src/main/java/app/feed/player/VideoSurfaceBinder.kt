/*
 * Connects players to one video view, tracking the listener-holding Player and the surface-owning
 * ExoPlayer separately. setPlayer and clearPlayer move the listener, while setExoPlayer and
 * clearExoPlayer move the output view through PlayerViewAttacher. Both paths and
 * onVideoSizeChanged feed the aspect ratio of the AspectRatioFrameLayout. The clear methods act
 * only on the instance currently held, so clearing a player that was already replaced does
 * nothing.
 */
package app.feed.player

import android.view.View
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import app.ratio.aspectRatio

internal class VideoSurfaceBinder(
    private val aspectLayout: AspectRatioFrameLayout,
    private val videoOutputView: View,
    private val shutterView: View,
    private val listener: Player.Listener,
    private val defaultAspectRatio: Float?,
) {
    private var currentPlayer: Player? = null
    private var exoPlayer: ExoPlayer? = null

    /**
     * Records which player the current ratio was set for, so the fallback default is applied once
     * per player rather than on every call.
     */
    private var sizedPlayer: Player? = null
    private var aspectRatio: Float? = null

    private fun updateAspectRatio(player: Player) {
        val videoSize = player.videoSize

        // A size the player reports always wins; only when no ratio can be derived from it is the
        // default considered.
        videoSize.aspectRatio()?.let { playerAspectRatio ->
            applyAspectRatio(player, playerAspectRatio)
        } ?: run {
            // Use default aspect ratio if video size is not available and we haven't applied it yet
            // Check sizedPlayer to avoid re-applying it for the same player
            if (sizedPlayer !== player) {
                sizedPlayer = player
                aspectRatio = defaultAspectRatio
                // A null default becomes 0, which AspectRatioFrameLayout treats as no ratio,
                // leaving the view unconstrained.
                aspectLayout.setAspectRatio(defaultAspectRatio ?: 0f)
            }
        }
    }

    private fun applyAspectRatio(player: Player?, aspectRatio: Float?) {
        // A missing ratio leaves both the recorded player and the last applied ratio untouched.
        aspectRatio ?: return
        sizedPlayer = player
        this.aspectRatio = aspectRatio
        aspectLayout.setAspectRatio(aspectRatio)
    }

    fun setPlayer(player: Player) {
        // Returning early for the same instance keeps the listener from being added twice.
        if (currentPlayer === player) return
        // Stop listening to the player we dropped
        currentPlayer?.removeListener(listener)
        player.addListener(listener)
        currentPlayer = player
        updateAspectRatio(player)
    }

    /**
     * Returns whether a new player was actually attached; false means the same instance was
     * already bound.
     */
    fun setExoPlayer(player: ExoPlayer): Boolean {
        if (exoPlayer === player) return false

        // Detach the output view from the player we dropped
        exoPlayer?.let { exo ->
            PlayerViewAttacher.detachView(exo, videoOutputView)
        }

        // Ensure aspect ratio is applied before attaching the surface
        updateAspectRatio(player)

        PlayerViewAttacher.attachView(player, videoOutputView)
        exoPlayer = player
        return true
    }

    fun clearPlayer(player: Player) {
        if (currentPlayer === player) {
            player.removeListener(listener)
            currentPlayer = null
        }
    }

    fun onVideoSizeChanged(videoSize: VideoSize) {
        // Uses the listener-holding player, not the ExoPlayer, so after clearPlayer the recorded
        // sized player becomes null while the ratio still applies.
        applyAspectRatio(player = currentPlayer, aspectRatio = videoSize.aspectRatio())
    }

    /**
     * Expects one of AspectRatioFrameLayout's resize mode constants.
     */
    fun setResizeMode(resizeMode: Int) {
        aspectLayout.resizeMode = resizeMode
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    fun setShutterVisibility(visibility: Int) {
        shutterView.visibility = visibility
    }

    fun clearExoPlayer(player: ExoPlayer) {
        if (exoPlayer === player) {
            PlayerViewAttacher.detachView(player, videoOutputView)
            exoPlayer = null
        }
    }
}
