package jalvero.tordeno.feed.list

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * The feed's vertical list: scrolls to a position smoothly, with the item's top at the list's top.
 */
class SmoothScrollLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    fun scrollToPositionSmoothly(recyclerView: RecyclerView, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    private var nextOffset: Float? = null

    /**
     * The next smooth scroll leaves its target this many pixels above the list's top (a negative
     * value moves it down, e.g. to centre a card).
     */
    fun setSpeedPerPixel(offset: Float) {
        nextOffset = offset
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val offset = nextOffset ?: return super.smoothScrollToPosition(recyclerView, state, position)
        nextOffset = null
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
                boxStart - viewStart - offset.toInt()
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
