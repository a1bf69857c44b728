/*
 * Drags a card with an added content offset, using its own scaledSwipeThreshold and no direction
 * blocking. It settles the card by animating to 0.9 scale at the given translation over 200 ms.
 */
package cardanim

import android.content.Context
import android.view.View
import app.melrilia.CarouselParallax
import jalvero.tordeno.card.vertical.CardVerticalRecyclerView
import tordeno.di.CardDimens

class ScaledCardAnimator(
    context: Context,
    behavior: CarouselParallax,
) : ThresholdCardAnimator(
    context,
    behavior,
    context.resources.getDimension(CardDimens.scaledSwipeThreshold),
) {

    override fun onSwipeProgress(target: View, progress: Float) {
        super.onSwipeProgress(target, progress)
        if (target.translationY == 0f) {
            setMayDismiss(true)
        }
    }

    override fun settle(view: View, progress: Float) {
        val card = (view as CardVerticalRecyclerView)
        val interpolator = getInterpolator()
        animateCard(card, 0.9f, progress, 200L, interpolator)
    }

    /**
     * Translation is the content offset plus up to 1.4 thresholds of logarithmic drag. For
     * example, with offset 20, threshold 100 and an accumulated drag of 100, the result is 20 +
     * 0.301 × 140 ≈ 62.
     */
    fun translateWithOffset(card: CardVerticalRecyclerView, progress: Float, offset: Float) {
        val progress = super.applyDragDelta(progress)
        var offset = offset + progress * getThreshold() * getDragFactor()
        if (isInverted()) {
            offset = -offset
        }
        card.translationY = offset
    }
}
