package app.audio

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.post.PostModuleModel
import app.module.ModuleModel
import app.module.ModuleViewHolder
import modules.ModuleViewModel

internal class PostViewHolder(root: ComposeView, val viewModel: ModuleViewModel) : ModuleViewHolder(root) {
    init {
        root.setContent { Content() }
    }

    @Composable
    fun Content() {
        // Only the current view model has a composable here (the legacy AudioPageViewModel's row is
        // in the listed PostModuleLegacyKt.kt). Any other view model type renders nothing.
        when (viewModel) {
            is PostViewModel -> {
                showPostModuleWvm(viewModel)
            }
        }
    }

    override fun bind(item: ModuleModel) {
        // Fails with IllegalArgumentException before the view model sees a wrong model type.
        require(item is PostModuleModel)
        viewModel.bind(item)
    }
}
