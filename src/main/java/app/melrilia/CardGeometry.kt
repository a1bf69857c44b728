package app.melrilia

import jalvero.tordeno.card.vertical.CardVerticalRecyclerView

internal fun isPositive(value: Float) = value > 0f
internal fun isNegative(value: Float) = value < 0f
internal fun isIndexNegative(value: Int) = value < 0

/**
 * Translation of the view, moved away from zero by half of the height lost to its vertical scale.
 */
internal fun getVisualTranslationY(view: CardVerticalRecyclerView): Float {
    val originalTranslateY = view.translationY

    // Zero translation counts as positive, so the offset is added.
    val ret = if (originalTranslateY < 0f) {
        originalTranslateY - computeScaleOffset(view)
    } else {
        originalTranslateY + computeScaleOffset(view)
    }
    return ret
}

private fun computeScaleOffset(view: CardVerticalRecyclerView): Float {
    val height = view.measuredHeight
    // Height 1000 at scaleY 0.9 gives (1000 - 900) / 2 = 50.
    return (height - height * view.scaleY) / 2f
}
