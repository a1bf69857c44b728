/*
 * Turns a slide of the card list into scale, parallax offset and translation, or hands it to the
 * swipe controller as a pull-to-close drag. The over-slide is the card's visual position minus the
 * raw slide, where the visual position includes the scale offset. Clamped to the pull threshold,
 * that over-slide drives the scale and translation together.
 */
package app.melrilia

import android.content.Context
import cardanim.CardSwipeController
import jalvero.tordeno.card.vertical.CardVerticalRecyclerView
import tordeno.di.CardDimens
import ui.systembars.FloatMath
import androidx.core.math.MathUtils

internal class SlidingCardTranslator(
    context: Context,
    private val commonHelper: SlidingCardScaleHelper,
    private val leftRightBehavior: CarouselParallax,
    private val pullToCloseHelper: CardSwipeController,
) {

    private val pullThreshold = context.resources.getDimension(CardDimens.slidingCardPullThreshold)

    fun getPullThreshold(): Float = pullThreshold

    fun onSlide(view: CardVerticalRecyclerView, rawSlideValue: Float, velocity: Float) {
        // A zero slide leaves the card unchanged.
        if (rawSlideValue == 0f) return

        val visualY = getVisualTranslationY(view)
        val overSlideAmount = visualY - rawSlideValue
        // The drag goes to the controller only when pull-down-to-close is enabled and the
        // over-slide exceeds the threshold. Otherwise the card follows the clamped slide.
        if (!view.pullDownToCloseEnabled || !(overSlideAmount > pullThreshold)) {
            val slide = MathUtils.clamp(overSlideAmount, 0f, pullThreshold)
            applyScaleAndDarken(view, slide)
            applyTranslation(view, slide)
            pullToCloseHelper.onFlingVelocity(rawSlideValue)
        } else {
            pullToCloseHelper.dispatchDrag(view, rawSlideValue, velocity)
        }
    }

    /**
     * Scales the card between 0.9 and 1 from the slide amount and passes the clamped progress on.
     */
    private fun applyScaleAndDarken(
        view: CardVerticalRecyclerView,
        slide: Float,
    ) {
        // With the slide at half the threshold, slideAnim is 0.5, progress is 0.5 and scale is
        // 0.95. A slide of 0 gives scale 1 and progress 1.
        val slideAnim = FloatMath.invLerp(
            startValue = 0f,
            endValue = pullThreshold,
            current = slide,
        )
        val progress = MathUtils.clamp(1f - slideAnim, 0f, 1f)
        val scale = MathUtils.clamp(
            FloatMath.lerp(
                startValue = 0.9f,
                endValue = 1f,
                progress = 1f - slideAnim,
            ),
            0f,
            1f,
        )
        commonHelper.applyScale(view, scale)
        leftRightBehavior.applyOffset(progress)
    }

    private fun applyTranslation(view: CardVerticalRecyclerView, slide: Float) {
        // Shifts translationY by the gap between the visual position and the target slide, so the
        // scaled card's visual position lands on the slide. A result of exactly zero while the
        // card is shrunk keeps the old translation.
        val currentVisualY = getVisualTranslationY(view)
        val delta = currentVisualY - slide
        val currentTranslationY = view.translationY
        val newTranslationY = currentTranslationY - delta
        val finalTranslationY = if (newTranslationY == 0f && view.scaleY < 1f) {
            return
        } else newTranslationY
        view.translationY = finalTranslationY
    }
}
