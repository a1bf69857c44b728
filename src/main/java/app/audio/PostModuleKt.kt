package app.audio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.card.postmodule.postModule
import app.card.postmodule.postModuleLegacy
import feed.ui.base.BoxScreenVisibility
import kotlinx.coroutines.launch

@Composable
private fun PostModuleWVM(viewModel: PostViewModel){
    val state by viewModel.state.collectAsState()
    val scope = rememberCoroutineScope()

    // Remembered per viewModel so recompositions pass the same callback instance instead of a new
    // lambda each time.
    val onVisibilityChanged = remember(viewModel) {
        { visiblePercent: Float ->
            viewModel.onVisibilityChanged(visiblePercent)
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
                onButtonClicked = viewModel::onButtonActionClicked,
                onOpenCardClick = { scope.launch { viewModel.sharePost(state.postOpenCard) } },
                onClickableShareClick = { scope.launch { viewModel.sharePost(state.postClickableShare) } },
                onClickableBookmarkClick = { scope.launch { viewModel.sharePost(state.postClickableBookmark) } }
            )
        }
    )
}

@Composable
private fun PostModuleWVMLegacy(viewModel: AudioPageViewModel) {
    val state by viewModel.state.collectAsState()
    val module = state.module
    val parentId = module.parentId
    val key = module.key
    // Re-run the effect whenever the module identity changes
    DisposableEffect(parentId + "-" + key) {
        viewModel.refresh(parentId, key)
        // The handle captures this run's parentId and key, so on a key change dispose loads the
        // previous module's ids.
        PostDisposableHandle(viewModel, parentId, key)
    }
    postModuleLegacy(
        postModule= module,
        isSystemInDarkTheme = state.isSystemInDarkTheme,
        bookmarkStatusState = viewModel.bookmarkStatusState,
        uiState = viewModel.uiState,
        onButtonClicked = viewModel::onButtonActionClicked,
        onElementClicked = viewModel::onClicked
    )
}
