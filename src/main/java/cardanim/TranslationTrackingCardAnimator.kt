/*
 * Brings a card back to full scale and zero translation when it sits below its rest position and
 * has not moved since the last progress report.
 */
package cardanim

import android.view.View
import app.melrilia.CarouselParallax
import jalvero.tordeno.card.vertical.CardVerticalRecyclerView

class TranslationTrackingCardAnimator(
    behavior: CarouselParallax,
) : CardTranslateAnimator(behavior) {

    /**
     * -1 means no translation has been recorded since the last reset.
     */
    private var startTranslationY = -1f

    override fun onSwipeProgress(target: View, progress: Float) {
        if (progress > 0) {
            this.startTranslationY = target.translationY
        }
    }

    override fun reset() {
        super.reset()
        startTranslationY = -1f
    }

    fun restoreScale(target: View) {
        if (startTranslationY == -1f) {
            startTranslationY = target.translationY
        }
        if (target.translationY > 0f && startTranslationY == target.translationY) {
            animateCard(card = target as CardVerticalRecyclerView, targetScale = 1f, targetTranslationY = 0f)
        }
    }

}
