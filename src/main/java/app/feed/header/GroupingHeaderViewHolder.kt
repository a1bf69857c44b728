/*
 * Shows a feed header in a ComposeView whose content is set once, in init, and recomposes from the
 * presenter's state flow. bind only hands each new ArticleBlock to the presenter, and recycling
 * disposes the composition.
 */
package app.feed.header

import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import app.article.ArticleBlock
import app.article.Block
import feed.viewholder.FeedItemViewHolder
import ad.feed.FeedHeaderPresenter
import settings.FeatureFlags

internal class GroupingHeaderViewHolder(
    private val composeView: ComposeView,
    private val viewModel: FeedHeaderPresenter
) : FeedItemViewHolder(composeView) {

    init {
        composeView.setContent {
            val state by viewModel.state.collectAsState()
            ListPostHeader(
                header = state,
                onClick = { viewModel.postClickListener.onClick(this.composeView) },
            )
        }
    }

    override fun bind(item: Block, onClickListener: View.OnClickListener) {
        // Any other Block fails here with IllegalArgumentException before the presenter is
        // touched.
        require(item is ArticleBlock)
        viewModel.bind(item, onClickListener, FeatureFlags.isDarkMode())
    }

    override fun onRecycled() {
        composeView.disposeComposition()
    }
}
