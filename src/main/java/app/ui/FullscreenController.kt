/*
 * Animates a video between a small inline container and a fullscreen container, and moves the
 * player's output and any ad view between them. Entering starts at attachContainers: it finds the
 * views and hides the fullscreen content, then waits for a layout pass. It places the fullscreen
 * texture over the small texture's window position and size and switches the player output, then
 * waits for another layout pass and animates the texture to full size while fading in the
 * background and controls. exitFullscreen shrinks the fullscreen texture container either to zero
 * or back onto the small texture's bounds, then hands both containers to a consumer. A shared
 * transitioning flag makes calls during an animation return early, and it is cleared through
 * MainThreadPoster after the last animation of each path ends.
 */
package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.core.util.Consumer
import app.player.PlaybackStateTracker
import app.res.ResourceIds
import java.lang.ref.WeakReference
import jalvero.tordeno.media.video.ui.VideoViewContainerFrameLayout
import ui.systembars.MainThreadPoster

class FullscreenController(
    private val activity: FragmentActivity
) {
    /**
     * Resolved by findFullscreenViews, so attachContainers or attachFullscreenContainer must run
     * before exitFullscreen; reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fullscreenContainer: ViewGroup
    private lateinit var backgroundFullscreen: View
    private lateinit var fullscreenButtonContainer: View
    private lateinit var textureViewFullscreen: TextureView
    private lateinit var controlsContainer: ViewGroup
    private lateinit var fullscreenTextureContainer: AspectRatioFrameLayout
    private lateinit var fullscreenVideoViewContainer: VideoViewContainerFrameLayout
    private lateinit var fullscreenAdVideoParentContainer: FrameLayout

    /**
     * Set by attachContainers and cleared as soon as exitFullscreen starts; null at exit time
     * selects the collapse-to-zero path instead of the return-to-small path.
     */
    private var smallVideoViewContainer: VideoViewContainerFrameLayout? = null
    private var initialized = false
    /**
     * True from the start of an exit, and from the first enter animation onward, until a posted
     * reset after the final animation ends; attachContainers and exitFullscreen do nothing while
     * it is set.
     */
    private var transitioning = false

    /**
     * Durations are in milliseconds; fadeOutDuration is also the length of each of the two exit
     * scale steps and the start delay for the controls fading in.
     */
    private val sharedTransitionDuration = 300L
    private val fadeOutDuration = 150L
    private val smallBounds = TextureBounds()
    private val fullscreenBounds = TextureBounds()

    fun attachContainers(
        smallVideoViewContainer: VideoViewContainerFrameLayout,
        fullscreenVideoViewContainer: VideoViewContainerFrameLayout
    ) {
        // Ignoring a new attach mid-animation keeps the running listeners working on the
        // containers they started with.
        if (transitioning) return
        this.smallVideoViewContainer = smallVideoViewContainer
        this.fullscreenVideoViewContainer = fullscreenVideoViewContainer
        findFullscreenViews()
        prepareFullscreenLayout()
    }

    /**
     * Unlike attachContainers, this skips the transitioning check and the layout preparation; it
     * only re-resolves the child views, so a later exit animates this container.
     */
    fun attachFullscreenContainer(fullscreenVideoViewContainer: VideoViewContainerFrameLayout) {
        this.fullscreenVideoViewContainer = fullscreenVideoViewContainer
        findFullscreenViews()
    }

    fun exitFullscreen(consumer: Consumer<VideoFullscreenManager.VideoViewContainerHolder>) {
        if (transitioning) return
        transitioning = true

        // Only a WeakReference to the small container is held past this point; if it is collected
        // before the animation ends, the texture restore and the consumer call are skipped, but
        // transitioning is still reset.
        val small = smallVideoViewContainer
        smallVideoViewContainer = null

        if (small == null) {
            animateCollapseWithoutSmall(consumer)
        } else {
            // Both bounds are captured again here because the layout may have changed since
            // entering.
            smallBounds.captureFrom(small)
            fullscreenBounds.captureFrom(fullscreenVideoViewContainer)
            animateReturnToSmall(WeakReference(small), consumer)
        }

        // The controls fade runs alongside either collapse path rather than after it.
        fadeOutControls()
    }

    /**
     * Snapshot of a container's texture view in window coordinates, with its size multiplied by
     * the first shrunk ancestor's scale; centers are derived from these, e.g. left 100 and scaled
     * width 200 give centerX 200.
     */
    private class TextureBounds {
        var left = 0; private set
        var top = 0; private set

        private var width = 0f
        private var height = 0f
        private val location = IntArray(2)

        fun captureFrom(container: VideoViewContainerFrameLayout?) {
            // A null container leaves the previously captured values unchanged.
            if (container == null) return

            container.textureView.getLocationInWindow(location)
            left = location[0]
            top = location[1]

            // Example: a measured width of 400 under an ancestor with scale 0.5 gives a scaled
            // width of 200.
            val (scaleX, scaleY) = resolveAncestorScale(container.textureView)
            width = container.textureView.measuredWidth * scaleX
            height = container.textureView.measuredHeight * scaleY
            container.textureView.translationY
        }
        val scaledWidth: Float
            get() = width

        val scaledHeight: Float
            get() = height

        val centerX: Float
            get() = left + (width / 2)

        val centerY: Float
            get() = top + (height / 2)

        // Takes the scale of the nearest view in the hierarchy that is shrunk horizontally.
        private fun resolveAncestorScale(view: View?): Pair<Float, Float> {
            var scaleX = 1f
            var scaleY = 1f
            var parent = view

            // The search starts at the view itself, ignores scales of 1 or above, and stops at the
            // first match, taking both axes from that one view.
            while (parent != null && scaleX == 1f && scaleY == 1f) {
                if (parent.scaleX < 1f) {
                    scaleX = parent.scaleX
                    scaleY = parent.scaleY
                }
                parent = parent.parent as? View
            }

            return scaleX to scaleY
        }
    }

    private fun findFullscreenViews() {
        // Activity-level lookups run only on the first call. Child views of the video container are
        // looked up again on every call, so a container passed in later replaces them.
        if (!initialized) {

            fullscreenContainer = activity.findViewById(ResourceIds.fullscreenContainer)
            backgroundFullscreen = fullscreenContainer.findViewById(ResourceIds.backgroundFullscreen)
            fullscreenButtonContainer = fullscreenContainer.findViewById(ResourceIds.fullscreenButtonContainer)
            controlsContainer = fullscreenContainer.findViewById(ResourceIds.controlsContainer)
        }
        textureViewFullscreen =
            fullscreenVideoViewContainer.findViewById(ResourceIds.textureViewFullscreen)
        fullscreenTextureContainer =
            fullscreenVideoViewContainer.findViewById(ResourceIds.fullscreenTextureContainer)
        fullscreenAdVideoParentContainer =
            fullscreenVideoViewContainer.findViewById(ResourceIds.adVideoParentContainer)
        initialized = true
    }

    private fun prepareFullscreenLayout() {
        // Clipping is off so the texture, while it is scaled and translated to the small position,
        // can draw outside this container; it is turned back on when the enter animation ends.
        fullscreenVideoViewContainer.clipChildren = false

        // Captured before the fullscreen container is shown, while the inline texture still has
        // its on-screen position.
        smallBounds.captureFrom(smallVideoViewContainer)

        // INVISIBLE rather than GONE keeps the container in layout, so the texture has real width
        // and height for the scale math; the zero alphas are the starting values for the fade-in
        // in exitFullscreenAnimated.
        fullscreenVideoViewContainer.visibility = View.INVISIBLE
        fullscreenVideoViewContainer.textureView.visibility = View.VISIBLE
        backgroundFullscreen.alpha = 0f
        fullscreenButtonContainer.alpha = 0f
        controlsContainer.alpha = 0f
        fullscreenVideoViewContainer.requestLayout()
        // The listener removes itself first so it fires only once; the next step needs the
        // laid-out sizes.
        fullscreenVideoViewContainer.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    fullscreenVideoViewContainer.viewTreeObserver
                        .removeOnGlobalLayoutListener(this)
                    enterFullscreenPlayback()
                }
            }
        )
    }

    private fun enterFullscreenPlayback() {
        // The texture is moved over the small one before the container becomes visible, so its
        // first visible frame sits at the inline position.
        matchTextureToSmallBounds()
        fullscreenVideoViewContainer.visibility = View.VISIBLE

        val player = fullscreenVideoViewContainer.videoController.exoPlayer!!
        // Output switches to the fullscreen texture now; the inline texture is hidden only when
        // the grow animation starts.
        player.setVideoTextureView(textureViewFullscreen)

        fullscreenVideoViewContainer.requestLayout()
        fullscreenVideoViewContainer.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    fullscreenVideoViewContainer.viewTreeObserver
                        .removeOnGlobalLayoutListener(this)
                    exitFullscreenAnimated()
                }
            }
        )
    }

    private fun matchTextureToSmallBounds() {
        fullscreenBounds.captureFrom(fullscreenVideoViewContainer)

        // Example: small center (200, 300) and fullscreen center (540, 960) give a translation of
        // (-340, -660).
        textureViewFullscreen.translationX =
            smallBounds.centerX - fullscreenBounds.centerX
        textureViewFullscreen.translationY =
            smallBounds.centerY - fullscreenBounds.centerY

        // Example: a small scaled width of 360 over a fullscreen texture width of 1080 gives
        // scaleX of about 0.333.
        textureViewFullscreen.scaleX =
            smallBounds.scaledWidth / textureViewFullscreen.width
        textureViewFullscreen.scaleY =
            smallBounds.scaledHeight / textureViewFullscreen.height
    }

    private fun exitFullscreenAnimated() {
        // Despite its name, this grows the fullscreen texture from its small-matched transform
        // back to identity, which completes entering fullscreen.
        textureViewFullscreen.animate()
            .scaleX(1f)
            .scaleY(1f)
            .translationX(0f)
            .translationY(0f)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    smallVideoViewContainer?.textureView?.visibility = View.INVISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {

                    // IMPORTANT: re-enable clipping after animation
                    fullscreenVideoViewContainer.clipChildren = true

                    // If playback has not started, entering is reversed at once; the flag is
                    // cleared first so the posted exitFullscreen is not ignored, and the ad move
                    // and playVideo are skipped.
                    if (fullscreenVideoViewContainer.videoController
                            .playerStateMachine.state ==
                        PlaybackStateTracker.PlaybackState.NOT_STARTED
                    ) {
                        transitioning = false
                        MainThreadPoster.post {
                            exitFullscreen {}
                        }
                        return
                    }
                    fullscreenVideoViewContainer.videoController.playVideo()

                    val smallAdParent =
                        smallVideoViewContainer
                            ?.findViewById<FrameLayout>(ResourceIds.adVideoParentContainer)

                    // Only the first child is moved, and it is removed from its old parent before
                    // being added, because a view can have only one parent; with no child or no
                    // small container nothing moves and the ad container's visibility stays as it
                    // was.
                    val adVideo = smallAdParent?.getChildAt(0)
                    smallAdParent?.removeView(adVideo)

                    if (adVideo != null) {
                        fullscreenAdVideoParentContainer.addView(adVideo)
                        fullscreenAdVideoParentContainer.visibility =
                            View.VISIBLE
                    }

                    MainThreadPoster.post {
                        transitioning = false
                    }
                }
            })
            .setDuration(sharedTransitionDuration)

        backgroundFullscreen.animate()
            .alpha(1f)
            .setDuration(sharedTransitionDuration)


        // With the delay, the controls and button finish 150 ms after the texture and background.
        controlsContainer.animate()
            .alpha(1f)
            .setStartDelay(fadeOutDuration)
            .setDuration(sharedTransitionDuration)

        fullscreenButtonContainer.animate()
            .alpha(1f)
            .setStartDelay(fadeOutDuration)
            .setDuration(sharedTransitionDuration)
    }

    /**
     * The holder receives smallVideoViewContainer, which exitFullscreen has already cleared and
     * which attachContainers cannot set while transitioning; here the player output is not
     * rebound.
     */
    private fun animateCollapseWithoutSmall(
        onExitComplete: Consumer<VideoFullscreenManager.VideoViewContainerHolder>
    ) {
        fullscreenTextureContainer.animate()
            .scaleX(0f)
            .scaleY(0f)
            .setDuration(sharedTransitionDuration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    resetTextureContainer()
                    fullscreenContainer.visibility = View.GONE
                    onExitComplete.accept(
                        VideoFullscreenManager.VideoViewContainerHolder(
                            smallVideoViewContainer,
                            fullscreenVideoViewContainer
                        )
                    )
                    MainThreadPoster.post {
                        transitioning = false
                    }
                }
            })
    }

    private fun animateReturnToSmall(
        smallRef: WeakReference<VideoViewContainerFrameLayout>,
        onExitComplete: Consumer<VideoFullscreenManager.VideoViewContainerHolder>
    ) {
        val dx = smallBounds.centerX - fullscreenBounds.centerX
        val dy = smallBounds.centerY - fullscreenBounds.centerY
        // Only widths are compared, and the same scale is used on both axes; e.g. 360 / 1080 gives
        // about 0.333.
        val targetScale =
            smallBounds.scaledWidth / fullscreenBounds.scaledWidth

        // The first step reaches the final translation and 95% of the target scale (about 0.317);
        // the second step only scales up to the target, so the full exit lasts two fadeOutDuration
        // steps.
        fullscreenTextureContainer.animate()
            .scaleX(targetScale * 0.95f)
            .scaleY(targetScale * 0.95f)
            .translationX(dx)
            .translationY(dy)
            .setDuration(fadeOutDuration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animateScaleTo(
                        targetScale,
                        targetScale,
                        smallRef,
                        onExitComplete
                    )
                }
            })
    }

    private fun animateScaleTo(
        scaleX: Float,
        scaleY: Float,
        smallRef: WeakReference<VideoViewContainerFrameLayout>,
        onExitComplete: Consumer<VideoFullscreenManager.VideoViewContainerHolder>
    ) {
        fullscreenTextureContainer.animate()
            .scaleX(scaleX)
            .scaleY(scaleY)
            .setDuration(fadeOutDuration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The container is reset to identity and hidden with GONE, and the player
                    // output moves back to the inline texture before the consumer runs.
                    smallRef.get()?.let { small ->
                        small.textureView.visibility = View.VISIBLE
                        resetTextureContainer()
                        fullscreenContainer.visibility = View.GONE

                        small.videoController.exoPlayer?.setVideoTextureView(
                            small.textureView
                        )

                        onExitComplete.accept(
                            VideoFullscreenManager.VideoViewContainerHolder(
                                small,
                                fullscreenVideoViewContainer
                            )
                        )
                    }

                    MainThreadPoster.post {
                        transitioning = false
                    }
                }
            })
    }

    private fun fadeOutControls() {
        // These ObjectAnimators run as one AnimatorSet; the button and controls fade over 150 ms
        // and the background over 300 ms.
        val fade1 = ObjectAnimator.ofFloat(
            fullscreenButtonContainer, View.ALPHA, 0f
        ).apply { duration = fadeOutDuration }

        val fade2 = ObjectAnimator.ofFloat(
            controlsContainer, View.ALPHA, 0f
        ).apply { duration = fadeOutDuration }

        val fade3 = ObjectAnimator.ofFloat(
            backgroundFullscreen, View.ALPHA, 0f
        ).apply { duration = sharedTransitionDuration }

        AnimatorSet().apply {
            playTogether(fade1, fade2, fade3)
            start()
        }
    }

    /**
     * Clearing these transforms leaves the container at identity for the next entry, which
     * transforms only textureViewFullscreen.
     */
    private fun resetTextureContainer() {
        fullscreenTextureContainer.scaleX = 1f
        fullscreenTextureContainer.scaleY = 1f
        fullscreenTextureContainer.translationX = 0f
        fullscreenTextureContainer.translationY = 0f
    }
}
