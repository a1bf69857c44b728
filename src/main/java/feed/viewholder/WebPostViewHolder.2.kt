package feed.viewholder

import ad.feed.WebPostFeedViewModel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import jalvero.tordeno.feed.list.articles.web.WebPost

@Composable
fun WebPostContent(viewModel: WebPostFeedViewModel) {
    // Recomposes on every emission of feedStateFlow.
    val info by viewModel.feedStateFlow.collectAsState()

    // Keyed on viewModel so WebPost gets the same lambda across recompositions and a new one only
    // for a new view model.
    val onClick = remember(viewModel) {
        { viewModel.onWebPostClicked() }
    }

    WebPost(
        postInfo = info.displayInformation,
        webViewShouldUpdate = info.webViewNeedsRefresh,
        webClient = viewModel.webViewClient,
        systemInDarkTheme = info.systemInDarkTheme,
        onClick = onClick
    )
}
