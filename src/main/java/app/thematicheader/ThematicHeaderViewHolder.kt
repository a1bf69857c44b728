/*
 * Binds a header row by first pushing the item and the current dark flag into the presenter, then
 * composing UI that follows the presenter's state. The title takes all the width left beside the
 * close button and is cut to one line, and a click goes straight to the presenter. bind requires
 * every item to be HeaderData; any other item throws a ClassCastException.
 */
package app.thematicheader

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.bookmark5.HeaderPresenter
import app.factory2.TextObject
import app.header.HeaderData
import app.module.ModuleModel
import app.module.ModuleViewHolder
import app.module.assembly.Container
import settings.FeatureFlags

/**
 * The navigation header row on top of a card of a story list: the list's title in its style, and
 * a button that closes the card.
 */
class ThematicHeaderViewHolder(
    private val composeView: ComposeView,
    private val viewModel: HeaderPresenter
) : ModuleViewHolder(composeView) {

    override fun bind(item: ModuleModel) {
        viewModel.updateHeader(item as HeaderData, FeatureFlags.isDark())

        // setContent replaces what this ComposeView showed for its previous item, so a recycled
        // holder keeps no old header.
        composeView.setContent {
            val state by viewModel.uiState.collectAsState()
            Container(state.style, Modifier.fillMaxWidth()) {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    TextObject(state.title, Modifier.weight(1f), maxLines = 1)
                    IconButton(onClick = viewModel::onCloseClicked) {
                        Icon(Icons.Filled.Close, contentDescription = "Close")
                    }
                }
            }
        }
    }
}
