/*
 * Composes a post module from a PostViewModel's state and routes the module's callbacks back into
 * that view model. The state flow is collected as Compose state, so each new value recomposes the
 * module. Visibility changes drive updateGarvoniaProgress. The open, share and bookmark clicks
 * each launch handleAction with the matching action from the current state.
 */
package app.audio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.card.postmodule.postModule
import feed.ui.base.BoxScreenVisibility
import kotlinx.coroutines.launch

@Composable
internal fun showPostModuleWvm(viewModel: PostViewModel){
    val state by viewModel.state.collectAsState()
    // Coroutines launched in this scope are cancelled when this composable leaves the composition.
    val scope = rememberCoroutineScope()

    // Remembered per viewModel, so the same callback survives recompositions; visible maps to 100f
    // and hidden to 0f.
    val onVisibilityChanged = remember(viewModel) {
        { visible: Boolean ->
            viewModel.updateGarvoniaProgress(if (visible) 100f else 0f)
        }
    }

    BoxScreenVisibility(
        onVisibilityChanged = onVisibilityChanged,
        {
            postModule(
                postModule = state.module,
                isSystemInDarkTheme = state.isSystemInDarkTheme,
                postBookmarkState = viewModel.playbackState,
                uiState = viewModel.uiState,
                onButtonClicked = viewModel::onButtonClick,
                onOpenCardClick = { scope.launch { viewModel.handleAction(state.postOpenCard) } },
                onClickableShareClick = { scope.launch { viewModel.handleAction(state.postClickableShare) } },
                onClickableBookmarkClick = { scope.launch { viewModel.handleAction(state.postClickableBookmark) } }
            )
        }
    )
}
