/*
 * Grows or shrinks a feed item's layout height by each scroll delta, clamped to 0..maxHeight, but
 * only while the item sits inside a y-window derived from the feed height and collapseFraction.
 * isCollapsed latches true once the height reaches maxHeight, and collapseIfExpanded sets the
 * height to zero only before then.
 */
package feed.viewholder

import android.view.View
import resources.Dimens

abstract class CollapsibleViewHolder(
    private val itemContainer: View,
    private val maxHeight: Int,
    private val collapseFraction: Float
) : FeedItemViewHolder(itemContainer), CollapsibleItem {

    open var isCollapsed = false

    override fun getContainer() = itemContainer

    override fun collapseIfExpanded() {
        if (!isCollapsed) {
            itemView.setViewHeight(0)
        }
    }

    override fun onScrolled(dy: Int, feedViewHeight: Int) {
        val currentHeight = itemView.layoutParams.height
        val recyclerViewAdHeight = itemView.context.resources.getDimensionPixelSize(Dimens.feedMargin).toFloat() * 2
        val paddingAmount = feedViewHeight - recyclerViewAdHeight
        // Position in the feed from which the item starts to resize
        val yThreshold = paddingAmount - collapseFraction * paddingAmount

        if (dy.isScrollUp()) {
            if (itemView.y <= yThreshold) {
                itemView.setViewHeight((currentHeight + dy).coerceIn(0, maxHeight))
                if (itemView.layoutParams.height == maxHeight) {
                    isCollapsed = true
                }
            }
        } else {
            if (itemView.y >= yThreshold - maxHeight) {
                itemView.setViewHeight((currentHeight + dy).coerceIn(0, maxHeight))
            }
        }
    }

    private fun Int.isScrollUp(): Boolean =
        this > 0

    private fun View.setViewHeight(height: Int) {
        layoutParams.height = height
        invalidate()
        requestLayout()
    }
}
