package app.verticalvideo

import androidx.lifecycle.ViewModel
import kotlin.math.floor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.VideoPlayedEvent
import jalvero.tordeno.base.VideoStopEvent
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper
import jalvero.tordeno.base.service.VerticalVideoInformationScreenConfigurationDO
import app.sharing.SharingModel
import showcase.FeatureFlagChecker
import verticalvideo.VerticalVideoRoute
import videoinfo.VideoInfoScreenFilter

public class VerticalVideoViewModel(
    videos: List<VerticalVideoRoute.VerticalVideoScreen>,
    initialVideoIndex: Int,
    remoteConfig: RemoteConfigurationValuesHelper,
    private val navigationDirector: AppEventBus,
    private val enabledFeatureConfigurationUseCase: FeatureFlagChecker,
    showInformationScreen: Boolean,
) : ViewModel() {

    /**
     * When showInformationScreen is false the information item gets a null configuration. Indices
     * from the UI, including initialVideoIndex and openVideo's index, refer to this list rather
     * than to videos.
     */
    private val videoItems = VideoInfoScreenFilter().prependInformationItem(
        videos,
        if (showInformationScreen) remoteConfig.verticalVideoInformationScreen else null,
    )

    public data class VerticalVideoState(
        public val videos: List<VerticalVideoRoute>,
        public val initialVideoIndex: Int,
        public val currentVideoUrl: String,      // URL of the active video
        public val userMuted: Boolean,           // Global mute state
        public val states: Map<String, VideoState>,
    ) {
    }

    public data class VideoState(
        // User's explicit play/pause intent
        public val userPaused: Boolean,

        // What player is actually doing (updated by callbacks)
        public val isActuallyPlaying: Boolean,

        // Whether the player is actually muted
        public val isActuallyMuted: Boolean,

        // Meta information
        public val title: String?,
        public val isSharingAvailable: Boolean = false,

        public val sharing: SharingModel? = null,
    )

    private val mutableState = MutableStateFlow(
        VerticalVideoState(
            videos = videoItems,
            initialVideoIndex = initialVideoIndex,
            currentVideoUrl = videoItems.getOrNull(initialVideoIndex)
                ?.let { it as? VerticalVideoRoute.VerticalVideoScreen }
                ?.verticalVideo
                ?.media
                ?.url
                ?.takeIf { it.isNotBlank() }
                .orEmpty(),

            userMuted = false,
            states = videos
                .mapNotNull {
                    // States are keyed by URL, so a video without a usable URL has no entry and
                    // every per-video update for it is ignored. If two videos share a URL, toMap
                    // keeps the last one.
                    val url = it.verticalVideo.media?.url?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
                    url to VideoState(
                        userPaused = false,
                        isActuallyPlaying = false,
                        isActuallyMuted = false,
                        title = it.verticalVideo.title,
                        isSharingAvailable = it.verticalVideo.sharing != null && enabledFeatureConfigurationUseCase.isWidgetsEnabled(),
                        sharing = it.verticalVideo.sharing,
                    )
                }.toMap()
        )
    )

    public val state: StateFlow<VerticalVideoState> = mutableState.asStateFlow()

    public val configuration: VerticalVideoInformationScreenConfigurationDO? = remoteConfig.verticalVideoInformationScreen?.configuration

    /**
     * An unknown URL is a no-op. The state is only re-emitted when the update actually changes
     * something.
     */
    private fun updateVideoState(videoUrl: String, update: (VideoState) -> VideoState) {
        val currentState = mutableState.value
        val oldState = currentState.states[videoUrl] ?: return
        val newState = update(oldState)
        if (newState != oldState) {
            mutableState.value = currentState.copy(
                states = currentState.states + (videoUrl to newState)
            )
        }
    }

    /**
     * For example, position 1500 and duration 4000 give 37.5, which is floored to "37". A zero
     * duration returns "0" instead of dividing by zero.
     */
    private fun formatProgressPercent(position: Long, duration: Long): String {
        if (duration == 0L) {
            return "0"
        } else {
            return floor(position / duration.toDouble() * 100).toInt().toString()
        }
    }

    private fun sendPlayedEvent(videoUrl: String, autoPlay: Boolean = false) {
        navigationDirector.emitVideoPlayed(
            VideoPlayedEvent(
                articleId = "",
                videoUrl = videoUrl,
                videoUid = findVideoTitle(videoUrl),
                isFullScreen = true,
                isAutoplay = autoPlay,
            ),
        )
    }

    private fun sendStopEvent(videoUrl: String, progress: String) {
        navigationDirector.emitVideoStop(
            VideoStopEvent(
                articleId = "",
                videoUrl = videoUrl,
                videoUid = findVideoTitle(videoUrl),
                percentage = progress,
            ),
        )
    }

    private fun openVideo(index: Int) {
        // This throws if the index is outside videos. An information screen is always reported at
        // carousel position 0.
        when (val video = mutableState.value.videos[index]) {
            is VerticalVideoRoute.VerticalVideoScreen -> navigationDirector.emitVerticalVideoShownAfterSwipe(
                video.carouselId,
                video.carouselPosition,
            )
            is VerticalVideoRoute.VerticalVideoInformationScreen -> navigationDirector.emitVerticalVideoShownAfterSwipe(
                video.carouselId,
                0
            )
        }
    }

    public fun resetAndOpen(index: Int) {
        // Clearing the current URL makes the next onVideoSwiped treat whichever video it gets as
        // newly current, so that video's pause intent is reset.
        mutableState.value = mutableState.value.copy(
            currentVideoUrl = ""
        )
        navigationDirector.emitVerticalVideoInformationScreen()
        openVideo(index)
    }

    public fun getSharingInfo(videoUrl: String): SharingModel? =
        mutableState.value.states[videoUrl]?.sharing

    /**
     * Returns the media id of the video with the given URL, or an empty string if not found.
     *
     * Used in the played and stop events.
     */
    private fun findVideoTitle(videoUrl: String): String {
        return mutableState.value.videos.filterIsInstance<VerticalVideoRoute.VerticalVideoScreen>()
            .firstOrNull { it.verticalVideo.media?.url == videoUrl }
            ?.verticalVideo?.media?.uid
            ?: ""
    }

    public fun onVideoMuteRequested(videoUrl: String, shouldMute: Boolean) {
        val currentState = mutableState.value
        // The global mute overrides the request, so a video can only be unmuted when userMuted is
        // false.
        val actuallyMuted = currentState.userMuted || shouldMute
        updateVideoState(videoUrl) {
            it.copy(isActuallyMuted = actuallyMuted)
        }
    }

    /**
     * Handles video progress updates from the player.
     *
     * Updates playing state and triggers analytics events when playback starts/stops.
     * Events are only sent once the position is past 2000.
     *
     * @param videoUrl The video's URL
     * @param isPlaying Whether the player is currently playing
     * @param trackingEnabled Whether analytics tracking is enabled for this video
     */
    public fun onVideoProgress(
        videoUrl: String,
        isPlaying: Boolean,
        position: Long,
        duration: Long,
        trackingEnabled: Boolean
    ) {
        // The playing state is recorded on every call, whatever the tracking flag or position.
        updateVideoState(videoUrl) {
            it.copy(isActuallyPlaying = isPlaying)
        }
        val progress = formatProgressPercent(position, duration)
        val trackingThreshold = 2000L

        // This fires on every qualifying progress call, not once per playback. Progress is only
        // used by the stop event.
        if (trackingEnabled && position > trackingThreshold) {
            when {
                isPlaying -> sendPlayedEvent(videoUrl)
                else -> sendStopEvent(videoUrl, progress)
            }
        }
    }

    /**
     * Toggles the global mute state and applies it to the given video.
     *
     * @param videoUrl The video's URL
     */
    public fun onPlayPauseToggled(videoUrl: String) {
        val currentState = mutableState.value
        val videoState = currentState.states[videoUrl] ?: return

        // Toggle mute
        val actuallyMuted = !currentState.userMuted


        // Update state
        mutableState.value = currentState.copy(
            userMuted = actuallyMuted,
            states = currentState.states + (videoUrl to videoState.copy(
                isActuallyMuted = actuallyMuted,
            ))
        )
    }

    /**
     * Toggles the user's play/pause intent for the given video.
     *
     * @param videoUrl The video's URL
     */
    public fun onVideoVisible(videoUrl: String) {
        val videoState = state.value.states[videoUrl] ?: return
        // The toggle is based on the value read above, not the one passed to the lambda.
        updateVideoState(videoUrl) { it.copy(userPaused = !videoState.userPaused) }
    }

    /**
     * Makes the given video the current one, applies the global mute state to it,
     * sends the played event and opens the video at the given index.
     *
     * The pause intent is kept only if the video was already the current one.
     *
     * @param videoUrl The video's URL
     */
    public fun onVideoSwiped(videoUrl: String, index: Int, autoplay: Boolean) {
        val currentState = mutableState.value
        val videoState = currentState.states[videoUrl] ?: return

        // The pause intent is reset unless this video was already current, and the video takes on
        // the global mute.
        mutableState.value = currentState.copy(
            currentVideoUrl = videoUrl,
            states = currentState.states + (videoUrl to videoState.copy(
                userPaused = if (currentState.currentVideoUrl == videoUrl) videoState.userPaused else false,
                isActuallyMuted = currentState.userMuted
            ))
        )

        // The played event is sent before the shown-after-swipe event from openVideo.
        sendPlayedEvent(videoUrl, autoplay)
        openVideo(index)
    }

    private companion object {
    }
}
