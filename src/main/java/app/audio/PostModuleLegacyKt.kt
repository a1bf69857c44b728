package app.audio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.card.postmodule.postModuleLegacy

// The legacy post row of PostViewHolder, for the older AudioPageViewModel (listed with it): moved
// from PostModuleKt.kt, whose current row the card adapter builds.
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
