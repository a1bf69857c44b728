package app.feed4

import android.view.View
import androidx.lifecycle.viewModelScope
import app.menu.databinding.FavoriteMenuBinding
import app.menu.res.MenuColors
import app.menu.section.FavoriteSectionViewModel
import app.cache.ThemeColors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import sectionmodel.SectionItem
import sectionmodel.SectionItemModel

/**
 * Binds a [SectionItemModel] to a [FavoriteMenuBinding]
 */
class FavoriteMenuViewHolder(
    private val binding: FavoriteMenuBinding,
    private val viewModel: FavoriteSectionViewModel
) :
    BaseSectionViewHolder(binding.root) {

    private var favoriteJob: Job? = null

    /**
     * Called again on every rebind. The click listeners set here replace earlier ones rather than
     * adding to them.
     */
    override fun bind(model: SectionItem) {
        // Only SectionItemModel is accepted. Any other SectionItem throws
        // IllegalArgumentException.
        require(model is SectionItemModel)

        // The view model gets this section before the listeners and the favorite collector are
        // attached.
        viewModel.setSection(model)

        // A selected section uses the menu highlight color, and every other section uses the theme
        // background.
        val sectionBarBg =
            when (model.isSelected) {
                true -> MenuColors.selectedSectionBackground
                else -> ThemeColors.sectionBackground
            }

        binding.sectionBar.also {
            it.setOnClickListener(::onPrimaryClick)
            it.setBackgroundResource(sectionBarBg)
        }

        // tint with the section color
        binding.colorIndicator.background.setTint(model.section.deprecatedStyleModel.color)

        binding.sectionName.also {
            it.text = model.section.displayName
            it.typeface = model.section.deprecatedStyleModel.typeface
        }

        binding.favoriteToggle.setOnClickListener(::onSecondaryClick)

        // Runs in viewModelScope, so it lasts until the view model is cleared, not until the
        // holder is recycled. Each bind cancels the previous collection before starting another.
        favoriteJob?.cancel()
        favoriteJob = viewModel.viewModelScope.launch(Dispatchers.Main) {
            viewModel.favoriteState.collect(CheckedStateCollector(binding))
        }
    }

    private fun onPrimaryClick(view: View) {
        viewModel.openContextualFeedMenu()
    }

    private fun onSecondaryClick(view: View) {
        // Inverse state
        viewModel.toggleFavorite()
    }

    /**
     * Clears the view model when the menu is dismissed.
     */
    fun onDismissRequested() {
        viewModel.clear()
    }
}
