package app.feed.carousel3

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import app.article.ListCarouselBlock
import app.feed.post.FeedPostViewModel
import app.feed.post.PostContent
import app.feed.postui.PostUiData
import app.feed.presenter.FeedDataBinding
import kotlinx.coroutines.launch

/**
 * One post of a carousel: the feed's post row (FeedPostViewModel and PostContent, as the list
 * rows show it), one view model per post key, bound to the carousel's feed; a tap opens the post,
 * and share and bookmark act as on the feed's rows. Nothing is drawn until the post is mapped.
 */
@Composable
fun CarouselItemWrapper(
    feedDataSource: FeedDataBinding,
    postLight: List<Any>,
    showRank: Boolean,
    isVisible: Boolean,
    isHighlighted: Boolean,
    post: ListCarouselBlock,
    isDarkMode: Boolean,
    index: Int,
    itemKey: Any,
    state: PagerState,
    itemCount: Int,
    currentPage: Int?,
    scrollRequest: Int,
    vmFactory: ViewModelProvider.Factory,
    modifier: Modifier = Modifier,
) {
    val viewModel: FeedPostViewModel = viewModel(key = itemKey.toString(), factory = vmFactory)
    LaunchedEffect(post, isDarkMode) {
        viewModel.setDataSource(feedDataSource)
        viewModel.updatePost(post, isDarkMode)
    }
    val viewState = viewModel.state.collectAsState()
    val uiData = viewState.value.uiData as? PostUiData ?: return
    val scope = rememberCoroutineScope()
    PostContent(
        uiData = uiData,
        state = viewState.value,
        onPostClicked = { scope.launch { viewModel.handleAction(viewState.value.postOpenCard) } },
        onBookmarkClicked = { scope.launch { viewModel.handleAction(viewState.value.postClickableBookmark) } },
        onShareClicked = { scope.launch { viewModel.handleAction(viewState.value.postClickableShare) } },
        modifier = modifier,
    )
}
