/*
 * Wraps a single horizontally scrolling list in an outer list adapter. It inflates one item layout
 * and builds a HorizontalViewHolder from it, passing along the shared MediaAdapter and scroll
 * listener given to the constructor. All set-up happens when the holder is created, so binding
 * does no work.
 */
package app.carousel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fullscreen.horizontal.HorizontalRecyclerViewOnScrollListener
import fullscreen.horizontal.MediaAdapter
import remoteimage.ResourceLayouts

class HorizontalAdapter(
    private val horizontalRecyclerViewAdapter: MediaAdapter,
    private val horizontalRecyclerViewOnScrollListener: HorizontalRecyclerViewOnScrollListener
) : RecyclerView.Adapter<HorizontalViewHolder>() {

    fun bindHolder(holder: HorizontalViewHolder, position: Int) {
        // Nothing to bind: the holder sets itself up when it is created.
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalViewHolder {
        val base = LayoutInflater.from(parent.context).inflate(
            ResourceLayouts.horizontalRecyclerViewItem,
            parent,
            false
        )
        return HorizontalViewHolder(
            base,
            horizontalRecyclerViewOnScrollListener,
            horizontalRecyclerViewAdapter
        )
    }

    /**
     * There is exactly one item, so onCreateViewHolder runs for a single holder that hosts the
     * whole inner list.
     */
    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: HorizontalViewHolder, position: Int) {
        bindHolder(holder, position)
    }
}
