package views

import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

/** The view holders of the list's laid-out children, in child order. */
fun RecyclerView.viewHolders(): List<RecyclerView.ViewHolder> = children.map { getChildViewHolder(it) }.toList()
