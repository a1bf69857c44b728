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
}
