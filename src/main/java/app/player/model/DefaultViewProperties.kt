package app.player.model

import app.player.CacheSource

/**
 * The properties a video container gets when none were kept: no video, and the builder's defaults.
 */
object DefaultViewProperties {

    fun create() = VideoViewProperties(
        thumbnailUrl = "",
        videoUrl = "",
        videoUid = "",
        startInSecs = 0,
        displayedDurationInSecs = Long.MIN_VALUE,
        autoPlayEnabled = false,
        seekbarVisible = true,
        videoControlsVisible = false,
        loopVideo = false,
        soundOnAutoPlayAllowed = false,
        soundIndicatorsVisible = false,
        autoPlayIndicatorVisible = false,
        audioEnabled = false,
        videoWidth = 0,
        videoHeight = 0,
        adTagUrl = null,
        mediaSource = CacheSource.IRRELEVANT
    )
}
