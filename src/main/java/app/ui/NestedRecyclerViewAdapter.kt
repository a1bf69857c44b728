/*
 * Outer adapter that shows one row whose layout contains a nested RecyclerView. When a holder is
 * created, it finds that inner list, gives it a horizontal linear layout manager, attaches the
 * adapter passed to the constructor and adds over-scroll behaviour. Binding then goes through
 * bindItem.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper
import res.ResourceIds
import res.ResourceLayouts

/**
 * The same instance is assigned to the inner list of every holder this adapter creates.
 */
class NestedRecyclerViewAdapter(
    val horizontalRecyclerViewAdapter: HorizontalRecyclerViewAdapter
): RecyclerView.Adapter<NestedRecyclerViewAdapter.NestedViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NestedViewHolder =
        NestedViewHolder(LayoutInflater.from(parent.context).inflate(ResourceLayouts.nestedItem, parent, false) )

    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: NestedViewHolder, position: Int) {
        bindItem(holder, position)
    }

    fun bindItem(holder: NestedViewHolder, position: Int) {
    }

    /**
     * It is an inner class, so the init block can reach the outer adapter's
     * horizontalRecyclerViewAdapter through this@NestedRecyclerViewAdapter.
     */
    inner class NestedViewHolder(root: View): RecyclerView.ViewHolder(root) {
        init {
            // The inner list scrolls horizontally and shows the shared horizontal adapter
            root.findViewById<RecyclerView>(ResourceIds.horizontalList).run {
                layoutManager = LinearLayoutManager(root.context, RecyclerView.HORIZONTAL, false)
                adapter = this@NestedRecyclerViewAdapter.horizontalRecyclerViewAdapter
                OverScrollDecoratorHelper.setUpOverScroll(this, 1)
            }
        }
    }

}
