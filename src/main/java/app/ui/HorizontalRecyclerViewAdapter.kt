/*
 * Supplies exactly one row, inflated from the horizontal item layout without attaching it to the
 * parent, and sends each bind through bindItem.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import res.ResourceLayouts

class HorizontalRecyclerViewAdapter: RecyclerView.Adapter<HorizontalViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalViewHolder {
        return HorizontalViewHolder(LayoutInflater.from(parent.context).inflate(ResourceLayouts.horizontalItem, parent, false))
    }

    /**
     * A fixed count of one means RecyclerView creates and binds a single holder whatever the data.
     */
    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: HorizontalViewHolder, position: Int) {
        bindItem(holder, position)
    }

    fun bindItem(holder: HorizontalViewHolder, position: Int){
    }
}
