/*
 * Sets up the inner list inside the item view when the holder is constructed. It gets a horizontal
 * LinearLayoutManager, the MediaAdapter, an initial scroll to the adapter's selectedPosition, the
 * shared scroll listener and page snapping.
 */
package app.carousel

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import fullscreen.horizontal.HorizontalRecyclerViewOnScrollListener
import fullscreen.horizontal.MediaAdapter
import remoteimage.Ids

class HorizontalViewHolder(
    root: View,
    horizontalRecyclerViewOnScrollListener: HorizontalRecyclerViewOnScrollListener,
    horizontalRecyclerViewAdapter: MediaAdapter
) : RecyclerView.ViewHolder(root) {
    init {
        val rv = root.findViewById<RecyclerView>(Ids.recyclerView)
        val layoutManager = LinearLayoutManager(root.context, RecyclerView.HORIZONTAL, false)
        rv.setLayoutManager(layoutManager)
        rv.adapter = horizontalRecyclerViewAdapter
        // Jumps without animation to the selected item, so the list opens on it rather than at
        // index zero.
        layoutManager.scrollToPosition(horizontalRecyclerViewAdapter.selectedPosition)
        rv.addOnScrollListener(horizontalRecyclerViewOnScrollListener)
        // Attaches snapping to the list.
        PagerSnapHelper().attachToRecyclerView(rv)
    }
}
