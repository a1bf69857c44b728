/*
 * Shows search section items in a RecyclerView, choosing a section or subsection row layout per
 * item and giving each new row holder its own view model from the factory. DiffUtil matches items
 * by section and subsection flag, so a selection change rebinds the existing row instead of
 * replacing it. When the adapter is detached from its RecyclerView, every attached row is unbound
 * so its view model is released. Dispose is forwarded to the supplied disposer.
 */
package app.sections

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SectionItemBinding
import app.databinding.SubsectionItemBinding
import rx.bridge.SubscribeBridge
import app.search2.SearchSectionItem
import app.section.di.CreatorMap
import app.subsearch.SectionViewModel

class SectionAdapter(
    private val disposer: SubscribeBridge,
    private val viewModelFactory: CreatorMap
) : ListAdapter<SearchSectionItem, SectionSearchViewHolder>(DIFF_CALLBACK), SubscribeBridge by disposer {

    private enum class SectionType(val value: Int) {
        SECTION(0),
        SUBSECTION(1);

        companion object {
            /**
             * Any view type other than 0 resolves to SUBSECTION, so the mapping relies on
             * getItemViewType returning only 0 or 1.
             */
            fun fromValue(value: Int): SectionType = when(value) {
                SECTION.value -> SECTION
                else -> SUBSECTION
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).isSubSection) {
            SectionType.SUBSECTION.value
        } else {
            SectionType.SECTION.value
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionSearchViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val sectionType = SectionType.fromValue(viewType)
        return when (sectionType) {
            SectionType.SECTION -> {
                val binding = SectionItemBinding.inflate(inflater, parent, false)
                // The factory is called for every created holder, so rows do not share a view
                // model.
                val viewModel = SectionViewModel::class.java.let(viewModelFactory::create)
                SectionViewHolder(binding, viewModel)
            }
            SectionType.SUBSECTION -> {
                val binding = SubsectionItemBinding.inflate(inflater, parent, false)
                val viewModel = SectionViewModel::class.java.let(viewModelFactory::create)
                SubsectionViewHolder(binding, viewModel)
            }
        }
    }

    override fun onBindViewHolder(holder: SectionSearchViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Only children currently attached to the RecyclerView are reached. Each of them must be a
     * SectionSearchViewHolder, or the cast throws.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        (0 until recyclerView.childCount)
            .asSequence()
            .map { recyclerView.getChildAt(it) }
            .map { recyclerView.getChildViewHolder(it) }
            .map { holder -> holder as SectionSearchViewHolder }
            .forEach { holder -> holder.unbind() }
    }

    override fun dispose() {
        disposer.dispose()
    }

    private class SectionDiffCallback : DiffUtil.ItemCallback<SearchSectionItem>() {
        override fun areContentsTheSame(oldItem: SearchSectionItem, newItem: SearchSectionItem): Boolean {
            return oldItem.isSelected == newItem.isSelected && oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: SearchSectionItem, newItem: SearchSectionItem): Boolean {
            // Two items count as the same row only when both the section and the subsection flag
            // match, so a section and its subsection entry stay distinct.
            return oldItem.isSubSection == newItem.isSubSection && oldItem.section == newItem.section
        }
    }

    companion object {
        private val DIFF_CALLBACK = SectionDiffCallback()
    }
}
