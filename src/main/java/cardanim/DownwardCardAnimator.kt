/*
 * Moves a card downward from negative drag deltas and settles it back to zero translation over 200
 * ms. Positive accumulated offsets are blocked. A progress report while the card sits at zero
 * translation sets mayDismiss.
 */
package cardanim

import android.content.Context
import android.view.View
import app.melrilia.CarouselParallax
import jalvero.tordeno.card.vertical.CardVerticalRecyclerView

class DownwardCardAnimator(
    context: Context,
    behavior: CarouselParallax,
) : DefaultThresholdCardAnimator(
    context,
    behavior,
    blockUpward = false,
    blockDownward = true
) {

    override fun onSwipeProgress(target: View, progress: Float) {
        super.onSwipeProgress(target, progress)
        if (target.translationY == 0f) {
            setMayDismiss(true)
        }
    }

    override fun settle(view: View, progress: Float) {
        animateCard(
            card = view as CardVerticalRecyclerView,
            targetTranslationY = 0f,
            duration = 200,
            interpolator = getInterpolator()
        )
    }

    /**
     * The offset grows from 0 to 1.4 thresholds as the accumulated drag grows from 0 to nine
     * thresholds. The result is a positive, downward translation.
     */
    fun translateDown(card: CardVerticalRecyclerView, progress: Float) {
        val progress = super.applyDragDelta(progress)
        var offset = progress * getThreshold() * getDragFactor()

        card.translationY = offset
    }

}
