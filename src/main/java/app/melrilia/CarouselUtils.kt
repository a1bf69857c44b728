/*
 * Geometry helpers for the carousel. They compute how far a card's centre sits from the carousel's
 * horizontal centre, choose a base vertical offset from the sign of the inner list's translation,
 * and shift side cards sideways by the peek offset.
 */
package app.melrilia

import jalvero.tordeno.card.horizontal.peekOffset
import jalvero.tordeno.card.horizontal.widget.HorizontalRecyclerView
import jalvero.tordeno.card.vertical.widget.CardView
import tordeno.di.CardDimens
import ui.systembars.inverseLerp
import ui.systembars.lerp
import kotlin.math.abs

/**
 * Public entry point to the private base-offset rule.
 */
fun CardView.getCardOffset() = getBaseOffset()

fun HorizontalRecyclerView.getDistanceFactor(cardView: CardView): Float {
    // With width 1000 and a card at x 300 and 400 wide, distance is 500 − 500 = 0; at x 700 it is
    // −400, whose absolute value equals the card width passed to inverseLerp.
    val distance = measuredWidth / 2f - (cardView.x + cardView.measuredWidth / 2f)
    val distanceFix: Float = inverseLerp(0f, cardView.measuredWidth.toFloat(), abs(distance))
    return distanceFix
}

private fun CardView.getBaseOffset(): Float {
    val translation = getVisualTranslationY(cardVerticalRecyclerView)
    // A negative inner translation gives offset 0; zero or positive gives the BASE_OFFSET
    // dimension.
    return if (translation < 0) {
        0f
    } else {
        context.resources.getDimension(CardDimens.BASE_OFFSET)
    }
}

fun applyCenterTranslation(recyclerView: HorizontalRecyclerView, cardView: CardView) {
    val centerX = recyclerView.measuredWidth / 2f
    val cardCenterX = cardView.x + cardView.measuredWidth / 2f
    val peekOffset = peekOffset(recyclerView)
    val distance = centerX - cardCenterX
    val factor: Float = inverseLerp(0f, cardView.measuredWidth.toFloat(), abs(distance))

    val scaledCardWidth: Float = (cardView.measuredWidth * cardView.cardVerticalRecyclerView.scaleX)
    val fixedCardWidth = cardView.measuredWidth * 0.9f
    // For example, width 400 and inner scaleX 0.95 give 380 − 360 = 10, taken off the peek offset.
    val offsetFix = (scaledCardWidth - fixedCardWidth) / 2

    val translation = lerp(0f, peekOffset - offsetFix, factor)

    // The sign flips with the side of centre, so cards on either side move in mirrored directions.
    cardView.translationX = if (distance < 0) -translation else translation
}
