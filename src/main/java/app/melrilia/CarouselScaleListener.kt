/*
 * Gives the carousel a stacked look while it scrolls sideways. Each horizontal step shifts the
 * first three visible cards toward the centre. It then runs applyPairEffect on three neighbouring
 * pairs taken from the leading edge, so one card's vertical offset and foreground alpha follow its
 * neighbour's, weighted by its distance from the centre. When scrolling comes to rest, one card
 * chosen by position has its translationX and scale reset.
 */
package app.melrilia

import androidx.recyclerview.widget.RecyclerView
import jalvero.tordeno.card.horizontal.widget.HorizontalRecyclerView
import jalvero.tordeno.card.vertical.widget.CardView
import tordeno.di.CardDimens
import ui.systembars.clamp
import ui.systembars.inverseLerp
import ui.systembars.lerp
import kotlin.math.abs

class CarouselScaleListener(
    recyclerView: HorizontalRecyclerView
) : RecyclerView.OnScrollListener() {

    /**
     * Starts idle; the guard in onScrollStateChanged uses it to ignore idle reported after idle.
     */
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE
    /**
     * Both dimensions are read once, in pixels.
     */
    private val falloffDistance = recyclerView.context.resources.getDimension(CardDimens.FALLOFF_DISTANCE)
    private val stackOffset = recyclerView.context.resources.getDimension(CardDimens.STACK_OFFSET)

    private fun computeScale(cardView: CardView): Float {
        val translation = getVisualTranslationY(cardView.cardVerticalRecyclerView)
        // Runs inverseLerp on the absolute vertical translation of the inner list, between the
        // card's base offset and falloffDistance, and subtracts the result from 1.
        return 1 - inverseLerp(cardView.getCardOffset(), falloffDistance, abs(translation))
    }

    private fun resetCard(recyclerView: HorizontalRecyclerView, index: Int) {
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(index)
        // The safe cast leaves missing or non-CardView holders untouched; translationY, elevation
        // and alpha are not reset here.
        val cardView = viewHolder?.itemView as? CardView
        cardView?.apply {
            translationX = 0f
            scaleX = 1f
            scaleY = 1f
        }
    }

    private fun computeTranslation(cardView: CardView): Float {
        val factor = computeScale(cardView)
        // Maps the scale factor onto the range from 0 to stackOffset.
        return lerp(0f, stackOffset, factor)
    }

    private fun updateCardAt(
        recyclerView: HorizontalRecyclerView,
        index: Int,
    ) {
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(index)
        // Unlike resetCard's as?, this nullable cast lets null pass but throws ClassCastException
        // for a non-CardView item.
        val cardView = viewHolder?.itemView as CardView?
        cardView?.apply {
            applyCenterTranslation(recyclerView, this)
        }
    }

    /**
     * Exactly three positions from the first visible one; a position with no attached holder
     * yields null and is skipped.
     */
    private fun updateVisibleCards(recyclerView: HorizontalRecyclerView) {
        val startIndex = recyclerView.horizontalLayoutManager.findFirstVisibleItemPosition()
        updateCardAt(recyclerView, startIndex)
        updateCardAt(recyclerView, startIndex + 1)
        updateCardAt(recyclerView, startIndex + 2)
    }

    private fun applyPairEffect(
        recyclerView: HorizontalRecyclerView,
        mainPairIndex: Int,
        secondaryPairIndex: Int,
    ) {
        val centerPairCardView = recyclerView.findViewHolderForAdapterPosition(mainPairIndex)?.itemView as? CardView
        val trailingPairCardView = recyclerView.findViewHolderForAdapterPosition(secondaryPairIndex)?.itemView as? CardView

        if (centerPairCardView != null && trailingPairCardView != null) {
            // This is 0 when the main card's centre sits on the carousel's centre.
            val factor = recyclerView.getDistanceFactor(centerPairCardView)
            // The secondary card supplies the translation and alpha; only the main card is
            // changed.
            centerPairCardView.translationY = lerp(0f, computeTranslation(trailingPairCardView), factor)
            // Elevation falls as the factor grows, so the card nearer the centre is drawn above
            // its neighbour.
            centerPairCardView.elevation = 1 - clamp(value = factor)

            val scale = lerp(0f, computeScale(trailingPairCardView), factor)
            centerPairCardView.setForegroundAlpha(scale)
        }
    }

    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
        // Without an adapter there is nothing to reset.
        rv.adapter ?: return
        // Skips only an idle state that follows idle; every other change is recorded and handled.
        if (scrollState != RecyclerView.SCROLL_STATE_IDLE || newState != RecyclerView.SCROLL_STATE_IDLE) {
            scrollState = newState
            val recyclerView = rv as HorizontalRecyclerView
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    val centerIndex = recyclerView.horizontalLayoutManager.findFirstCompletelyVisibleItemPosition()
                    when (centerIndex) {
                        0 -> resetCard(recyclerView, centerIndex)
                        // A when branch is matched by equality, so this is the last adapter
                        // position; with no items it is null and never matches.
                        rv.adapter?.itemCount?.minus(1) -> resetCard(recyclerView, centerIndex)
                        else -> {
                            // For example, with first visible 3 and first fully visible 4, card 4
                            // is reset.
                            val trailingAfterIndex = recyclerView.horizontalLayoutManager.findFirstVisibleItemPosition() + 1
                            resetCard(recyclerView, trailingAfterIndex)
                        }
                    }
                }
            }
        }
    }

    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        val recyclerView = rv as HorizontalRecyclerView
        // The cast comes first, so a non-HorizontalRecyclerView throws even when dx is 0.
        if (dx == 0) return

        updateVisibleCards(recyclerView)
        // Pairs are taken from the leading edge in the scroll direction
        if (dx > 0) {
            // Scrolling forward with first visible 5 gives the pairs (5,6), (6,5) and (7,6).
            val mainPairIndex = recyclerView.horizontalLayoutManager.findFirstVisibleItemPosition()
            val secondaryPairIndex = mainPairIndex + 1
            applyPairEffect(recyclerView, mainPairIndex, secondaryPairIndex)
            applyPairEffect(recyclerView, secondaryPairIndex, mainPairIndex)
            applyPairEffect(recyclerView, mainPairIndex + 2, secondaryPairIndex)
        } else {
            // Scrolling back with last visible 8 gives the pairs (8,7), (7,8) and (6,7).
            val mainPairIndex = recyclerView.horizontalLayoutManager.findLastVisibleItemPosition()
            val secondaryPairIndex = mainPairIndex - 1
            applyPairEffect(recyclerView, mainPairIndex, secondaryPairIndex)
            applyPairEffect(recyclerView, secondaryPairIndex, mainPairIndex)
            applyPairEffect(recyclerView, mainPairIndex - 2, secondaryPairIndex)
        }
    }
}
