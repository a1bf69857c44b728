/*
 * Animates a card's vertical translation, and optionally its scale, with the view's property
 * animator while holding the global InteractionLock. animateCard attaches the card, which sets the
 * animating flag and disables the card's nested parent. The end listener runs onReset and releases
 * the lock. The flag and the nested-parent setting stay until reset is called.
 */
package cardanim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.View
import app.melrilia.CarouselParallax
import jalvero.tordeno.card.vertical.CardVerticalRecyclerView
import ui.systembars.FloatMath
import ui.systembars.MainThreadPoster
import logging.CardAnimationLog

abstract class CardTranslateAnimator(private val behavior: CarouselParallax) {

    private var card: CardVerticalRecyclerView? = null

    private var animating = false

    open fun animateCard(
        card: CardVerticalRecyclerView,
        targetScale: Float? = null,
        targetTranslationY: Float,
        duration: Long? = null,
        interpolator: TimeInterpolator? = null
    ) {
        if (InteractionLock.isLocked()) {
            return
        }
        InteractionLock.setLocked(true)

        attachCard(card)

        CardAnimationLog.logStart()
        // The property animator is shared per view, so setListener replaces any listener set by an
        // earlier call.
        val anim = card.animate()
            .translationY(targetTranslationY)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    MainThreadPoster.post {
                        CardAnimationLog.logEnd()
                        onReset()
                        InteractionLock.setLocked(false)
                    }
                }
            })

        targetScale?.let {
            anim.scaleX(it)
            anim.scaleY(it)
            anim.setUpdateListener { onAnimatorUpdate(card, it) }
        }

        duration?.let(anim::setDuration)

        interpolator?.let(anim::setInterpolator)

        anim.start()
    }

    private fun onAnimatorUpdate(card: CardVerticalRecyclerView, animation: ValueAnimator) {
        applyScale(card)
    }

    /**
     * On each frame, maps scaleX against the 0.9 to 1 range used by the shrink animations and
     * passes that fraction to the behavior.
     */
    private fun applyScale(rv: View) {
        val scaleFraction = FloatMath.invLerp(
            0.9f,
            1f,
            rv.scaleX
        )
        behavior.applyOffset(scaleFraction)
    }

    fun isAnimating(): Boolean {
        return animating
    }

    open fun onSwipeProgress(target: View, progress: Float) {}

    open fun reset() {
        animating = false
        card?.disableNestedParent = false
    }

    open fun onReset() {}

    fun attachCard(card: CardVerticalRecyclerView) {
        card.disableNestedParent = true
        this.card = card
        animating = true
    }
}
