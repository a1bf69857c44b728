/*
 * A RecyclerView that builds a rounded outline provider from dimension resources and narrows its
 * layout manager and view holder lookups to the feed's own types. Its touch and click overrides
 * pass straight to the base class.
 */
package jalvero.tordeno.feed.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.res.ResourcesCompat
import feed.viewholder.FeedItemViewHolder
import jalvero.tordeno.feed.list.SmoothScrollLinearLayoutManager
import resources.Dimens
import ui.outline.RoundedOutlineProvider

class FeedRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    var outlineProvider: RoundedOutlineProvider

    init {
        val topRadii = resources.getDimensionPixelSize(Dimens.topRadius).toFloat()
        // The bottom value is read as a float resource and truncated to Int before being passed as
        // offsetY.
        val bottomRadii = ResourcesCompat.getFloat(resources, Dimens.bottomRadius).toInt()
        outlineProvider = RoundedOutlineProvider(topRadii, offsetY = bottomRadii)
    }

    /**
     * The cast throws if no layout manager is set or if it is another type.
     */
    override fun getLayoutManager(): SmoothScrollLinearLayoutManager {
        return super.getLayoutManager() as SmoothScrollLinearLayoutManager
    }

    /**
     * A missing holder stays null, but a holder of another type throws.
     */
    override fun findViewHolderForAdapterPosition(position: Int): FeedItemViewHolder? =
        super.findViewHolderForAdapterPosition(position) as FeedItemViewHolder?

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return super.onTouchEvent(e)
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }
}
