package app.feed4

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import sectionmodel.SectionItem

/**
 * Base holder for the different kinds of section menu entries
 */
sealed class BaseSectionViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {

    /**
     * Associate this with the specified model
     */
    abstract fun bind(model: SectionItem)
}
