package app.audio

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.post.PostModuleModel
import app.module.ModuleModel
import app.module.ModuleViewHolder
import modules.ModuleViewModel

internal class PostViewHolder(root: ComposeView, override val viewModel: ModuleViewModel) : ModuleViewHolder(root, viewModel) {
    @Composable
    override fun Content() {
        // The legacy and current view models use different composables. Any other view model type
        // renders nothing.
        when (viewModel) {
            is AudioPageViewModel -> {
                showPostModuleWvmLegacy(viewModel)
            }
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
