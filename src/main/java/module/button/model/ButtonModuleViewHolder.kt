/*
 * Binds a button module into a ComposeView. bind checks the item type, resolves caption and shadow
 * styles for the current dark-theme flag, and sets Compose content that draws ButtonModuleContent.
 * A click on that content runs handleAction, which forwards the model's action, if it has one, to
 * the InlineActionHandler.
 */
package module.button.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.style.StyleModel
import app.style2.resolveDarkCaption
import app.style2.resolveDarkShadow
import settings.FeatureFlags
import inline.actions.InlineActionHandler
import app.module.ModuleModel
import app.module.ModuleViewHolder
import module.button.model.ButtonModuleModel.DefaultButtonModuleModel

class ButtonModuleViewHolder(
    root: ComposeView,
    private val actionListener: InlineActionHandler
) : ModuleViewHolder(root) {

    private val composeView = root

    @Composable
    private fun renderButton(
        model: ModuleModel,
        enabled: Boolean,
        textStyle: StyleModel,
        backgroundStyle: StyleModel
    ) {
        // The cast holds because bind reaches setContent only for DefaultButtonModuleModel items.
        val buttonModel = model as DefaultButtonModuleModel
        ButtonModuleContent(
            buttonModel,
            enabled,
            textStyle.backgroundColor,
            backgroundStyle.backgroundColor
        ) { _, _ ->
            handleAction(model)
        }
    }

    private fun handleAction(model: ModuleModel) {
        notifyActionListener(model as DefaultButtonModuleModel)
    }

    private fun notifyActionListener(model: DefaultButtonModuleModel) {
        // A model with a null action dispatches nothing, so clicks on it have no effect.
        model.action?.let {
            actionListener.dispatch(it, DefaultButtonModuleModel::class)
        }
    }

    override fun bind(item: ModuleModel) {
        // Items of any other ModuleModel type return early, so the view keeps whatever content it
        // already had.
        if (item !is DefaultButtonModuleModel) return

        val isDark = FeatureFlags.isDarkTheme()
        val backgroundStyle = item.resolveDarkShadow(isDark)

        val textStyle = item.text.resolveDarkCaption(isDark)

        composeView.setContent {
            this.renderButton(item, isDark, textStyle, backgroundStyle)
        }
    }
}
