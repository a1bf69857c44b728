/*
 * Moves and fades the partly clipped cards at both edges of the carousel by one progress value.
 * applyOffset interpolates a vertical translation between 0 and the STACK_OFFSET dimension, then
 * passes that translation and the raw value, used as foreground alpha, to the first and last
 * visible cards.
 */
package app.melrilia

import jalvero.tordeno.card.horizontal.widget.HorizontalRecyclerView
import tordeno.di.CardDimens
import ui.systembars.lerp

class CarouselParallax(private val recyclerView: HorizontalRecyclerView) {

    /**
     * Read once at construction, in pixels.
     */
    private val maxOffset = recyclerView.context.resources.getDimension(CardDimens.STACK_OFFSET)

    fun applyOffset(value: Float) {
        val translation = lerp(0f, maxOffset, value)
        applyToFirstCard(translation, value)
        applyToLastCard(translation, value)
    }

    private fun applyToFirstCard(translation: Float, value: Float) {
        val layoutManager = recyclerView.horizontalLayoutManager
        val firstVisibleIndex = layoutManager.findFirstVisibleItemPosition()
        val firstFullyVisibleIndex = layoutManager.findFirstCompletelyVisibleItemPosition()
        // When the first visible card is also the first fully visible one, it is fully shown and
        // left as is.
        if (firstVisibleIndex != firstFullyVisibleIndex) {
            val card = layoutManager.findCardAt(firstVisibleIndex)
            card.translationY = translation
            card.setForegroundAlpha(value)
        }
    }

    private fun applyToLastCard(translation: Float, value: Float) {
        val layoutManager = recyclerView.horizontalLayoutManager
        val lastVisibleIndex = layoutManager.findLastVisibleItemPosition()
        val firstFullyVisibleIndex = layoutManager.findFirstCompletelyVisibleItemPosition()
        // Compared with the first fully visible index, so the last card is left as is only when it
        // is that fully shown card.
        if (lastVisibleIndex != firstFullyVisibleIndex) {
            val card = layoutManager.findCardAt(lastVisibleIndex)
            card.translationY = translation
            card.setForegroundAlpha(value)
        }
    }
}
