/*
 * Drives one inline video view: it creates or adopts an ExoPlayer, builds a media source from
 * VideoViewProperties, and maps PlaybackStateTracker changes onto the overlay views. bindExoPlayer
 * must run before any playback; playVideo calls it itself whenever no player exists. A NOT_STARTED
 * play builds a source that may be clipped and wrapped in an IMA AdsMediaSource. Other states only
 * toggle playWhenReady. pausePlayer stores the content position in VideoViewState and
 * UrlPositionCache and saves the current frame to BitmapCache, so a later prepare resumes there
 * and the thumbnail shows that frame. initialize must be called before anything else, and
 * setVideoViewProperties before playback, because most methods dereference those fields without
 * checks.
 */
package app.videoads

import android.net.Uri
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.ClippingMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import androidx.media3.ui.AspectRatioFrameLayout
import app.ads.CustomTargetingHelper
import app.analytics2.DrawableIds
import androidx.core.util.Consumer
import app.imageloading.loadImage
import logging.Logger
import app.player.BaseVideoPresenter
import app.player.BitmapCache
import app.player.ExoPlayerFactory
import app.player.MediaSources
import app.player.PlaybackStateTracker
import app.player.PlaybackStateTracker.PlaybackState
import app.player.PlaybackStateTracker.StateListener
import app.player.UrlPositionCache
import app.player.model.VideoViewProperties
import clicks.DebouncedClickListener
import app.videoads.TimeBarProgressDelegate.OnScrubMovedListener
import app.videoui.ResourceIds
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import jalvero.tordeno.base.service.AudioFocusHandler
import jalvero.tordeno.media.video.ui.VideoViewContainerFrameLayout
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Receives tracker transitions through onStateChanged and time-bar scrubs through onScrubMoved. In
 * VideoViewState, playState true means paused (playWhenReady is set to its negation). The logs
 * call isAutoplay "adFinishedPlaying", and it is true when there is no ad tag.
 */
class VideoViewController : BaseVideoPresenter(), StateListener,
    OnScrubMovedListener {
    companion object {
        /**
         * Floors position/duration as a whole percent, for example 45,000 of 60,000 gives "75" and
         * 29,999 of 30,000 gives "99". A zero duration yields "0" rather than dividing by zero.
         */
        private fun formatPercent(position: Long, duration: Long): String =
            if (duration == 0L)
                "0"
            else
                Math.floor(position.toDouble() / duration * 100).toInt().toString()
    }

    /**
     * Assigned only by bindExoPlayer and cleared by releasePlayer2. While it is null, playVideo
     * builds a new player before doing anything else.
     */
    var exoPlayer: ExoPlayer? = null
        private set
    /**
     * Built lazily by playVideo when an ad tag exists. It is released and nulled when the URI or
     * the properties change, and when the player is released.
     */
    var imaAdsLoader: ImaAdsLoader? = null
        private set
    private var videoViewProperties: VideoViewProperties? = null
    private var textureView: TextureView? = null
    /**
     * Set only when bindExoPlayer creates the player itself. An adopted player keeps whatever
     * value was here before, and if that is null, playVideo logs an error instead of preparing.
     */
    private var dataSourceFactory: DataSource.Factory? = null
    lateinit var videoContainer: VideoViewContainerFrameLayout
    private lateinit var exoPlayerProvider: ExoPlayerFactory
    private lateinit var audioService: AudioFocusHandler
    private lateinit var mediaSeekCache: UrlPositionCache
    private lateinit var videoThumbnailCache: BitmapCache
    private lateinit var videoProgressDelegateFactory: TimeBarProgressDelegateFactory
    private lateinit var videoPlayedEventHandler: VideoPlayedReporter
    lateinit var adEventListener: AdEventHandler
    lateinit var customTargetingHelper: CustomTargetingHelper
    /**
     * Last URI prepared by playVideo. setVideoViewProperties resets it to null so that the next
     * NOT_STARTED play counts as a URI change.
     */
    private var currentUri: Uri? = null
    val playerStateMachine = PlaybackStateTracker()
    val controlsState = VideoOverlayViews()
    val playbackController = VideoControlsController(controlsState)
    /**
     * bindExoPlayer replaces this object, so state handed over together with a player takes effect
     * here.
     */
    var videoControllerState = VideoViewState()
        private set
    var onClickListener: View.OnClickListener? = null
        private set
    private val screenReceiver: VideoLifecycleObserver = VideoLifecycleObserver()
    /**
     * Registered with the audio focus handler while sound is on; when it is invoked, audio is
     * muted. muteAudio unregisters it.
     */
    private val audioFocusCallback = Consumer<Any> {
        muteAudio()
    }
    private val aspectRatioHelper = AspectRatioAdjuster()
    /**
     * Emits this controller each time enableAudio runs; getEvents exposes it.
     */
    private val playerEvents: PublishSubject<VideoViewController> = PublishSubject.create()
    private val playPauseClickListener: DebouncedClickListener = DebouncedClickListener {
        onPlayPauseClicked()
    }

    private val muteClickListener: DebouncedClickListener = DebouncedClickListener {
        onMuteToggleClicked()
    }

    /**
     * True only for a non-looping video that replayVideo has left at its start with controls
     * shown. playVideo clears isLoaded, so starting playback makes this false again.
     */
    private fun canResume(): Boolean =
        !videoViewProperties!!.loopVideo &&
            videoControllerState.isLoaded

    private fun clearState() {
        val currentUrl = videoViewProperties?.videoUrl
        val source = videoViewProperties?.mediaSource
        val adFinishedPlaying = videoControllerState.isAutoplay
    }

    /**
     * Flips the sound, then sets isFullscreen so that a later fresh prepare in playVideo keeps the
     * volume chosen here instead of reapplying audioEnabled.
     */
    private fun onMuteToggleClicked() {
        Logger.printer.log("$this onUserClickMuteOrUnmute")
        if (isMuted()) {
            enableAudio()
        } else {
            muteAudio()
        }
        videoControllerState.isFullscreen = true
        playVideo()
    }

    /**
     * Dispatches on the tracker state. Setting isEnded stops onResumeRequested from auto-resuming
     * after any manual play or pause.
     */
    private fun onPlayPauseClicked() {
        val state = playerStateMachine.state
        Logger.printer.log("$this onPlayPauseButtonClicked state:$state")
        videoControllerState.isEnded = true
        when {
            state == PlaybackState.ENDED || state == PlaybackState.NOT_STARTED -> {
                restartPlayer()
            }
            state.isLoadingOrPlaying -> {
                // Loading state with no player: playVideo creates one.
                if (exoPlayer == null) {
                    playVideo()
                } else {
                    pausePlayer()
                    // Marks a user pause. playVideo passes !playState to playWhenReady, so any
                    // later prepare stays paused until the PAUSED branch clears the flag.
                    videoControllerState.playState = true
                }
            }
            state == PlaybackState.PAUSED -> {
                videoControllerState.playState = false
                playVideo()
            }
            // Example: the network drops and the state becomes NO_CONNECTION. The next tap
            // discards the player; onStateChanged saved its position when the connection dropped.
            state == PlaybackState.NO_CONNECTION -> {
                // Releasing the player makes playVideo build a new player and data source
                // factory through bindExoPlayer.
                releasePlayer2()
                playVideo()
            }
        }
    }

    /**
     * Releases the ads loader before the player. The tracker is detached first so the released
     * player produces no state callbacks. videoControllerState and dataSourceFactory are kept, so
     * the saved position survives.
     */
    fun releasePlayer2() {
        clearState()
        imaAdsLoader?.release()
        imaAdsLoader = null
        if (exoPlayer != null) {
            playerStateMachine.detachPlayer()
            exoPlayer!!.removeListener(aspectRatioHelper)
            exoPlayer!!.stop()
            exoPlayer!!.release()
        }
        exoPlayer = null
        Logger.printer.log("$this releasePlayer() DONE imaAdsLoader:$imaAdsLoader")
    }

    /**
     * Moves the tracker to loading only when a player exists. playVideo binds a player if needed,
     * which makes the following non-null access hold. Seeking to 0 afterwards overrides the seek
     * done by resumeFromPausedPosition.
     */
    private fun restartPlayer() {
        Logger.printer.log("restartPlayer $this exoPlayer exoPlayer:$exoPlayer")
        if (exoPlayer != null) {
            playerStateMachine.startLoading()
        }
        playVideo()
        exoPlayer!!.seekTo(0)
    }

    /**
     * Shows the animation only for autoplay videos; does nothing before properties are set.
     */
    private fun refreshControls() {
        videoViewProperties?.let { properties ->
            controlsState.setAnimationVisible(properties.autoPlayEnabled)
        }
    }

    /**
     * The loading, spinner and connection helpers below change nothing when the properties hide
     * video controls.
     */
    private fun setLoadingState(visible: Boolean) {
        if (videoViewProperties!!.videoControlsVisible) {
            controlsState.setLoadingVisible(visible)
        }
    }

    private fun showSpinner() {
        if (videoViewProperties!!.videoControlsVisible) {
            controlsState.showSecondaryControls()
        }
    }

    private fun hideSpinner() {
        if (videoViewProperties!!.videoControlsVisible) {
            controlsState.showPrimaryControls()
        }
    }

    /**
     * Positions are content milliseconds saved by pausePlayer, onScrubMoved or onStateChanged. A
     * zero position leaves the player at the start of the (possibly clipped) source.
     */
    private fun resumeFromPausedPosition() {
        val pausedTime = videoControllerState.position
        Logger.printer.log("$this setVideoStartPosition pausedTime:$pausedTime")
        if (pausedTime > 0) {
            exoPlayer!!.seekTo(pausedTime)
        }
    }

    /**
     * Priority order is the cached paused frame, then the remote thumbnail URL, then the default
     * drawable. A non-null tag on the ImageView skips the remote load and falls through to the
     * default. The cache key comes from the stored properties, not from the argument.
     */
    private fun showThumbnail(properties: VideoViewProperties) {
        val imageToLoadInto = videoContainer.findViewById<View>(ResourceIds.videoThumbnail) as ImageView
        val cachedThumbnail = videoThumbnailCache.getBitmap(
            videoViewProperties!!.videoUrl,
            videoViewProperties!!.mediaSource
        )
        val thumbnailUrl = properties.thumbnailUrl
        if (cachedThumbnail != null) {
            imageToLoadInto.setImageBitmap(cachedThumbnail)
        } else if (thumbnailUrl.isNotEmpty() && imageToLoadInto.tag == null) {
            imageToLoadInto.loadImage(thumbnailUrl)
        } else {
            imageToLoadInto.setImageResource(DrawableIds.defaultThumbnail)
        }
    }

    /**
     * Detaches before attaching so the tracker follows only the current player, then registers
     * this as its listener.
     */
    private fun attachAdsLoader() {
        playerStateMachine.detachPlayer()
        playerStateMachine.attachPlayer(exoPlayer!!)
        playerStateMachine.addListener(this)
    }

    /**
     * Example: 1280×720 gives 1.777…, because the height is converted to float before dividing.
     * Zero or negative sizes leave the container ratio unchanged.
     */
    private fun updateAspectRatio() {
        val videoWidth = videoViewProperties!!.videoWidth
        val videoHeight = videoViewProperties!!.videoHeight
        if (videoWidth > 0 && videoHeight > 0) {
            videoContainer.aspectRatioVideoContainer.setAspectRatio(videoWidth / videoHeight.toFloat())
        }
    }

    /**
     * Without visible video controls, this only turns the overlay on when the connection is lost
     * and never hides it.
     */
    private fun updateConnectionState(show: Boolean) {
        when {
            videoViewProperties!!.videoControlsVisible -> controlsState.setPlayButtonBackground(show)
            show -> controlsState.setVideoOverlayVisible(true)
            else -> {
            }
        }
    }

    /**
     * The sound button also requires a visible seekbar. With sound indicators off, both the sound
     * button and the ad info are hidden.
     */
    private fun updateControlsVisibility() {
        val properties = videoViewProperties!!
        if (properties.soundIndicatorsVisible) {
            if (properties.seekbarVisible) {
                controlsState.setSoundButtonVisible(properties.soundOnAutoPlayAllowed)
            }
            controlsState.setAdInfoVisible(properties.autoPlayIndicatorVisible)
            refreshControls()
        } else {
            controlsState.setSoundButtonVisible(false)
            controlsState.setAdInfoVisible(false)
        }
    }

    private fun setControlsVisible(visible: Boolean) {
        controlsState.setVideoOverlayVisible(visible)
        controlsState.setPlayButtonVisible(videoViewProperties!!.videoControlsVisible)
    }

    // Clips only when a start or end time is given; a non-positive end plays to the end of the source
    private fun clipMediaSource(mediaSource: MediaSource, startTime: Long?, endTime: Long?): MediaSource {
        // Times are microseconds, as ClippingMediaSource expects. Long.MIN_VALUE is media3's
        // end-of-source marker. Example: start 2,000,000 with no end clips from 2 s to the end,
        // while a null start with end 0 returns the source untouched.
        val startPositionUs = startTime ?: 0L
        val endPositionUs = endTime?.takeIf { it > 0L } ?: Long.MIN_VALUE
        return if (startPositionUs == 0L && endPositionUs == Long.MIN_VALUE) {
            mediaSource
        } else {
            ClippingMediaSource(mediaSource, startPositionUs, endPositionUs)
        }
    }

    /**
     * Falls back to the saved position while no player exists.
     */
    val currentPosition get() = exoPlayer?.currentPosition ?: videoControllerState.position
    /**
     * Throws if setVideoViewProperties has not run yet.
     */
    fun getVideoViewProperties() = videoViewProperties!!

    fun getNullableVideoViewProperties() = videoViewProperties

    fun setClickListener(listener: View.OnClickListener?) {
        onClickListener = listener
    }

    /**
     * Must run first, because every lateinit field read later is assigned here. The sound button
     * is optional, but the play overlay view is expected to exist.
     */
    fun initialize(
        videoContainer: VideoViewContainerFrameLayout,
        exoPlayerProvider: ExoPlayerFactory,
        audioService: AudioFocusHandler,
        videoProgressDelegateFactory: TimeBarProgressDelegateFactory,
        mediaSeekCache: UrlPositionCache,
        videoThumbnailCache: BitmapCache,
        videoPlayedEventHandler: VideoPlayedReporter,
        customTargetingHelper: CustomTargetingHelper
    ) {
        this.videoContainer = videoContainer
        textureView = videoContainer.textureView
        this.exoPlayerProvider = exoPlayerProvider
        this.audioService = audioService
        this.mediaSeekCache = mediaSeekCache
        this.videoThumbnailCache = videoThumbnailCache
        this.videoProgressDelegateFactory = videoProgressDelegateFactory
        this.videoPlayedEventHandler = videoPlayedEventHandler
        this.customTargetingHelper = customTargetingHelper
        // Created here; bindExoPlayer may replace it with a handler passed in by a caller.
        adEventListener = AdEventHandler(this, videoPlayedEventHandler)
        val aspectRatioFrameLayout = videoContainer.findViewById<AspectRatioFrameLayout>(ResourceIds.aspectRatioContainer)
        aspectRatioHelper.aspectRatioFrameLayout = aspectRatioFrameLayout
        videoContainer.findViewById<View>(ResourceIds.soundButton)
            ?.setOnClickListener(muteClickListener)
        controlsState.bindViews(videoContainer)
        videoContainer.findViewById<View>(ResourceIds.playOverlay)
            .setOnClickListener(DebouncedClickListener {
                playVideo()
                playbackController.showControls(false, videoControllerState.isAutoplay)
            })
    }

    /**
     * Looping videos restart immediately. Otherwise the player pauses and rewinds, the saved
     * position is reset, and isLoaded is set, which makes canResume true so auto-resume does not
     * start the video over.
     */
    fun replayVideo() {
        if (videoViewProperties!!.loopVideo) {
            restartPlayer()
        } else {
            pausePlayer()
            setControlsVisible(true)
            videoControllerState.isLoaded = true
            exoPlayer!!.seekTo(0)
            videoControllerState.position = 0
            playbackController.showControls(true, true)
        }
    }

    /**
     * The saving steps run only while the player is set to play, so repeated calls save nothing
     * twice; the UI resets at the end always run.
     */
    fun pausePlayer() {
        Logger.printer.log(
            String.format(
                "%s pausePlayer exoPlayer:%s",
                this,
                exoPlayer
            )
        )
        val player = exoPlayer
        if (player != null && player.playWhenReady) {
            // contentPosition excludes ad time. The stop event's percent uses the displayed
            // duration converted to milliseconds, for example 45,000 ms of 60 s gives "75".
            val position = player.contentPosition
            videoControllerState.position = position
            val properties = videoViewProperties
            if (properties != null) {
                mediaSeekCache.putPosition(
                    properties.videoUrl,
                    properties.mediaSource,
                    position
                )
                videoPlayedEventHandler.sendVideoStopEvent(
                    properties.videoUrl,
                    properties.videoUid,
                    formatPercent(position, properties.displayedDurationInSecs * 1000)
                )
                // The frame is captured before playWhenReady is cleared. It is cached only past
                // position 0, so a frame from the very start does not replace the thumbnail.
                textureView?.let { textureView2 ->
                    val textureBitmap = textureView2.getBitmap()
                    if (textureBitmap != null) {
                        if (position > 0) {
                            videoThumbnailCache.putBitmap(
                                properties.videoUrl,
                                properties.mediaSource,
                                textureBitmap
                            )
                        }
                        showThumbnail(properties)
                    }
                }
            }
            player.playWhenReady = false
        }
        setLoadingState(false)
        hideSpinner()
        refreshControls()
    }

    /**
     * Handles three paths: a NOT_STARTED state prepares a new source, other idle states resume the
     * existing one, and loading or playing only refreshes the controls. The state is read before
     * bindExoPlayer re-attaches the tracker.
     */
    fun playVideo(playedFromAutoScroll: Boolean = false) {
        val state = playerStateMachine.state
        Logger.printer.log(
            "%s playVideo exoPlayer:%s videoState:%s imaAdsLoader:%s adFinishedPlaying:%b isAutoPlayEnabled:%b",
            this,
            exoPlayer,
            state,
            imaAdsLoader,
            videoControllerState.isAutoplay,
            videoViewProperties?.autoPlayEnabled
        )
        if (exoPlayer == null) {
            bindExoPlayer(
                null,
                imaAdsLoader,
                videoControllerState,
                adEventListener
            )
        }
        if (state == PlaybackState.NOT_STARTED) {
            val uriString = videoViewProperties?.videoUrl ?: ""
            val currentVideoUri = Uri.parse(uriString)
            // A new URI drops the old loader and ad views. isAutoplay becomes true only when there
            // is no ad tag, for example a null adTagUrl takes the direct-content branch below and
            // sends the played event.
            if (currentUri != currentVideoUri) {
                currentUri = currentVideoUri
                imaAdsLoader?.release()
                imaAdsLoader = null
                videoControllerState.isAutoplay = videoViewProperties?.adTagUrl == null
                Logger.printer.log("$this playVideo currentUri has changed adFinishedPlaying :${videoControllerState.isAutoplay}")
                videoContainer.adVideoContainer?.removeAllViews()
            }
            val sourceFactory = dataSourceFactory
            if (sourceFactory != null) {
                // With isFullscreen set, the current volume is kept and the focus callback is
                // re-registered only if the sound is audible; otherwise audioEnabled decides.
                if (videoControllerState.isFullscreen) {
                    if ((exoPlayer?.getVolume() ?: 0F)  > 0F) {
                        audioService.addStopCallback(audioFocusCallback)
                    }
                } else {
                    if (videoViewProperties!!.audioEnabled) {
                        enableAudio()
                    } else {
                        muteAudio()
                    }
                }
                val mediaSource: MediaSource = MediaSources.createMediaSource(
                    currentVideoUri,
                    sourceFactory
                )
                var clippedSource = clipMediaSource(
                    mediaSource,
                    videoViewProperties?.startTimeMicros,
                    videoViewProperties?.endTimeMicros
                )

                // Ad path: a loader is built only when none exists, with French language and the
                // user id as PPID. It gets the player before prepare, because ImaAdsLoader needs
                // its player set before playback. The ad container is shown and the control panel
                // hidden in this branch even without an ad tag.
                if (!videoControllerState.isAutoplay) {
                    adEventListener.videoPlayedSent = playedFromAutoScroll
                    videoViewProperties?.adTagUrl?.let { adTagUrl ->

                        val adsLoaderLocal = imaAdsLoader ?: run {
                            val imaSdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings()
                            imaSdkSettings.setLanguage(Locale.FRENCH.toString())
                            imaSdkSettings.ppid = customTargetingHelper.getUserId()
                            ImaAdsLoader.Builder(videoContainer.context)
                                .setAdEventListener(adEventListener)
                                .setImaSdkSettings(imaSdkSettings)
                                .build()
                                .also {
                                    it.setPlayer(exoPlayer)
                                    imaAdsLoader = it
                                }
                        }

                        // AdsMediaSource wraps the clipped content, loads the ad tag from the
                        // targeted URI, and renders ad UI into adVideoContainer.
                        val adUri = customTargetingHelper.buildAdsMediaUri(adTagUrl)
                        // Sets up the AdsMediaSource using the AdsLoader instance and the
                        // web URL.
                        clippedSource = AdsMediaSource(
                            clippedSource,
                            DataSpec.Builder().setUri(adUri).build(),
                            adTagUrl,
                            ProgressiveMediaSource.Factory(sourceFactory),
                            adsLoaderLocal
                        ) { videoContainer.adVideoContainer }
                    }
                    controlsState.setAdVideoContainerVisible(true)
                    playbackController.hideControlPanel()
                } else {
                    videoViewProperties?.let {
                        videoPlayedEventHandler.sendVideoPlayedEvent(
                            it.videoUrl,
                            it.videoUid, playedFromAutoScroll
                        )
                    }
                }

                // A pending user pause prepares the source without starting playback.
                exoPlayer!!.apply {
                    setMediaSource(clippedSource)
                    prepare()
                    playWhenReady = !videoControllerState.playState

                }
                // Runs after prepare so the seek applies to the new source.
                resumeFromPausedPosition()
            } else {
                Logger.printer.error("Could not build mediaSource, dataSourceFactory is null")
            }
        } else if (!state.isLoadingOrPlaying) {
            // Resumes the existing source. Only the ad-free path seeks back, so the player itself
            // keeps the position during ad playback.
            exoPlayer!!.playWhenReady = !videoControllerState.playState
            if (videoControllerState.isAutoplay) {
                resumeFromPausedPosition()
            }
            videoViewProperties?.let {
                videoPlayedEventHandler.sendVideoPlayedEvent(
                    it.videoUrl,
                    it.videoUid, playedFromAutoScroll
                )
            }
        }
        // Hides the overlay in every case except an autoplay video without visible controls, where
        // the overlay is left as it is.
        if (videoViewProperties!!.autoPlayEnabled) {
            if (videoViewProperties!!.videoControlsVisible) {
                setControlsVisible(false)
            }
        } else {
            setControlsVisible(false)
        }
        // Clearing isLoaded makes canResume false once playback has been requested.
        videoControllerState.isLoaded = false
        refreshControls()
    }

    override fun getEvents(): Observable<VideoViewController> = playerEvents

    /**
     * The full reset runs only when the properties differ by equals. The UI refresh below runs on
     * every call, so the same properties can be passed again to redraw.
     */
    fun setVideoViewProperties(properties: VideoViewProperties) {
        if (videoViewProperties != properties) {
            videoViewProperties = properties
            currentUri = null
            videoControllerState.reset(properties)
            controlsState.setAdVideoContainerVisible(false)
            imaAdsLoader?.release()
            imaAdsLoader = null
        }
        playbackController.controlsEnabled = properties.seekbarVisible
        controlsState.setDuration(videoContainer.context, properties.displayedDurationInSecs)
        setControlsVisible(true)
        showThumbnail(properties)
        updateControlsVisibility()
        updateAspectRatio()
    }

    /**
     * Sets full volume, registers the focus callback so that losing focus mutes, and notifies
     * event subscribers.
     */
    private fun enableAudio() {
        Logger.printer.log(
            String.format(
                "%s enableAudio",
                this
            )
        )
        exoPlayer?.volume = 1.0f
        audioService.addStopCallback(audioFocusCallback)
        controlsState.setSoundOn(isMuted())
        playerEvents.onNext(this)
    }

    /**
     * Stores the scrubbed position so a later pause or re-prepare resumes there; requires a
     * player.
     */
    override fun onScrubMoved() {
        videoControllerState.position = exoPlayer!!.currentPosition
    }

    /**
     * Looping videos skip the loading, connection and visibility updates. ENDED hands off to
     * replayVideo. PLAYING shows the texture that shutdownPlayer hid.
     */
    override fun onStateChanged(lastState: PlaybackState, state: PlaybackState) {
        Logger.printer.log("$this onPlayerStateChanged oldState:$lastState newState:$state")
        if (videoViewProperties?.loopVideo != true) {
            setLoadingState(state == PlaybackState.LOADING)
            updateConnectionState(state == PlaybackState.NO_CONNECTION)
            updateControlsVisibility()
        }
        if (state == PlaybackState.ENDED) {
            hideSpinner()
            replayVideo()
        } else if (state == PlaybackState.PLAYING) {
            setControlsVisible(false)
            showSpinner()
            textureView?.visibility = View.VISIBLE
        } else if (state == PlaybackState.LOADING && lastState == PlaybackState.NOT_STARTED) {
            showSpinner()
        } else if (state == PlaybackState.LOADING && lastState == PlaybackState.PLAYING) {
            showSpinner()
        } else if (state == PlaybackState.NO_CONNECTION) {
            // Saves the position before the play-pause tap rebuilds the player, so
            // resumeFromPausedPosition can seek back to it.
            if (exoPlayer != null) {
                videoControllerState.position = exoPlayer!!.contentPosition
            }
            hideSpinner()
        } else {
            hideSpinner()
        }
    }

    /**
     * Requests below 0.01 are ignored, for example 0.005 leaves the volume unchanged. Any accepted
     * volume registers the focus callback.
     */
    override fun onVolumeAdjusted(volume: Float) {
        Logger.printer.log("adjustSound : $volume")
        val player = exoPlayer
        if (player != null && volume >= 0.01f) {
            player.volume = volume
            controlsState.setSoundOn(false)
            audioService.addStopCallback(audioFocusCallback)
        }
    }

    /**
     * Auto-resumes only autoplay videos that the user has not toggled manually and that are not
     * waiting on the replay controls. It reports the play as coming from auto-scroll.
     */
    override fun onResumeRequested() {
        videoViewProperties?.let { properties ->
            if (properties.autoPlayEnabled &&
                !videoControllerState.isEnded && !canResume()
            ) {
                playVideo(true)
            }
        }
    }

    /**
     * Counts as muted when there is no player, when the volume is 0, or when the seekbar is
     * hidden. Throws if the properties are unset.
     */
    override fun isMuted(): Boolean =
        exoPlayer == null || exoPlayer?.getVolume() == 0.0f ||
            !getVideoViewProperties().seekbarVisible

    /**
     * Writes the volume only when it is above 0, but always unregisters the focus callback and
     * refreshes the sound icon.
     */
    override fun muteAudio() {
        Logger.printer.log(
            String.format(
                "%s muteAudio",
                this
            )
        )
        if (exoPlayer?.getVolume() ?: 0F > 0F) {
            exoPlayer?.volume = 0.0f
        }
        audioService.removeStopCallback(audioFocusCallback)
        controlsState.setSoundOn(isMuted())
    }

    /**
     * Pauses before releasing so the position and frame are saved from a live player. Hiding the
     * texture lets the thumbnail show through. The screen receiver and ad container are reset even
     * when no player exists.
     */
    override fun shutdownPlayer() {
        Logger.printer.log(
            String.format(
                "%s shutdownPlayer exoPlayer:%s",
                this,
                exoPlayer
            )
        )
        if (exoPlayer != null) {
            muteAudio()
            pausePlayer()
            releasePlayer2()
            textureView!!.visibility = View.GONE
            setControlsVisible(true)
        }
        screenReceiver.detach(videoContainer.context)
        controlsState.setAdVideoContainerVisible(false)
    }

    override val isPaused: Boolean
        get() = videoControllerState.playState

    /**
     * Autoplay videos keep their player and only pause; all others are shut down completely.
     */
    override fun onHostPaused() {
        if (videoViewProperties?.autoPlayEnabled == true) {
            pausePlayer()
        } else {
            shutdownPlayer()
        }
    }

    /**
     * Unhooks the tracker, controls, focus callback and aspect listener, but leaves the player and
     * ads loader unreleased.
     */
    fun detachListeners() {
        playerStateMachine.detachPlayer()
        playbackController.release()
        audioService.removeStopCallback(audioFocusCallback)
        exoPlayer?.removeListener(aspectRatioHelper)
    }

    fun bindSoundToggle(soundOnOff: View) {
        soundOnOff.setOnClickListener(muteClickListener)
    }

    /**
     * The play and pause buttons share one listener, and onPlayPauseClicked picks the action from
     * the tracker state.
     */
    fun bindControls(controlsContainer: ViewGroup) {
        playbackController.bindViews(
            videoContainer,
            controlsContainer,
            videoProgressDelegateFactory
        )
        controlsContainer.findViewById<View>(ResourceIds.playButton)
            .setOnClickListener(playPauseClickListener)
        controlsContainer.findViewById<View>(ResourceIds.pauseButton)
            .setOnClickListener(playPauseClickListener)
    }

    /**
     * Adopts the given player, or creates a player and data source factory when none is given. It
     * also takes over the caller's loader, state and ad handler, then wires the texture, aspect
     * ratio, screen receiver, controls and tracker to the player.
     */
    fun bindExoPlayer(
        player: ExoPlayer?,
        imaLoader: ImaAdsLoader?,
        videoControllerState: VideoViewState,
        adEventListener: AdEventHandler
    ) {
        Logger.printer.log("$this bindExoPlayer exoPlayer:$player this.videoControllerState:${this.videoControllerState}")
        if (player == null) {
            val playerAndDataSourceFactory = exoPlayerProvider.createPlayer()
            exoPlayer = playerAndDataSourceFactory.player
            dataSourceFactory = playerAndDataSourceFactory.sourceFactory
        } else {
            exoPlayer = player
        }
        imaAdsLoader = imaLoader
        this.videoControllerState = videoControllerState
        exoPlayer!!.setVideoTextureView(textureView)
        exoPlayer!!.addListener(aspectRatioHelper)
        this.adEventListener = adEventListener
        // A weak reference lets the handler reach this controller without keeping it alive.
        adEventListener.videoControllerRef = WeakReference(this)
        // An adopted player may already know its size, for example 1920×1080 sets 1.777… right
        // away; a new player reports 0×0 and is skipped.
        val videoSize = exoPlayer!!.videoSize
        if (videoSize != null) {
            val width = videoSize.width
            val height = videoSize.height
            val aspectRatioFrameLayout = aspectRatioHelper.aspectRatioFrameLayout
            if (aspectRatioFrameLayout != null && width > 0 && height > 0) {
                aspectRatioFrameLayout.setAspectRatio(width / height.toFloat())
            }
        }
        screenReceiver.attach(videoContainer.context, this)
        playbackController.bindPlayer(exoPlayer!!, this)
        attachAdsLoader()

        controlsState.setSoundOn(isMuted())
    }

    /**
     * Controls may show only on the ad-free path.
     */
    fun canShowControls(): Boolean {
        Logger.printer.log("$this canShowControls adFinishedPlaying:${videoControllerState.isAutoplay}")
        return videoControllerState.isAutoplay
    }

    /**
     * Clearing the pause flag makes playVideo set playWhenReady to true.
     */
    fun onAdFinished() {
        videoControllerState.playState = false
        playVideo()
    }

}
