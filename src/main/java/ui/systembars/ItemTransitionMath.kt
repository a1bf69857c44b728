package ui.systembars

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

object ItemTransitionMath {

    /** The share of the item's height inside the list's bounds, from 0 to 1. */
    fun getVisibleFraction(recyclerView: RecyclerView, holder: RecyclerView.ViewHolder): Float {
        val view = holder.itemView
        if (view.height <= 0) return 0f
        val visible = minOf(view.bottom, recyclerView.height) - maxOf(view.top, 0)
        return (visible.toFloat() / view.height).coerceIn(0f, 1f)
    }

    /**
     * The distance of the item's centre from the list's centre, in list heights: 0 at the centre,
     * 1 a whole list height away.
     */
    fun getRelativePosition(recyclerView: RecyclerView, holder: RecyclerView.ViewHolder): Float {
        if (recyclerView.height <= 0) return 1f
        val view = holder.itemView
        val itemCenter = (view.top + view.bottom) / 2f
        return abs(itemCenter - recyclerView.height / 2f) / recyclerView.height
    }

    /** 1 for an item at the centre, falling to 0 for one a whole list height away. */
    fun Float.toScalePercent(): Float = 1f - coerceIn(0f, 1f)
}
