/*
 * Shows an article search result as a compact post card backed by a FeedPostViewModel. bind passes
 * the Article and the dark-mode flag to updatePost. Content collects the view model's state and
 * returns without drawing until that state holds PostUiData. It then provides the compact post
 * dimensions and draws PostContent. Clicks on the post, bookmark and share each launch a coroutine
 * that sends the matching action from the current state to handleAction.
 */
package feed.viewholder

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import app.analytics2.R
import app.article.Article
import app.article.Block
import app.feed.post.FeedPostViewModel
import app.feed.post.LocalPostItemDimensions
import app.feed.post.PostContent
import app.feed.post.PostItemDimensions
import app.feed.post.ProvidePostItemDimensions
import app.feed.post.compactPostItemDimensions
import app.feed.postui.PostUiData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import settings.FeatureFlags

class SearchResultViewHolderV2(
    override val viewModel: FeedPostViewModel,
    rootView: ComposeView
) : ComposeViewHolder(rootView, viewModel) {

    @Composable
    override fun Content() {
        val uiState = viewModel.state.collectAsState()
        // Nothing is drawn until the state carries post data.
        val postUiData = uiStateOf(uiState).uiData as? PostUiData ?: return
        // The scope belongs to this composition, so handleAction coroutines still running are
        // cancelled when the content leaves composition.
        val scope = rememberCoroutineScope()
        // renderSearchContent reads these compact values back through
        // LocalPostItemDimensions.current, so it must run inside this provider.
        ProvidePostItemDimensions(dimensions = compactPostItemDimensions()) {
            renderSearchContent(postUiData, scope, uiState)
        }
    }

    @Composable
    private fun renderSearchContent(
        postUiData: PostUiData,
        scope: CoroutineScope,
        uiState: State<FeedPostViewModel.State>
    ) {
        val postItemDimensions: PostItemDimensions = LocalPostItemDimensions.current
        val feedUiState: FeedPostViewModel.State = uiStateOf(uiState)
        // The action is read from the state when the click happens, not when the lambda is built.
        // A click therefore sends the newest state's action even before a recomposition.
        val postOpenCard: () -> Unit = { scope.launch { viewModel.handleAction(uiStateOf(uiState).postOpenCard) } }
        val postClickableBookmark: () -> Unit = {
            scope.launch { viewModel.handleAction(uiStateOf(uiState).postClickableBookmark) }
        }
        val postClickableShare: () -> Unit = {
            scope.launch { viewModel.handleAction(uiStateOf(uiState).postClickableShare) }
        }
        // Padding is applied before clip and background, so the rounded post background is drawn
        // inside the container padding.
        PostContent(
            uiData = postUiData,
            state = feedUiState,
            onPostClicked = postOpenCard,
            onBookmarkClicked = postClickableBookmark,
            onShareClicked = postClickableShare,
            modifier = Modifier
                .padding(postItemDimensions.containerPadding)
                .clip(RoundedCornerShape(postItemDimensions.cornerSize))
                .background(colorResource(R.color.post_background))
        )
    }

    /**
     * Reading value inside a composable records the read, so later state changes recompose the
     * caller.
     */
    private fun uiStateOf(uiState: State<FeedPostViewModel.State>): FeedPostViewModel.State = uiState.value

    override fun bind(item: Block, onClickListener: View.OnClickListener) {
        // Non-Article blocks throw IllegalArgumentException and never reach updatePost.
        require(item is Article)
        viewModel.updatePost(item, FeatureFlags.isDarkMode())
    }
}
