/*
 * Builds a full-size video container: an aspect-ratio frame holding a SurfaceView or TextureView,
 * with a black shutter view stacked above it. A player listener hides the shutter once the first
 * frame renders and shows it again on a playback error or, if enabled, while buffering. Video size
 * changes are passed to a VideoSurfaceBinder, which is kept as the view's tag.
 */
package app.feed.player

import android.content.Context
import android.view.Gravity
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import androidx.media3.common.PlaybackException
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.common.VideoSize
import androidx.media3.common.Player
import androidx.core.content.ContextCompat

/**
 * Custom view for video, which contains a TextureView or SurfaceView, and a View for the
 * player shutter.
 */
class VideoSurfaceView(
    context: Context,
    resizeMode: Int,
    show_on_buffering: Boolean = true,
    should_use_surface_view: Boolean = false,
    default_aspect_ratio: Float? = null,
) : FrameLayout(context) {

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        val aspectRatioFrameLayout = AspectRatioFrameLayout(context)
        aspectRatioFrameLayout.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        ).apply {
            gravity = Gravity.CENTER
        }
        aspectRatioFrameLayout.resizeMode = resizeMode

        // TextureView is the default; SurfaceView is used only when should_use_surface_view is
        // true.
        val videoView = if (should_use_surface_view) SurfaceView(context) else TextureView(context)
        videoView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        val shutterView = View(context)
        shutterView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        shutterView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.black))
        // Starts visible so the black cover hides the empty surface until a frame has rendered.
        shutterView.visibility = View.VISIBLE

        aspectRatioFrameLayout.addView(videoView)

        addView(aspectRatioFrameLayout)
        // Added after the frame so it draws on top of the video.
        addView(shutterView)

        // Declared before the listener so the listener can refer to the binder, which is only
        // created after the listener exists.
        lateinit var holder: VideoSurfaceBinder
        val playerListener = object : Player.Listener {
            override fun onRenderedFirstFrame() {
                shutterView.visibility = View.GONE
            }

            override fun onPlayerError(error: PlaybackException) {
                shutterView.visibility = View.VISIBLE
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                // 2 is the player's buffering state
                if (show_on_buffering && playbackState == 2) {
                    shutterView.visibility = View.VISIBLE
                }
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {
                holder.onVideoSizeChanged(videoSize)
            }
        }
        holder =
            VideoSurfaceBinder(
                aspectRatioFrameLayout, videoView, shutterView,
                playerListener,
                default_aspect_ratio)
        tag = holder
    }
}
