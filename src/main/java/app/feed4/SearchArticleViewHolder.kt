/*
 * Renders a search entry field row whose login dialog visibility follows the SearchViewModel's
 * state. bind checks for a SearchArticleItem and sets Compose content that collects
 * viewModel.state, so each state change recomposes the field.
 */
package app.feed4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import app.search.SearchViewModel
import app.search.ui.searchArticleEntryFieldWithLoginDialog
import sectionmodel.SearchArticleItem
import sectionmodel.SectionItem

class SearchArticleViewHolder(
    private val view: ComposeView,
    private val viewModel: SearchViewModel,
    private val emitSearchOpenRequest: () -> Unit,
) : BaseSectionViewHolder(view) {

    override fun bind(model: SectionItem) {
        require(model is SearchArticleItem)
        view.setContent { renderSearch() }
    }

    @Composable
    private fun renderSearch() {
        val state by viewModel.state.collectAsState()
        val loginDialogShowing = state.isLoginDialogShowing
        // A click goes through onSearchOpenRequested with the emitSearchOpenRequest callback,
        // while the dialog's action calls openSearch and dismissing it calls dismissLoginDialog.
        searchArticleEntryFieldWithLoginDialog(
            loginDialogReady = loginDialogShowing,
            onClick = { viewModel.onSearchOpenRequested(emitSearchOpenRequest) },
            onLoginDialogCta = viewModel::openSearch,
            onLoginDialogDismissed = viewModel::dismissLoginDialog,
        )
    }
}
