/*
 * Holds mutable playback flags for one video view. reset clears the play, fullscreen, loaded and
 * ended flags, turns autoplay back on, and sets position to the properties' resumePosition rather
 * than zero.
 */
package app.videoads

import app.player.model.VideoViewProperties
import logging.Logger

class VideoViewState {
    var position: Long = 0

    var playState: Boolean = false

    var isAutoplay: Boolean = true

    var isFullscreen: Boolean = false
    var isLoaded: Boolean = false
    var isEnded: Boolean = false

    fun reset(videoViewProperties: VideoViewProperties) {
        Logger.debug("reset()")
        playState = false
        isFullscreen = false
        position = videoViewProperties.resumePosition
        isEnded = false
        isLoaded = false
        // Allow autoplay again
        isAutoplay = true
    }
}
