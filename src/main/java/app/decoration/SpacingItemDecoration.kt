/*
 * Gives each item after the first a top offset of spacing pixels and leaves every other side at
 * zero.
 */
package app.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [spacing] pixels between consecutive items of a vertical list.
 */
class SpacingItemDecoration(
    context: Context,
    private val spacing: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 and a view with no adapter position (-1) get no offset; with spacing 16,
        // items 1 and 2 each sit 16px below the one above.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = spacing
        }
    }
}
