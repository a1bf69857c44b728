/*
 * Shows a web post in a ComposeView through a WebPostFeedViewModel. bind sets the root click
 * listener and hands the item and the dark-mode flag to bindModel. Content delegates to
 * WebPostContent, which collects feedStateFlow and passes the display information, refresh flag,
 * theme and the view model's webViewClient to WebPost. onRecycled calls onDetach on the view
 * model.
 */
package feed.viewholder

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import ad.feed.WebPostFeedViewModel
import app.article.Block
import app.article.WebPostItem
import settings.FeatureFlags
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import jalvero.tordeno.feed.list.articles.web.WebPost

class WebPostViewHolder(
    override val viewModel: WebPostFeedViewModel,
    private val rootView: ComposeView
) : ComposeViewHolder(rootView, viewModel) {

    @Composable
    override fun Content() = WebPostContent(viewModel)

    override fun bind(item: Block, onClickListener: View.OnClickListener) {
        require(item is WebPostItem)
        val isDarkMode = FeatureFlags.isDarkMode()
        rootView.run { setOnClickListener(onClickListener) }
        viewModel.bindModel(item, isDarkMode)
    }

    override fun onRecycled() {
        viewModel.onDetach()
    }
}

@Composable
fun WebPostContent(viewModel: WebPostFeedViewModel) {
    val info by viewModel.feedStateFlow.collectAsState()

    // Keyed on the view model, the same click lambda is kept across recompositions and is rebuilt
    // only when a different view model is passed in.
    val onClick = remember(viewModel) {
        { viewModel.onWebPostClicked() }
    }

    // The theme passed here comes from the collected state's systemInDarkTheme value, not from the
    // flag read in bind.
    WebPost(
        displayInformation = info.displayInformation,
        reload = info.webViewNeedsRefresh,
        webViewClient = viewModel.webViewClient,
        isDark = info.systemInDarkTheme,
        onWebPostClicked = onClick
    )
}
