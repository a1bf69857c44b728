/*
 * Binds a podcast module item to a list row that hosts Compose content. bind first hands the item
 * to the shared view model. It then replaces the ComposeView content with two nested containers,
 * styled from the item's dark-mode-resolved styles, around PodcastModuleView. Finally it calls the
 * base bind.
 */
package app.podcast

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.audio.model.PodcastAudioViewModel
import app.audio.model.PodcastModuleModel
import app.module.BaseModuleModel
import app.module.ModuleModel
import app.module.ModuleViewHolder
import app.module.assembly.Container
import app.module.assembly.applyBackgroundColor
import app.style2.resolveDarkBorder
import app.style2.resolveDarkSeparator
import app.style2.resolveDarkShadow
import settings.FeatureFlags

/**
 * The view holder for the [PodcastModuleModel]. Uses a [ComposeView] to host the Compose content.
 */
class PodcastViewHolder(
    private val root: ComposeView,
    private val viewModel: PodcastAudioViewModel
) : ModuleViewHolder(root) {

    override fun bind(item: ModuleModel) {

        // Read once per bind, outside the content lambda, so the styles follow the flag as it was
        // at bind time.
        val isDarkMode = FeatureFlags.isDark()

        // The cast is unchecked, so an item that is not a PodcastModuleModel throws
        // ClassCastException before any content is set.
        viewModel.bindPodcastModule(item as PodcastModuleModel)

        root.setContent {
            val baseModule = item as BaseModuleModel

            // Gets the default colors.
            val listStyle = baseModule.resolveDarkShadow(isDarkMode)
            val moduleStyle = baseModule.resolveDarkBorder(isDarkMode)
            val cardStyle = baseModule.resolveDarkSeparator(isDarkMode)

            Container(
                style = moduleStyle,
                modifier = Modifier.fillMaxWidth().applyBackgroundColor(listStyle.backgroundColor)
            ) {
                Container(style = cardStyle, modifier = Modifier.fillMaxWidth()) {
                    PodcastModuleView(viewModel = viewModel)
                }
            }
        }

        super.bind(item)
    }
}
