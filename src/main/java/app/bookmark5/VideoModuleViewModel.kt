/*
 * Turns a video module model into a single VideoViewProperties value on videoStateFlow, which
 * stays null until bindVideoModule runs. Autoplay needs both the model's flag and the user's
 * preference, and the other visibility and audio flags are derived from it and from the seekbar
 * flag. The resume position for the url is read from the seek cache under the CARD source and
 * attached to the built properties.
 */
package app.bookmark5

import android.widget.ImageView
import app.ads.CustomTargetingHelper
import app.player.BitmapCache
import app.player.CacheSource
import app.player.ExoPlayerFactory
import app.player.UrlPositionCache
import app.player.model.VideoViewProperties
import app.video.module.VideoModuleModel
import app.videoads.VideoPlayedReporter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import jalvero.tordeno.base.service.AudioFocusHandler
import jalvero.tordeno.base.service.PreferenceServiceImpl

/**
 * Only mediaSeekCache and preferenceService are read here. The other public fields are exposed as
 * they are.
 */
class VideoModuleViewModel(
    val mediaSeekCache: UrlPositionCache,
    private val preferenceService: PreferenceServiceImpl,
    val exoPlayerProvider: ExoPlayerFactory,
    val audioService: AudioFocusHandler,
    val videoThumbnailCache: BitmapCache,
    val videoPlayedEventHandler: VideoPlayedReporter,
    val customTargetingHelper: CustomTargetingHelper
) {

  /**
   * Fixed values that do not depend on the bound model.
   */
  val position = 0
  val scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER

  private val videoState = MutableStateFlow<VideoViewProperties?>(value = null)
  val videoStateFlow = videoState.asStateFlow()

  fun bindVideoModule(videoModuleModel: VideoModuleModel) {
    val videoObjectModel = videoModuleModel.videoObjectModel

    val url = videoObjectModel.url

    // Looked up under the same CARD source that the properties later report as mediaSource.
    val resumePosition = mediaSeekCache.getPosition(
        url = url,
        source = CacheSource.CARD
    )

    val autoPlay = videoObjectModel.autoplay && preferenceService.videoAutoPlayEnabledValue
    // Example: seekbar and autoplay on with the preference on give sound indicators shown,
    // controls hidden and audio off. With the preference off, the result is controls shown and
    // audio on, because the seekbar is also on.
    val isStartingPlay = videoObjectModel.showSeekbar && autoPlay
    val isStartingPause = autoPlay.not()
    val isPausedPlay = videoObjectModel.showSeekbar && autoPlay.not()

    // resumePosition is not a constructor argument, so it is set on the new object before the flow
    // value is replaced.
    videoState.value = VideoViewProperties(
        thumbnailUrl = videoObjectModel.thumbnail,
        videoUrl = url,
        videoUid = videoObjectModel.uid,
        startInSecs = videoObjectModel.start,
        displayedDurationInSecs = videoObjectModel.duration,
        autoPlayEnabled = autoPlay,
        seekbarVisible = videoObjectModel.showSeekbar,
        videoControlsVisible = isStartingPause,
        loopVideo = videoObjectModel.loop,
        soundOnAutoPlayAllowed = true,
        soundIndicatorsVisible = isStartingPlay,
        autoPlayIndicatorVisible = false,
        audioEnabled = isPausedPlay,
        videoWidth = videoObjectModel.width,
        videoHeight = videoObjectModel.height,
        adTagUrl = videoObjectModel.adTagUrl,
        mediaSource = CacheSource.CARD
    ).also { videoState -> videoState.resumePosition = resumePosition }
  }
}
