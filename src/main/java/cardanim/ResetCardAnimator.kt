/*
 * Settles a card back to zero translation over 200 ms. Every progress report sets mayDismiss, so
 * once progress has arrived since the last reset, release settles the card instead of dismissing
 * it.
 */
package cardanim

import android.content.Context
import android.view.View
import app.melrilia.CarouselParallax
import jalvero.tordeno.card.vertical.CardVerticalRecyclerView

class ResetCardAnimator(
    context: Context,
    behavior: CarouselParallax,
) : DefaultThresholdCardAnimator(context, behavior) {

    override fun onSwipeProgress(target: View, progress: Float) {
        super.onSwipeProgress(target, progress)
        setMayDismiss(true)
    }

    override fun settle(view: View, progress: Float) {
        animateCard(
            card = view as CardVerticalRecyclerView,
            targetTranslationY = 0f,
            duration = 200L,
            interpolator = getInterpolator()
        )
    }

}
