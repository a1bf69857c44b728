/*
 * Binds an empty-favorites row by checking the model type and filling its Compose view with
 * placeholder content.
 */
package app.feed4

import androidx.compose.ui.platform.ComposeView
import sectionmodel.EmptyFavoritesItem
import sectionmodel.SectionItem

class EmptyViewHolder(
    private val view: ComposeView
) : BaseSectionViewHolder(view) {
    override fun bind(model: SectionItem) {
        require(model is EmptyFavoritesItem)
        view.setContent { PlaceholderContent() }
    }
}
