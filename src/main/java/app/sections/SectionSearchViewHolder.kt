/*
 * Common base for both row holders, so the adapter can bind items and unbind attached rows without
 * knowing the row kind.
 */
package app.sections

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.search2.SearchSectionItem

sealed class SectionSearchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(model: SearchSectionItem)

    abstract fun unbind()
}
