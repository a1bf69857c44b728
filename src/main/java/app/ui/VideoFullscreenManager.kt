/*
 * Moves an inline video into a fullscreen overlay that hosts a vertical RecyclerView, and moves it
 * back on exit. Entering makes the overlay visible and waits, through a global-layout listener,
 * until the recycler has laid out a video container. It then configures that container from the
 * inline video's properties and hands it the inline controller's ExoPlayer, ads loader, state and
 * ad listener. Exiting requests sensor portrait and lets FullscreenController call back with a
 * VideoViewContainerHolder, through which the player goes back to the inline container or is shut
 * down. initViews must run before any other member, since every path reads the lateinit views it
 * assigns.
 */
package app.ui

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.CustomTargetingHelper
import app.player.BitmapCache
import app.player.ExoPlayerFactory
import app.player.UrlPositionCache
import app.player.model.DefaultViewProperties
import app.player.model.VideoViewProperties
import app.videoads.TimeBarProgressDelegateFactory
import app.videoads.VideoPlayedReporter
import app.videoads.VideoViewController
import res.ResourceDimens
import res.ResourceIds
import androidx.core.util.Consumer
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.service.AudioFocusHandler
import jalvero.tordeno.base.service.PreferenceServiceImpl
import jalvero.tordeno.media.video.ui.VideoViewContainerFrameLayout
import ui.systembars.MainThreadPoster
import logging.CardAnimationLog

/**
 * Holds no player itself; the injected services are passed unchanged to every setupVideo call.
 */
class VideoFullscreenManager(
    private val activity: FragmentActivity,
    private val verticalRecyclerViewAdapter: NestedRecyclerViewAdapter,
    private val videoFullscreenAnimator: FullscreenController,
    private val exoPlayerProvider: ExoPlayerFactory,
    private val audioService: AudioFocusHandler,
    private val mediaSeekCache: UrlPositionCache,
    private val preferenceService: PreferenceServiceImpl,
    private val videoProgressDelegateFactory: TimeBarProgressDelegateFactory,
    private val navigationDirector: AppEventBus,
    private val videoThumbnailCache: BitmapCache,
    private val videoPlayedEventHandler: VideoPlayedReporter,
    private val customTargetingHelper: CustomTargetingHelper,
) {
    /**
     * Set when the over-scroll listener sees a drag followed by state 3 while CardAnimationLog
     * reports nothing logged; the next idle state clears it and exits fullscreen.
     */
    private var autoRotating = false
    /**
     * Assigned only in initViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var verticalRecyclerView: RecyclerView
    private lateinit var fullscreenContainer: View
    /**
     * True whenever the over-scroll state differs from RecyclerView.SCROLL_STATE_IDLE; the exit
     * button ignores clicks while it is set.
     */
    private var isScrolling = false

    /**
     * Fullscreen status comes only from the overlay's visibility: VISIBLE counts as fullscreen,
     * while INVISIBLE and GONE both count as not.
     */
    val isFullscreen: Boolean
        get() = fullscreenContainer.visibility == View.VISIBLE

    fun initViews() {
        fullscreenContainer = activity.findViewById(ResourceIds.fullscreenContainer)
        verticalRecyclerView = fullscreenContainer.findViewById(ResourceIds.verticalRecyclerView)

        // From API level 36 the overlay stops fitting system windows and pads itself in
        // applyWindowInsets instead.
        if (Build.VERSION.SDK_INT >= 36) {
            fullscreenContainer.fitsSystemWindows = false

            ViewCompat.setOnApplyWindowInsetsListener(fullscreenContainer) { view, insets ->
                applyWindowInsets(view, insets)
            }
        }

        // Relies on verticalRecyclerView, so it only works after the two lookups above.
        setupRecyclerView()
    }

    /**
     * Returns quietly when the overlay has no container or the container has no controller. The
     * rebind waits for a later layout pass, so releasePlayer2 below always runs before
     * bindFullscreenVideo.
     */
    fun reattachVideoController() {
        val videoContainer = fullscreenContainer
            .findViewById<VideoViewContainerFrameLayout>(ResourceIds.videoViewContainer)
        val controller = videoContainer?.videoController ?: return

        whenVideoContainerReady {
            bindFullscreenVideo(controller, it)
        }

        controller.releasePlayer2()
    }

    /**
     * Emits the open event before the early return, so a repeated call notifies listeners again
     * without moving another video.
     */
    fun enterFullscreen(source: VideoViewContainerFrameLayout) {
        navigationDirector.emitVideoFullscreenOpen(source)

        if (isFullscreen) return

        // Posted so the orientation unlock runs after the current main-thread work.
        MainThreadPoster.post {
            unlockOrientationDelayed()
        }
        // Made visible before waiting, so the recycler can lay out the container that the callback
        // below needs.
        fullscreenContainer.visibility = View.VISIBLE
        whenVideoContainerReady {
            onFullscreenVideoAdded(source, it)
        }
    }

    /**
     * Both branches end by requesting sensor portrait. In the landscape branch the listener is
     * registered before that request, so it catches the next layout pass.
     */
    fun exitFullscreen() {
        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // already portrait — safe to close immediately
            restoreSmallVideo()
        } else {
            // wait for orientation to settle before closing
            activity.findViewById<View>(android.R.id.content)
                .viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        activity.findViewById<View>(android.R.id.content)
                            .viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // The listener removes itself first, so only the first global layout after
                        // registration schedules a restore, 300 ms later.
                        MainThreadPoster.postDelayed({ restoreSmallVideo() }, 300)
                    }
                })
        }

        activity.requestedOrientation = SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }

    /**
     * Consumes back only while fullscreen; false lets the caller handle it.
     */
    fun handleBackPressed(): Boolean {
        return if (isFullscreen) {
            exitFullscreen()
            true
        } else {
            false
        }
    }

    fun restoreState(bundle: Bundle) {
        // A missing key reads as 0 and leaves fullscreen off; only the value 1 written by
        // saveState restores it.
        val active = bundle.getInt(BUNDLE_FULLSCREEN_MODE_ACTIVE, 0) == 1
        if (active) {
            restoreFullscreen(bundle)
        }
    }

    /**
     * Writes nothing when not fullscreen, so restoreState later sees the default 0.
     */
    fun saveState(outState: Bundle) {
        if (isFullscreen) {
            // The result is dereferenced directly, so a container must be laid out whenever the
            // overlay is visible.
            val videoContainer = verticalRecyclerView
                .findViewById<VideoViewContainerFrameLayout>(ResourceIds.videoViewContainer)
            outState.putInt(BUNDLE_FULLSCREEN_MODE_ACTIVE, 1)
            outState.putParcelable(BUNDLE_VIEW_PROPERTIES, videoContainer.videoController.getVideoViewProperties())
        }
    }

    /**
     * No inline video exists here, so the open event carries null and no player is handed over.
     * The container is set up from the saved properties, and orientation is not unlocked.
     */
    private fun restoreFullscreen(bundle: Bundle) {
        fullscreenContainer.visibility = View.VISIBLE

        navigationDirector.emitVideoFullscreenOpen(null)
        whenVideoContainerReady { videoContainer ->
            restoreVideoFromBundle(bundle, videoContainer)
        }
    }

    /**
     * Falls back to DefaultViewProperties when the bundle holds no parcel under the key. Only the
     * fullscreen container is given to the animator.
     */
    private fun restoreVideoFromBundle(
        bundle: Bundle,
        videoContainer: VideoViewContainerFrameLayout,
    ) {
        videoFullscreenAnimator.attachFullscreenContainer(videoContainer)
        bindVideoToContainer(
            videoContainer,
            bundle.getParcelable(BUNDLE_VIEW_PROPERTIES) ?: DefaultViewProperties.create(),
        )
    }

    /**
     * Scroll state comes from the over-scroll decorator's callback, not from a RecyclerView scroll
     * listener.
     */
    fun setupRecyclerView() {
        verticalRecyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        verticalRecyclerView.adapter = verticalRecyclerViewAdapter

        OverScrollDecoratorHelper.setUpOverScroll(verticalRecyclerView, 0).setOverScrollStateListener { _, oldScrollState, newScrollState ->
            handleScrollStateChange(oldScrollState, newScrollState)
        }

        // The exit button is looked up on the activity, not inside the overlay.
        activity.findViewById<View>(ResourceIds.exitFullscreenButton).setOnClickListener {
            onFullscreenButtonClick(it)
        }
    }

    /**
     * Example: DRAGGING then 3, with nothing logged, logs and sets autoRotating. A later change to
     * IDLE then clears the flag and exits. Any other sequence leaves the flag unchanged.
     */
    private fun handleScrollStateChange(oldScrollState: Int, newScrollState: Int) {
        isScrolling = newScrollState != RecyclerView.SCROLL_STATE_IDLE

        val autoExitRotationAndroidL =
            oldScrollState == RecyclerView.SCROLL_STATE_DRAGGING &&
            newScrollState == 3 &&
            !CardAnimationLog.isLogged()

        if (autoExitRotationAndroidL) {
            CardAnimationLog.log()
            autoRotating = true
        } else if (autoRotating && newScrollState == RecyclerView.SCROLL_STATE_IDLE) {
            autoRotating = false
            exitFullscreen()
        }
    }

    private fun unlockOrientationDelayed() {
        unlockOrientation()
    }

    /**
     * Clicks that arrive during an over-scroll are dropped, not queued.
     */
    private fun onFullscreenButtonClick(mView: View) {
        if (!isScrolling) {
            exitFullscreen()
        }
    }

    private fun onFullscreenVideoAdded(
        smallVideoViewContainer: VideoViewContainerFrameLayout,
        fullVideoViewContainer: VideoViewContainerFrameLayout,
    ) {
        moveVideoToFullscreen(smallVideoViewContainer, fullVideoViewContainer)
    }

    /**
     * The resume position prefers the inline controller's live position. Zero or less falls back
     * to the position cached for this URL and media source. Example: a live position of 0 with
     * 12000 cached resumes at 12000, while a live position of 5000 resumes at 5000.
     */
    private fun moveVideoToFullscreen(
        smallVideoViewContainer: VideoViewContainerFrameLayout,
        fullVideoViewContainer: VideoViewContainerFrameLayout,
    ) {
        val properties = smallVideoViewContainer.videoController.getVideoViewProperties()
        val currentPosition = smallVideoViewContainer.videoController.currentPosition
        val position = if (currentPosition <= 0) {
            mediaSeekCache.getPosition(properties.videoUrl, properties.mediaSource)
        } else {
            currentPosition
        }

        // Sound indicators, controls and audio all follow seekbarVisible, so a video without an
        // inline seekbar stays silent and without controls in fullscreen.
        fullVideoViewContainer.setupVideo(VideoViewProperties.Builder(properties)
            .withSoundIndicatorsVisible(properties.seekbarVisible)
            .withVideoControlsVisible(properties.seekbarVisible)
            .withAudioEnabled(properties.seekbarVisible)
            .withResumePosition(position)
            .build(),
            exoPlayerProvider,
            audioService,
            videoProgressDelegateFactory,
            mediaSeekCache,
            videoThumbnailCache,
            videoPlayedEventHandler,
            customTargetingHelper)
        val fullController = fullVideoViewContainer.videoController

        setupVideoControls(fullVideoViewContainer.videoController)

        // Passes the inline controller's player, ads loader, state and ad listener, so playback
        // continues on that same ExoPlayer instance.
        fullController.bindExoPlayer(smallVideoViewContainer.videoController.exoPlayer,
            smallVideoViewContainer.videoController.imaAdsLoader,
            smallVideoViewContainer.videoController.videoControllerState,
            smallVideoViewContainer.videoController.adEventListener)
        fullController.playbackController.showControls(
            false,
            smallVideoViewContainer.videoController.videoControllerState.isAutoplay)

        // Runs only after the fullscreen controller has bound the player. The animator receives
        // both containers as the last step.
        smallVideoViewContainer.videoController.detachListeners()
        videoFullscreenAnimator.attachContainers(smallVideoViewContainer, fullVideoViewContainer)
    }

    /**
     * Top padding equals the status-bar height. The navigation-bar bottom inset is added to the
     * controls' base margin and also applied to the container margin and the close-button padding.
     * Example: a 24 px base margin and a 48 px inset give a 72 px margin. The insets are returned
     * unconsumed.
     */
    private fun applyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        val bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom

        // Left, right and bottom padding are reset to 0.
        view.setPadding(0, topInset, 0, 0)

        fullscreenContainer.findViewById<View>(ResourceIds.videoControls)?.let { controls ->
            (controls.layoutParams as? FrameLayout.LayoutParams)?.let { params ->
                params.bottomMargin =
                    controls.resources.getDimensionPixelSize(ResourceDimens.controlsBottomMargin) + bottomInset

                controls.layoutParams = params
            }
        }

        // Adjusts only the first container found. Before the recycler has one, only the overlay
        // and the controls change. Layout params that are not FrameLayout.LayoutParams are left
        // untouched.
        verticalRecyclerView.findViewById<VideoViewContainerFrameLayout>(ResourceIds.videoViewContainer)?.let { container ->
            (container.layoutParams as? FrameLayout.LayoutParams)?.let { params ->
                params.bottomMargin = bottomInset

                container.layoutParams = params
            }

            container.findViewById<View>(ResourceIds.closeButton)?.let { close ->
                close.setPadding(
                    close.paddingLeft,
                    close.paddingTop,
                    close.paddingRight,
                    bottomInset)
            }
        }

        return insets
    }

    /**
     * Uses the controller's nullable properties and falls back to defaults when it has none.
     */
    private fun bindFullscreenVideo(
        videoController: VideoViewController,
        videoContainer: VideoViewContainerFrameLayout,
    ) {
        videoFullscreenAnimator.attachFullscreenContainer(videoContainer)
        bindVideoToContainer(
            videoContainer,
            videoController.getNullableVideoViewProperties() ?: DefaultViewProperties.create(),
        )
    }

    /**
     * Final step of both the rebind and the restore paths; moveVideoToFullscreen calls setupVideo
     * itself with adjusted properties.
     */
    private fun bindVideoToContainer(
        videoContainer: VideoViewContainerFrameLayout,
        properties: VideoViewProperties,
    ) {
        videoContainer.setupVideo(
            properties,
            exoPlayerProvider,
            audioService,
            videoProgressDelegateFactory,
            mediaSeekCache,
            videoThumbnailCache,
            videoPlayedEventHandler,
            customTargetingHelper)
        setupVideoControls(videoContainer.videoController)
    }

    /**
     * The listener stays registered across layout passes until the recycler shows a container,
     * then removes itself and calls back once. If no container ever appears, the callback never
     * runs. Each call registers its own listener.
     */
    private fun whenVideoContainerReady(callback: Consumer<VideoViewContainerFrameLayout>) {
        verticalRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val containerView = verticalRecyclerView.findViewById<VideoViewContainerFrameLayout>(ResourceIds.videoViewContainer)

                if (containerView != null) {
                    verticalRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    callback.accept(containerView)
                }
            }
        })
    }

    /**
     * Each call rebinds the same activity-level views to the given controller and hides the video
     * overlay.
     */
    private fun setupVideoControls(videoController: VideoViewController) {
        val soundButton = activity.findViewById<View>(ResourceIds.soundButton)
        videoController.bindSoundToggle(soundButton)

        val controls = activity.findViewById<ViewGroup>(ResourceIds.videoControls)
        videoController.bindControls(controls)

        videoController.playbackController.fullscreenButtonContainer =
            activity.findViewById(ResourceIds.fullscreenButtonContainer)

        videoController.controlsState.setSoundButton(
            activity.findViewById(ResourceIds.soundButton),
            activity.findViewById(ResourceIds.soundButtonContainer)
        )

        videoController.controlsState.bindControls(
            activity.findViewById(ResourceIds.videoControls))

        videoController.controlsState.setVideoOverlayVisible(false)
    }

    private fun restoreSmallVideo() {
        videoFullscreenAnimator.exitFullscreen { holder ->
            applySmallVideoRestore(holder)
        }
    }

    /**
     * Listeners are detached first. Without an inline container the player is shut down; otherwise
     * it is handed back.
     */
    private fun applySmallVideoRestore(holder: VideoViewContainerHolder) {
        holder.fullscreenVideoViewContainer.videoController.detachListeners()

        when (val smallContainer = holder.smallVideoViewContainer) {
            null -> holder.fullscreenVideoViewContainer.videoController.shutdownPlayer()
            else -> {
                // Mirrors the handover in moveVideoToFullscreen, in the other direction.
                smallContainer.videoController.bindExoPlayer(
                    holder.fullscreenVideoViewContainer.videoController.exoPlayer,
                    holder.fullscreenVideoViewContainer.videoController.imaAdsLoader,
                    holder.fullscreenVideoViewContainer.videoController.videoControllerState,
                    holder.fullscreenVideoViewContainer.videoController.adEventListener
                )

                // Read after bindExoPlayer, this position feeds the cache fallback used on the
                // next fullscreen entry.
                val properties = smallContainer.videoController.getVideoViewProperties()
                mediaSeekCache.putPosition(
                    properties.videoUrl,
                    properties.mediaSource,
                    smallContainer.videoController.currentPosition)

                // Autoplay continues only when both the preference and the video allow it. An
                // ended video replays, an unmuted one is muted on both controllers, and a muted
                // unfinished one is left as it is. Otherwise the fullscreen side is muted and the
                // inline player shut down.
                when {
                    preferenceService.videoAutoPlayEnabledValue &&
                        properties.autoPlayEnabled -> {
                            when {
                                smallContainer.videoController.videoControllerState.isEnded -> {
                                    smallContainer.videoController.replayVideo()
                                }
                                !smallContainer.videoController.isMuted() -> {
                                    holder.fullscreenVideoViewContainer.videoController.muteAudio()
                                    smallContainer.videoController.muteAudio()
                                }
                            }
                        }
                    else -> {
                        holder.fullscreenVideoViewContainer.videoController.muteAudio()
                        smallContainer.videoController.shutdownPlayer()
                    }
                }
                // Shown in every branch that has an inline container.
                smallContainer.textureView.visibility = View.VISIBLE
            }
        }

        // Posted, so the close event is emitted after the current restore work.
        MainThreadPoster.post(::notifyFullscreenRestored)
    }

    private fun notifyFullscreenRestored() {
        navigationDirector.emitVideoFullscreenClose(fullscreenContainer)
    }

    private fun unlockOrientation() {
        activity.requestedOrientation = SCREEN_ORIENTATION_UNSPECIFIED
    }

    /**
     * A null inline container selects the shutdown branch in applySmallVideoRestore.
     */
    data class VideoViewContainerHolder(
        val smallVideoViewContainer: VideoViewContainerFrameLayout?,
        val fullscreenVideoViewContainer: VideoViewContainerFrameLayout
    )

    /**
     * Keys shared by saveState and restoreState; the mode key holds 1 while fullscreen was active.
     */
    companion object {
        const val BUNDLE_FULLSCREEN_MODE_ACTIVE = "BUNDLE_FULLSCREEN_MODE_ACTIVE"
        const val BUNDLE_VIEW_PROPERTIES = "BUNDLE_VIEW_PROPERTIES"
    }
}
