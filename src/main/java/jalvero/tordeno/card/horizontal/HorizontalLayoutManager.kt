/*
 * Extends LinearLayoutManager with a remembered position that callers read through
 * getLastScrolledPosition. Scroll state changes and both programmatic scroll calls update it, so
 * it reads NO_POSITION while the user drags.
 */
package jalvero.tordeno.card.horizontal

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jalvero.tordeno.card.vertical.widget.CardView

class HorizontalLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    private var lastScrolledPosition = RecyclerView.NO_POSITION

    /**
     * Throws if no view is attached at the position, or if the attached view is not a CardView.
     */
    fun findCardAt(position: Int): CardView {
        return super.findViewByPosition(position) as CardView
    }

    fun getLastScrolledPosition(): Int {
        return lastScrolledPosition
    }

    // Tracks the first completely visible position while idle or settling.
    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)

        if (state != RecyclerView.SCROLL_STATE_IDLE && state != RecyclerView.SCROLL_STATE_SETTLING) {
            lastScrolledPosition = RecyclerView.NO_POSITION
            return
        }

        // This can itself be NO_POSITION when no item is completely visible.
        lastScrolledPosition = findFirstCompletelyVisibleItemPosition()
    }

    override fun scrollToPosition(position: Int) {
        super.scrollToPosition(position)
        lastScrolledPosition = position
    }

    override fun scrollToPositionWithOffset(position: Int, offset: Int) {
        super.scrollToPositionWithOffset(position, offset)
        lastScrolledPosition = position
    }
}
