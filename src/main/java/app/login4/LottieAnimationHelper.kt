package app.login4

import android.animation.Animator
import android.content.Context
import app.android.isDarkMode
import app.support.LottieViewHelper
import app.support.PromotePostAssembler
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

class LottieAnimationHelper
{
    // attachAnimation must run before playAndAwait, or this throws
    // UninitializedPropertyAccessException.
    private lateinit var lottieAnimationView: LottieAnimationView

    /**
     * Attaches the animation view to this helper.
     */
    fun attachAnimation(lottieAnimationView: LottieAnimationView) {
        this.lottieAnimationView = lottieAnimationView

        // Switch to the dark mode variant of the animation.
        val context: Context = lottieAnimationView.context
        // In light mode the view keeps the animation it already has.
        if (context.isDarkMode) {
            LottieViewHelper.setFallbackAnimation(lottieAnimationView, PromotePostAssembler.darkModeAnimation)
        }
    }

    /** Plays the animation on the main thread and suspends until it ends. */
    suspend fun playAndAwait() {
        // The listener is added and playback started on the main thread.
        withContext(Dispatchers.Main) {
            // The listener is added before playAnimation so an end reported straight away still
            // resumes the coroutine.
            lateinit var listener: Animator.AnimatorListener
            suspendCoroutine<Unit> { cont ->
                listener = AwaitAnimationEnd.AnimatorEndListener(cont)
                lottieAnimationView.addAnimatorListener(listener)
                lottieAnimationView.playAnimation()
            }
            lottieAnimationView.removeAnimatorListener(listener)
        }
    }
}
