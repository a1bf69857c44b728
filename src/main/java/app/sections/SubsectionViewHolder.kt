/*
 * Binds a subsection row from a SearchSectionItem, using the subsection layout binding. It sets
 * the selection background, the tinted color swatch and the title text and typeface, and it adds
 * click handlers that forward to the view model. The favorite toggle follows the view model's
 * favorite state flow, not the item.
 */
package app.sections

import android.view.View
import androidx.lifecycle.viewModelScope
import app.analytics2.DrawableIds
import app.common.CommonDrawables
import app.databinding.SubsectionItemBinding
import app.search2.SearchSectionItem
import app.subsearch.SectionViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SubsectionViewHolder(
    private val binding: SubsectionItemBinding,
    private val viewModel: SectionViewModel): SectionSearchViewHolder(binding.root) {

    private var favoriteJob: Job? = null

    override fun bind(model: SearchSectionItem) {
        viewModel.bindSectionModel(model)
        binding.sectionContainer.setBackgroundResource(if (model.isSelected) DrawableIds.selectedSectionBackground else CommonDrawables.sectionBackground)
        binding.sectionContainer.setOnClickListener(::onItemClick)

        binding.sectionColor.background.setTint(model.section.deprecatedStyleModel.color)

        binding.sectionTitle.setText(model.section.displayName)
        binding.sectionTitle.typeface = model.section.deprecatedStyleModel.typeface

        binding.favoriteToggle.setOnClickListener(::onCheckClick)

        // Rebinding a recycled holder cancels the earlier collection first, so only one collector
        // updates this toggle at a time. Collection runs on Main because setChecked touches the
        // view.
        favoriteJob?.cancel()
        favoriteJob = viewModel.viewModelScope.launch(Dispatchers.Main) {
            viewModel.favoriteStateFlow.collect(SubsectionCheckCollector(binding = binding))
        }
    }

    override fun unbind() {
        viewModel.release()
    }

    private fun onItemClick(view: View) {
        viewModel.openMoreSections()
    }

    private fun onCheckClick(view: View) {
        viewModel.requestFavoriteLogin()
    }
}
