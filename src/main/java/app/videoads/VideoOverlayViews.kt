/*
 * Holds the views of a video ad overlay and switches their visibility and content. bindViews must
 * run before any method that touches the four lateinit views (overlay container, loading
 * indicator, play button and ad video parent container). bindControls is a separate step; while it
 * has not run, the primary and secondary controls are null and the control switches do nothing.
 * The sound button and the fullscreen separator share one rule: the separator is shown only while
 * the sound button is visible. The duration text is set by setDuration but its visibility also
 * follows setPlayButtonVisible.
 */
package app.videoads

import adresources.ResourceDrawables
import adresources.ResourceIds
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.player.DurationFormatter
import com.airbnb.lottie.LottieAnimationView

class VideoOverlayViews {
    private lateinit var videoOverlayPlayButton: View
    private lateinit var videoOverlayContainer: View
    private lateinit var loadingIndicator: View
    /**
     * Bound by bindViews or replaced by setSoundButton; the separator's visibility is derived from
     * this button.
     */
    private var soundButton: ImageView? = null
    private var fullscreenButtonSeparator: View? = null
    private var primaryControls: View? = null
    private var secondaryControls: View? = null
    private var durationText: TextView? = null
    private var durationLabel: TextView? = null
    private var animationView: LottieAnimationView? = null
    private var placeholderView: View? = null
    private lateinit var adVideoParentContainer: ViewGroup
    private var adInfoView: View? = null


    /**
     * Hides the separator when no sound button is bound, because a null button makes the
     * comparison with true false.
     */
    private fun syncSeparatorVisibility() {
        fullscreenButtonSeparator?.visibility = if (soundButton?.isVisible == true) View.VISIBLE else View.GONE
    }

    fun setSoundButton(soundOnOffButton: ImageView, fullscreenButtonSeparator: View) {
        // Read before the reference is replaced so the new button inherits the old one's
        // visibility; null when no button was bound, and the new button then keeps its own
        // visibility.
        val visible = soundButton?.isVisible
        this.soundButton = soundOnOffButton
        this.fullscreenButtonSeparator = fullscreenButtonSeparator

        if (visible != null) {
            soundOnOffButton.isVisible = visible
        }

        // Recomputed because both the button and the separator may be new views.
        syncSeparatorVisibility()
    }

    fun bindControls(controlsContainer: ViewGroup) {
        this.primaryControls = controlsContainer.findViewById(ResourceIds.primaryControls)
        this.secondaryControls = controlsContainer.findViewById(ResourceIds.secondaryControls)
    }

    /**
     * The lateinit views must be present under videoContainer; the nullable ones may be missing,
     * and their setters then do nothing. Calling this again overwrites a sound button given
     * earlier through setSoundButton without touching the separator.
     */
    fun bindViews(videoContainer: ViewGroup) {
        videoOverlayContainer = videoContainer.findViewById(ResourceIds.videoOverlayContainer)
        loadingIndicator = videoContainer.findViewById(ResourceIds.loadingIndicator)
        durationText = videoContainer.findViewById(ResourceIds.durationText)
        soundButton = videoContainer.findViewById(ResourceIds.soundOnOffButton)
        videoOverlayPlayButton = videoContainer.findViewById(ResourceIds.videoOverlayPlayButton)
        adInfoView = videoContainer.findViewById(ResourceIds.adInfo)
        animationView = videoContainer.findViewById(ResourceIds.animation)
        placeholderView = videoContainer.findViewById(ResourceIds.placeholder)
        durationLabel = videoContainer.findViewById(ResourceIds.durationLabel)
        adVideoParentContainer = videoContainer.findViewById(ResourceIds.adVideoParentContainer)
    }

    fun setLoadingVisible(visible: Boolean) {
        loadingIndicator.isVisible = visible
    }

    fun showSecondaryControls() {
        primaryControls?.visibility = View.GONE
        secondaryControls?.visibility = View.VISIBLE
    }

    fun showPrimaryControls() {
        primaryControls?.visibility = View.VISIBLE
        secondaryControls?.visibility = View.GONE
    }

    fun setSoundOn(soundOn: Boolean) {
        soundButton?.setImageResource(if (soundOn) ResourceDrawables.soundOn else ResourceDrawables.soundOff)
    }


    /**
     * Sets the formatted duration on the duration text and the duration label.
     * If duration is <= 0, the duration text is emptied and both views are hidden.
     * Otherwise both views show the formatted duration.
     */
    fun setDuration(
        context: Context,
        duration: Long
    ) {

        // Zero or negative durations clear the text, so a later setPlayButtonVisible(true) still
        // finds it blank and keeps it hidden.
        if (duration <= 0) {
            durationText?.text = ""
            durationText?.isVisible = false
            durationLabel?.isVisible = false

        } else {
            // The duration text and the label show the same formatted string.
            val formattedDuration = DurationFormatter.formatDuration(context, duration)
            durationText?.apply {
                text = formattedDuration
                isVisible = true
            }
            durationLabel?.apply {
                text = formattedDuration
                isVisible = true
            }
        }
    }

    fun setAdVideoContainerVisible(visible: Boolean) {
        adVideoParentContainer.isVisible = visible
    }

    fun setAdInfoVisible(visible: Boolean) {
        adInfoView?.isVisible = visible
    }

    /**
     * A shown animation loops without end, and the placeholder always takes the opposite
     * visibility. Hiding the animation leaves its repeat count unchanged.
     */
    fun setAnimationVisible(visible: Boolean) {
        animationView?.isVisible = visible
        if (visible) {
            animationView?.repeatCount = ValueAnimator.INFINITE
        }
        placeholderView?.isVisible = !visible
    }

    fun setPlayButtonBackground(enabled: Boolean) {
    }

    fun setSoundButtonVisible(visible: Boolean) {
        soundButton?.isVisible = visible
        // Keeps the separator in step with the button after each change.
        syncSeparatorVisibility()
    }

    fun setVideoOverlayVisible(visible: Boolean) {
        videoOverlayContainer.isVisible = visible
    }

    fun setPlayButtonVisible(visible: Boolean) {
        videoOverlayPlayButton.isVisible = visible

        //make duration visible when play button is also visible
        if (visible && durationText?.text.isNullOrBlank().not()) {
            durationText?.isVisible = true
        } else {
            durationText?.isVisible = false
        }
    }

}
