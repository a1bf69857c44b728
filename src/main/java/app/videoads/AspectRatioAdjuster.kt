package app.videoads

import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.ui.AspectRatioFrameLayout

/**
 * Listens to video size changes to adjust the [AspectRatioFrameLayout]'s aspect ratio.
 */
class AspectRatioAdjuster : Player.Listener {
    
    var aspectRatioFrameLayout: AspectRatioFrameLayout? = null
        set(value) {
            field = value
            value?.let { frame ->
                // Apply last known video aspect ratio when view is attached
                if (videoAspectRatio > 0) {
                    frame.setAspectRatio(videoAspectRatio)
                }
            }
        }
    
    /**
     * -1 means no video size has been seen yet, so the setter only applies a positive ratio.
     */
    private var videoAspectRatio: Float = -1f
    
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        val videoWidth = videoSize.width
        val videoHeight = videoSize.height
        val videoPixelWidthHeightRatio = videoSize.pixelWidthHeightRatio

        // A 1920x1080 video with pixel ratio 1.0 gives about 1.78. A zero height falls back to 1.0
        // instead of dividing by zero.
        val aspectRatio =
            if (videoHeight == 0) 1.0f
            else (videoWidth.toFloat() * videoPixelWidthHeightRatio) / videoHeight

        // Remember aspect ratio
        videoAspectRatio = aspectRatio

        // Apply immediately if frame is attached
        aspectRatioFrameLayout?.setAspectRatio(aspectRatio)
    }
}
