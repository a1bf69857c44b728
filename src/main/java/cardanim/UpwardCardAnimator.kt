/*
 * Moves a card upward from positive drag deltas, blocks negative accumulated offsets, and settles
 * the card back to zero translation over 200 ms. A progress report at zero translation sets
 * mayDismiss.
 */
package cardanim

import android.content.Context
import android.view.View
import app.melrilia.CarouselParallax
import jalvero.tordeno.card.vertical.CardVerticalRecyclerView

class UpwardCardAnimator(
    context: Context,
    behavior: CarouselParallax,
) : DefaultThresholdCardAnimator(context, behavior) {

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
            duration = 200L,
            interpolator = getInterpolator()
        )
    }

    /**
     * The progress is never negative, so negating the offset moves the card up by as much as 1.4
     * thresholds.
     */
    fun translateUpward(card: CardVerticalRecyclerView, progress: Float) {
        val progress = super.applyDragDelta(progress)
        val offset = progress * getThreshold() * getDragFactor()
        card.translationY = -offset
    }

}
