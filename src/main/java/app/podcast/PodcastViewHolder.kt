package app.podcast

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.audio.model.PodcastAudioViewModel
import app.audio.model.PodcastModuleModel
import app.module.BaseModuleModel
import app.module.BaseModuleViewHolder
import app.module.ModuleModel
import app.module.assembly.Container
import app.module.assembly.styledBackground
import app.module.styles.resolveCardStyle
import app.module.styles.resolveListStyle
import app.module.styles.resolveModuleStyle
import app.settings.isDarkModeEnabled

/**
 * The view holder for the [PodcastModuleModel]. Uses a [ComposeView] to host the Compose content.
 */
class PodcastViewHolder(
    private val root: ComposeView,
    private val viewModel: PodcastAudioViewModel
) : BaseModuleViewHolder(root) {

    override fun bind(item: ModuleModel) {

        // Read once per bind and captured by the content lambda, so recompositions reuse this
        // value until the next bind.
        val isDarkMode = isDarkModeEnabled()

        // Throws ClassCastException when this holder is bound to any other model type.
        viewModel.bindPodcastModule(item as PodcastModuleModel)

        // Replaces whatever content the reused view showed for its previous item.
        root.setContent {
            val baseModule = item as BaseModuleModel

            // Gets the default colors.
            val listStyle = baseModule.resolveListStyle(isDarkMode)
            val moduleStyle = baseModule.resolveModuleStyle(isDarkMode)
            val cardStyle = baseModule.resolveCardStyle(isDarkMode)

            // The outer container holds the module style and list background, and the inner one
            // holds the card style.
            Container(
                containerStyle = moduleStyle,
                modifier = Modifier.fillMaxWidth().styledBackground(listStyle.backgroundColor)
            ) {
                Container(containerStyle = cardStyle, modifier = Modifier.fillMaxWidth()) {
                    PodcastModuleView(viewModel = viewModel)
                }
            }
        }

        super.bind(item)
    }
}
