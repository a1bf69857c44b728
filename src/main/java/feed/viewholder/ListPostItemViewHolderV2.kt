/*
 * Shows an article post through a FeedPostViewModel. bind requires an Article and hands it to the
 * view model with the dark mode flag, and Content collects the view model's state and redraws on
 * each new state. Content draws nothing while the state's uiData is not PostUiData. Post, bookmark
 * and share clicks each launch handleAction with the matching action read from the state at click
 * time, and the last item in a list gets rounded bottom corners.
 */
package feed.viewholder

import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.article.Article
import app.article.Block
import app.feed.post.FeedPostViewModel
import app.feed.post.LocalPostItemDimensions
import app.feed.post.PostContent
import app.feed.post.ProvidePostItemDimensions as PostItemTheme
import app.feed.post.defaultPostItemDimensions
import app.feed.postui.PostUiData
import settings.FeatureFlags
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ListPostItemViewHolderV2(
  viewModel: FeedPostViewModel,
  rootView: ComposeView
) : ComposeViewHolder(rootView, viewModel) {

    override val viewModel = viewModel

    override fun bind(item: Block, onClickListener: View.OnClickListener) {
        // Any other block type fails with IllegalArgumentException before the view model is
        // touched.
        require(item is Article)

        viewModel.updatePost(
            item,
            FeatureFlags.isDarkMode()
        )
    }

    @Composable
    override fun Content() {
        // collectAsState recomposes Content each time the view model emits a new state.
        val viewState = viewModel.state.collectAsState()

        // Returning early leaves the view empty until a state with PostUiData arrives.
        val listPostUiData = viewState.getViewState().uiData as? PostUiData ?: return

        // The scope is tied to this composition, so click handlers launched in it are cancelled
        // when Content leaves the composition.
        val coroutineScope = rememberCoroutineScope()

        // Supplies the default dimensions that RenderPost and applyLastItemRoundedCorner read
        // through LocalPostItemDimensions.
        PostItemTheme(defaultPostItemDimensions()) {
            listPostUiData.RenderPost(
                coroutineScope,
                this@ListPostItemViewHolderV2,
                viewState
            )
        }
    }

    @Composable
    private fun PostUiData.RenderPost(
        coroutineScope: CoroutineScope,
        listPostItemViewHolderV2: ListPostItemViewHolderV2,
        viewState: State<FeedPostViewModel.State>
    ) {
        val dimensions = LocalPostItemDimensions.current
        PostContent(
            uiData = this,
            state = viewState.getViewState(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensions.containerPadding)
                .applyLastItemRoundedCorner(
                    isLastItem = isLastItem
                ),
            onPostClicked = {
              coroutineScope.launch {
                // The state is read inside the handler, so the action comes from the state current
                // at the click, not from when the post was drawn.
                listPostItemViewHolderV2.viewModel
                  .handleAction(viewState.getViewState().postOpenCard)
              }
            },
            onBookmarkClicked = {
              coroutineScope.launch {
                listPostItemViewHolderV2.viewModel
                  .handleAction(viewState.getViewState().postClickableBookmark)
              }
            },
            onShareClicked = {
              coroutineScope.launch {
                listPostItemViewHolderV2.viewModel
                  .handleAction(viewState.getViewState().postClickableShare)
              }
            }
        )
    }

    @Composable
    private fun Modifier.applyLastItemRoundedCorner(isLastItem: Boolean) = if (isLastItem) {
        val dimensions = LocalPostItemDimensions.current
        clip(
            RoundedCornerShape(
                bottomStart = dimensions.cornerSize,
                bottomEnd = dimensions.cornerSize
            )
        )
    } else this
}

private fun State<FeedPostViewModel.State>.getViewState() = value
