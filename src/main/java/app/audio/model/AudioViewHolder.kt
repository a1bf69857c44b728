/*
 * Renders an audio module into a Compose view, wrapping the player composable in two styled
 * containers. On each bind, the module's light or dark styles are picked by the dark-mode flag and
 * the content is replaced. The player UI is driven by the view model passed at construction.
 * Progress values pushed in from outside are kept in a state flow.
 */
package app.audio.model

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import settings.FeatureFlags
import app.module.BaseModuleModel
import app.module.PlayableModuleViewHolder
import app.module.ModuleModel
import app.module.assembly.Container
import app.module.assembly.applyBackgroundColor
import app.style2.resolveDarkBorder
import app.style2.resolveDarkSeparator
import app.style2.resolveDarkShadow
import app.style2.resolveDarkLabel
import androidx.compose.foundation.layout.fillMaxWidth
import kotlinx.coroutines.flow.MutableStateFlow

class AudioViewHolder(
    root: ComposeView,
    private val viewModel: AudioPlayerViewModel
) : PlayableModuleViewHolder(root) {

    private val composeView = root
    private var progress = MutableStateFlow(1f)
    private var visible = false

    override fun isVisible(): Boolean = visible

    override fun setProgress(progress: Float) {
        this.progress.value = progress
    }

    override fun bind(item: ModuleModel) {
        super.bind(item)
        // Both casts in bind throw ClassCastException when the item is not an AudioModuleModel.
        val audioModule = item as AudioModuleModel
        // The flag is read once per bind and captured by the content lambda, so the styles stay
        // fixed until the next bind.
        val isDarkMode = FeatureFlags.isDark()

        composeView.setContent {
            val baseModule = item as BaseModuleModel
            val resolvedStyle = baseModule.resolveDarkShadow(isDarkMode)
            val border = baseModule.resolveDarkBorder(isDarkMode)
            val buttonsStyle = baseModule.resolveDarkSeparator(isDarkMode)
            val sliderStyle = (item as AudioModuleModel).audioObjectModel.resolveDarkLabel(isDarkMode)

            // The outer container draws the border on the shadow style's background colour. The
            // inner container applies the separator style around the player.
            Container(
                border,
                modifier = Modifier.fillMaxWidth().applyBackgroundColor(resolvedStyle.backgroundColor)
            ) {

                Container(
                    buttonsStyle,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    AudioComposable.AudioContainer(
                        audioModule,
                        viewModel,
                        sliderStyle
                    )
                }
            }
        }
    }

    fun refresh() {
        viewModel.pauseIfNeeded()
    }
}
