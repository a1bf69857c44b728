/*
 * A feed item view holder that renders with Compose: the constructor installs the abstract
 * Content() as the ComposeView's content, so subclasses only supply that composable.
 */
package ui.compose.viewholder

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.feed.viewmodel.ComposeViewModel
import feed.viewholder.FeedItemViewHolder

abstract class ComposeViewHolder(
    composeView: ComposeView,
    private val viewModel: ComposeViewModel
) : FeedItemViewHolder ( composeView ) {

    init {
        composeView.setContent(
            content = { Content() }
        )
    }

    @Composable
    abstract fun Content()
}
