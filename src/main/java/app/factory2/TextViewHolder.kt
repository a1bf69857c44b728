package app.factory2

import androidx.compose.ui.platform.ComposeView
import app.module.ModuleModel
import app.module.ModuleViewHolder
import app.module.assembly.Container
import app.style2.resolveDarkBorder
import inline.actions.InlineActionHandler
import settings.FeatureFlags

/**
 * Shows a text module (PlaceholderModel) in its container; a tap on a linked range dispatches its
 * action.
 */
class TextViewHolder(
    root: ComposeView,
    private val actionListener: InlineActionHandler
) : ModuleViewHolder(root) {

    private val composeView = root

    override fun bind(item: ModuleModel) {
        // Any other model type is ignored, as in the other compose holders.
        if (item !is PlaceholderModel) return
        val containerStyle = item.resolveDarkBorder(FeatureFlags.isDarkTheme())

        composeView.setContent {
            Container(containerStyle) {
                TextModule(item.text, eventFilter = { actionListener.dispatch(it, PlaceholderModel::class) })
            }
        }
    }
}
