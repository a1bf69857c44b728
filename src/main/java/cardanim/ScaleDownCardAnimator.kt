/*
 * Shrinks a card to 0.9 scale while moving it to the given translation, using the default duration
 * and interpolator.
 */
package cardanim

import android.view.View
import app.melrilia.CarouselParallax
import jalvero.tordeno.card.vertical.CardVerticalRecyclerView

class ScaleDownCardAnimator(
    behavior: CarouselParallax,
) : CardTranslateAnimator(behavior) {

    fun animateScaleDown(target: View, progress: Float) {
        animateCard(target as CardVerticalRecyclerView, 0.9f, progress)
    }

}
