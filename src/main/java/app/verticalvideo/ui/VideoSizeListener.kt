/*
 * Forwards each video size change to the callback as an aspect ratio, dropping changes whose ratio
 * comes back null.
 */
package app.verticalvideo.ui

import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import app.ratio.aspectRatio

internal class VideoSizeListener(private val onVideoAspectRatioKnown: (Float) -> Unit) : Player.Listener {
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        videoSize.aspectRatio().run {
            if (this != null) {
                onVideoAspectRatioKnown(this)
            }
        }
    }
}
