/*
 * Turns a signature video module into the player settings that views observe through
 * playerStateFlow. bind stores the model, looks up a saved playback position and derives autoplay.
 * It then publishes one VideoViewProperties and passes the text part to the shared text view
 * model. Each bind replaces the flow value, so observers only see the latest module.
 */
package app.signature2

import android.widget.ImageView
import app.player.BitmapCache
import app.player.CacheSource
import app.player.ExoPlayerFactory
import app.player.UrlPositionCache
import app.ads.CustomTargetingHelper
import app.signature.SignatureVideoModuleModel
import app.videoads.VideoPlayedReporter
import app.player.model.VideoViewProperties
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import jalvero.tordeno.base.service.AudioFocusHandler
import jalvero.tordeno.base.service.PreferenceServiceImpl

class VideoModulePresenter(
    val signatureTextVM: SignatureTextViewModel,
    val mediaSeekCache: UrlPositionCache,
    val preferenceService: PreferenceServiceImpl,
    val exoPlayerProvider: ExoPlayerFactory,
    val audioService: AudioFocusHandler,
    val videoThumbnailCache: BitmapCache,
    val videoPlayedEventHandler: VideoPlayedReporter,
    val customTargetingHelper: CustomTargetingHelper
) {
    var currentIndex: Int = 0
        private set

    /**
     * Starts as null so observers can tell that no module has been bound yet.
     */
    private val playerState = MutableStateFlow<VideoViewProperties?>(null)
    val playerStateFlow: StateFlow<VideoViewProperties?> = playerState.asStateFlow()
    val scaleType = ImageView.ScaleType.CENTER_CROP

    lateinit var model: SignatureVideoModuleModel

     fun bind(
        videoModuleModel: SignatureVideoModuleModel
    ) {
        model = videoModuleModel
        var signatureVideoObjectModel = videoModuleModel.videoObjectModel

        // The position is looked up under the CARD source, the same source the properties carry as
        // mediaSource, and is set on the properties after they are built.
        val resumePosition = mediaSeekCache.getPosition(
            signatureVideoObjectModel.videoUrl,
            CacheSource.CARD
        )
        // Autoplay needs both the module's sound-on-autoplay flag and the user's preference; e.g.
        // true and false gives false, which in turn makes the video controls visible.
        val autoPlay = signatureVideoObjectModel.soundOnAutoPlayAllowed && preferenceService.videoAutoPlayEnabledValue
        // Sound indicators need a visible seekbar and autoplay, while audio starts enabled only
        // with a visible seekbar and no autoplay, so the two are never both true.
        playerState.value = VideoViewProperties(
            thumbnailUrl = signatureVideoObjectModel.thumbnailUrl,
            videoUrl = signatureVideoObjectModel.videoUrl,
            videoUid = signatureVideoObjectModel.videoUid,
            startInSecs = signatureVideoObjectModel.startInSecs,
            displayedDurationInSecs = signatureVideoObjectModel.displayedDurationInSecs,
            autoPlayEnabled = autoPlay,
            seekbarVisible = signatureVideoObjectModel.seekbarVisible,
            videoControlsVisible = !autoPlay,
            soundOnAutoPlayAllowed = signatureVideoObjectModel.soundOnAutoPlayAllowed,
            soundIndicatorsVisible = signatureVideoObjectModel.seekbarVisible and autoPlay,
            autoPlayIndicatorVisible = false,
            audioEnabled = signatureVideoObjectModel.seekbarVisible and !autoPlay,
            videoWidth = signatureVideoObjectModel.videoWidth,
            videoHeight = signatureVideoObjectModel.videoHeight,
            adTagUrl = signatureVideoObjectModel.adTagUrl,
            mediaSource = CacheSource.CARD,
            loopVideo = signatureVideoObjectModel.loopVideo
        ).apply { this.resumePosition = resumePosition }

        signatureTextVM.updateModel(videoModuleModel.textModuleModel)
    }
}
