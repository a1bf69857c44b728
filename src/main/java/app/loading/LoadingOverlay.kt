/*
 * Shows a loading badge with a count of news items. After a short wait it places the container
 * below its resting spot at a minimum width and sets the counter text, then slides the container
 * up, widens it and fades in a second view. bindViews must run first to look up the views and the
 * slide offset. Only one show sequence runs at a time, and started animators are kept so hiding
 * can stop them before sliding the container back down.
 */
package app.loading

import android.animation.LayoutTransition
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.newsfeed.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.properties.Delegates
import ui.layout.waitForLayout
import ui.systembars.launchInScope

class LoadingOverlay {

    /**
     * Holds the delayed show sequence; showAndUpdate and cancelAnimations cancel it before
     * anything new starts.
     */
    private var job: Job? = null

    /**
     * Animators started by slideInContainer and fadeInView, kept so cancelAnimations can stop
     * them.
     */
    private val animators = mutableSetOf<ViewPropertyAnimator>()

    /**
     * Offset that hideWithAnimation slides the container back to; reading it before bindViews
     * throws because of the notNull delegate.
     */
    private var translationAnimationStart: Float by Delegates.notNull()

    private var container: ViewGroup? = null

    private var fadeView: View? = null

    private var counterText: TextView? = null

    /**
     * Animates translationY to 0 and suspends until the end action resumes; with no container, or
     * if the chain yields null, it resumes at once so the sequence goes on.
     */
    private suspend fun slideInContainer() {
        suspendCancellableCoroutine<Unit> { continuation ->
            val container = container ?: run {
                continuation.resume(Unit)
                return@suspendCancellableCoroutine
            }

            container.isVisible = true
            val added = container.animate()
                ?.apply { setDuration(ANIMATION_DURATION) }
                ?.translationY(0f)
                ?.withEndAction {
                    continuation.resume(Unit)
                }
                ?.let { animator -> animators.add(animator) }

            if (added == null) {
                continuation.resume(Unit)
            }
        }
    }

    /**
     * Sets the start state with layout transitions off: minimum width, shifted down, invisible but
     * still laid out. It resumes after the next layout pass and restores the transition duration
     * so the later width reset animates.
     */
    private suspend fun revealContainer() {
        suspendCancellableCoroutine<Unit> { continuation ->
            val container = container ?: run {
                continuation.resume(Unit)
                return@suspendCancellableCoroutine
            }

            container.layoutTransition.setDuration(0L)
            container.layoutParams.width = container.context.resources
                .getDimensionPixelSize(R.dimen.lh_loading_container_min_width)
            container.translationY = container.context.resources
                .getDimension(R.dimen.lh_loading_container_translation_y)
            container.isInvisible = true

            container.waitForLayout {
                container.layoutTransition.setDuration(ANIMATION_DURATION)

                if (continuation.isActive) {
                    continuation.resume(Unit)
                }
            }

            container.requestLayout()
        }
    }

    /**
     * Set transparent so the later fade starts from zero.
     */
    private fun hideFadeView() {
        fadeView?.alpha = 0f
    }

    private fun fadeInView() {
        fadeView?.let { fadeView ->
            val animator = fadeView.animate()
                ?.apply { setDuration(ANIMATION_DURATION) }
                ?.alpha(1f)
                ?: return

            animators += animator
            animator.start()
        }
    }

    /**
     * With the transition duration restored, going from the minimum width to WRAP_CONTENT lets the
     * CHANGING transition animate the resize.
     */
    private fun resetContainerWidth() {
        container?.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        container?.requestLayout()
    }

    /**
     * The count is both the plural quantity and the format argument; for 3, the plural form for 3
     * is chosen and 3 is inserted. It then waits for the next layout so the new size is settled.
     */
    private suspend fun updateCounterText(numberOfNews: Int) {
        suspendCancellableCoroutine<Unit> { continuation ->
            val textView = counterText ?: run {
                continuation.resume(Unit)
                return@suspendCancellableCoroutine
            }

            textView.text = textView.context.resources
                .getQuantityString(R.plurals.lh_load_more_button_text, numberOfNews, numberOfNews)

            textView.waitForLayout {
                if (continuation.isActive) {
                    continuation.resume(Unit)
                }
            }

            textView.requestLayout()
        }
    }

    /**
     * View animators belong to the main thread, so they are cancelled and cleared on the Main
     * dispatcher.
     */
    private fun cancelAnimations() {
        job?.cancel()
        job = null

        launchInScope(Dispatchers.Main) {
            animators.forEach { animator -> animator.cancel() }
            animators.clear()
        }
    }

    fun bindViews(view: View) {
        container = view.findViewById<ViewGroup?>(R.id.lh_loading_container)
            ?.apply {
                // CHANGING makes size changes animate, which the width reset relies on.
                layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
            }
        counterText = view.findViewById(R.id.lh_loading_counter)
        fadeView = view.findViewById(R.id.lh_loading_fade_view)
        // Falls back to 0f without a container, so the delegate is always set after binding.
        translationAnimationStart = container?.context?.resources
            ?.getDimensionPixelSize(R.dimen.lh_loading_container_translation_y)?.toFloat()
            ?: 0f
    }

    fun unbindViews() {
        container = null
        fadeView = null
        counterText = null
    }

    /**
     * A call during the 400 ms wait replaces the pending sequence, so only the latest count is
     * shown.
     */
    fun showAndUpdate(numberOfNews: Int) {
        job?.cancel()
        job = MainScope().launch {
            delay(400L)
            revealContainer()
            updateCounterText(numberOfNews)
            hideFadeView()

            // Skips every visible animation if the job was cancelled during the earlier
            // suspensions.
            if (!isActive) {
                return@launch
            }

            slideInContainer()
            resetContainerWidth()
            fadeInView()
        }
    }

    /**
     * Force showing the [LoadingOverlay] immediately with an [numberOfNews]
     */
    fun showCounterImmediately(numberOfNews: Int) {
        // Not stored in job, so later calls to showAndUpdate or cancelAnimations cannot cancel it.
        MainScope().launch {
            counterText?.text = counterText?.context?.resources
                ?.getQuantityString(R.plurals.lh_load_more_button_text, numberOfNews, numberOfNews)

            fadeView?.alpha = 1f

            container?.let { container ->
                container.layoutTransition.setDuration(0L)
                container.translationY = 0f
                container.isVisible = true
                container.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT

                container.waitForLayout {
                    container.layoutTransition.setDuration(ANIMATION_DURATION)
                }
            }
        }
    }

    fun hideWithAnimation() {
        cancelAnimations()

        val container = container ?: return

        // Only a visible container slides out, and it is then taken out of layout with isGone.
        if (container.isVisible) {
            CoroutineScope(Dispatchers.Main).launch {
                container.animate()
                    .translationY(translationAnimationStart)
                    .withEndAction {
                        container.isGone = true
                    }
            }
        }
    }

    companion object {
        private const val ANIMATION_DURATION = 300L
    }

}
