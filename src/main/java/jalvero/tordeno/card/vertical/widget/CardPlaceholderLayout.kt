/*
 * Runs a one-time fade-in of its children and then an endless tint pulse, both built once at
 * inflation for the children present then. Attaching resets the flags, hides the children and
 * starts the fade-in set, whose end listener starts every pulse animator. Detaching, or the window
 * becoming GONE, cancels everything, and a later visible window restarts it. pauseAnimations only
 * sets a flag; the next pulse frame notices it and hands over to startFadeToSolid, which eases all
 * children from currentColor back to the start color.
 */
package jalvero.tordeno.card.vertical.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import tordeno.di.ColorResources
import ui.systembars.MainThreadPoster

/**
 * [ConstraintLayout] that fades its children in, then pulses their background tint.
 * Once the animations are stopped, the tint fades back to its start color.
 */
class CardPlaceholderLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs) {

    /**
     * Set by stopAnimations and pauseAnimations; pulse frames that see it switch to the fade back.
     */
    private var animationsStopped = false
    /**
     * True only after a GONE window stopped the animations, so the next visible change restarts
     * them.
     */
    private var pendingRestart = false
    private var fadeOutStarted = false
    private val colorFrom = context.getColor(ColorResources.placeholderPulseStart)
    private val colorTo = context.getColor(ColorResources.placeholderPulseEnd)
    /**
     * Last pulse color written, shared by all children; the fade back starts from it.
     */
    private var currentColor = colorFrom

    private val animatorSet = AnimatorSet()
    private val colorAnimators = mutableListOf<ValueAnimator>()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimations()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimations()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

        // Ignored while animations are paused or stopped, unless a hidden window stopped them.
        if (animationsStopped && !pendingRestart) return

        if (visibility == View.GONE) {
            stopAnimations()
            pendingRestart = true
        } else if (pendingRestart) {
            pendingRestart = false
            startAnimations()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (!isInEditMode) {
            setupFadeIn()
            createAnimators()
        }
    }

    private fun startAnimations() {
        resetState()
        // Children are made transparent before the set starts, so none shows at full alpha before
        // the first fade frame.
        hideChildren()
        animatorSet.start()
    }

    fun pauseAnimations() {
        animationsStopped = true
        pendingRestart = false
    }

    fun resetState() {
        animationsStopped = false
        pendingRestart = false
        fadeOutStarted = false
    }

    private fun setupFadeIn() {
        val animators = mutableListOf<Animator>()

        repeat(childCount) { index ->
            val fadeIn = ObjectAnimator.ofFloat(getChildAt(index), ALPHA, 0.0f, 1.0f)
            animators.add(fadeIn)
        }

        // Built once, so a child added after inflation gets neither a fade nor a pulse.
        animatorSet.playTogether(animators.toList())
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Also runs when the set is cancelled, because a cancelled animator still reports
                // its end.
                colorAnimators.forEach { animator -> animator.start() }
            }
        })
    }

    private fun createColorAnimator(view: View): ValueAnimator {
        return ValueAnimator().apply {
            setIntValues(colorFrom, colorTo)
            setEvaluator(ArgbEvaluator())
            addUpdateListener { valueAnimator ->
                if (animationsStopped) {
                    startFadeToSolid()
                } else {
                    currentColor = valueAnimator.animatedValue as Int
                    view.backgroundTintList = ColorStateList.valueOf(currentColor)
                }
            }
            // Reversing and infinite: one 3 s pass from the start color to the end color, then 3 s
            // back, repeating until cancelled.
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            duration = 3000L
        }
    }

    private fun createAnimators() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val colorAnimator = createColorAnimator(child)
            colorAnimators.add(colorAnimator)
        }
    }

    private fun stopAnimations() {
        // The set goes first: cancelling it fires the end listener that starts the pulses, so the
        // pulses are cancelled after that.
        animatorSet.cancel()
        colorAnimators.forEach { animator -> animator.cancel() }
        animationsStopped = true
    }

    private fun hideChildren() {
        repeat(childCount) { index -> getChildAt(index).alpha = 0.0f }
    }

    private fun startFadeToSolid() {
        // Each child's pulse animator can reach this on the same paused frame; the flag lets only
        // the first start the fade, until resetState clears it.
        if (fadeOutStarted) return
        fadeOutStarted = true
        colorAnimators.forEach { animator -> animator.cancel() }

        // The fade animators are posted rather than started inside the current update callback;
        // each runs for 400 ms from currentColor to colorFrom.
        MainThreadPoster.post(
            Runnable {
                repeat(childCount) { index ->
                    val child = getChildAt(index)
                    ValueAnimator().apply {
                        setIntValues(currentColor, colorFrom)
                        setEvaluator(ArgbEvaluator())
                        addUpdateListener {
                            child.backgroundTintList = ColorStateList.valueOf(it.animatedValue as Int)
                        }
                        duration = 400L
                    }.start()
                }
            }
        )
    }
}
