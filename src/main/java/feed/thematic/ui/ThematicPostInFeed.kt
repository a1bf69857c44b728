/*
 * Draws a thematic list post as a card: the title block, the main post with its visual, the
 * secondary posts, and the show-more button when there is one. Each post row takes its own
 * FeedPostViewModel from the surrounding ViewModelStoreOwner under a key built from the post,
 * binds the post once per key, releases it when the row leaves the composition, and draws only
 * after the state holds PostUiData. Taps on the title and the button go to onFeedTargetClicked; a
 * tap on a post goes to its view model's open-card action.
 */
package feed.thematic.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.article.Block
import app.article.PostBlock
import app.dynamicbutton.DynamicButtonContent
import app.factory2.maybeSelectableTextObject
import app.feed.player.PostVisual
import app.feed.post.FeedPostViewModel
import app.feed.postui.FeedItemUiData
import app.feed.postui.PostUiData
import app.feed.presenter.FeedDataBinding
import inline.actions.Action
import kotlinx.coroutines.launch
import viewmodel2.DaggerViewModelFactory

/**
 * The thematic list post in the form ThematicPostViewHolder calls it, on its ThematicPostUiData:
 * the list's title (opening the thematic feed), the main post with its visual, the secondary
 * posts, and the show-more button. Each post is a FeedPostViewModel from [viewModelFactory], keyed
 * per post, that opens its card when tapped. ThematicListPostComposables.kt holds another
 * version's form of this composable (on FeedItemUiData.ThematicList) and stays out of the build.
 */
@Composable
fun ThematicPostInFeedComposable(
    uiData: FeedItemUiData.ThematicPostUiData,
    secondaryPosts: List<Block>,
    mainPost: PostBlock,
    viewModelFactory: DaggerViewModelFactory,
    feedDataBinding: FeedDataBinding,
    modifier: Modifier = Modifier,
    onFeedTargetClicked: (Action?) -> Unit = {},
) {
    val isDarkMode = uiData.isDarkMode
    // Dark mode takes its colour from darkStyle; a null colour adds no background, so the card's
    // own surface shows.
    val backgroundColor = (if (isDarkMode) uiData.darkStyle else uiData.style).backgroundColor
    Card(modifier = modifier, shape = RoundedCornerShape(8.dp)) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .then(if (backgroundColor != null) Modifier.background(Color(backgroundColor)) else Modifier)
        ) {
            // A title tap sends the show-more button's action, so title and button open the same
            // target; with no button the callback gets null.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onFeedTargetClicked(uiData.showMoreButton?.action) }
                    .padding(16.dp)
            ) {
                // The text border is drawn only in dark mode.
                maybeSelectableTextObject(
                    uiData.title.textObjectModel,
                    maxLines = uiData.title.maxLines,
                    includeBorder = isDarkMode,
                )
            }
            // The main post's key ends in ":main", so it never matches a secondary key, e.g. uid
            // "a1" gives "a1:main".
            ThematicPostRow(mainPost, "${mainPost.uid}:main", true, isDarkMode, viewModelFactory, feedDataBinding)
            // Blocks that are not PostBlock are skipped, and the index counts only the kept posts;
            // uid, position and index together keep keys apart when the same post appears twice,
            // e.g. uid "b", position 3, first kept post gives "b:3:0".
            secondaryPosts.filterIsInstance<PostBlock>().forEachIndexed { index, post ->
                Divider()
                ThematicPostRow(post, "${post.uid}:${post.position}:$index", false, isDarkMode, viewModelFactory, feedDataBinding)
            }
            // The button comes with a line above it and only when the list has one.
            uiData.showMoreButton?.let { showMoreButton ->
                Divider()
                // Only the action from the button's callback is passed on; its second value is
                // ignored.
                DynamicButtonContent(
                    showMoreButton,
                    isDarkMode,
                    null,
                    Modifier
                        .padding(vertical = 12.dp)
                        .align(Alignment.CenterHorizontally),
                ) { action, _ -> onFeedTargetClicked(action) }
            }
        }
    }
}

/** One post of the list: its visual (main post only) and title, opening its card when tapped. */
@Composable
private fun ThematicPostRow(
    post: PostBlock,
    key: String,
    showVisual: Boolean,
    isDarkMode: Boolean,
    viewModelFactory: DaggerViewModelFactory,
    feedDataBinding: FeedDataBinding,
) {
    // Without a ViewModelStoreOwner in the composition the row draws nothing.
    val viewModelStoreOwner = LocalViewModelStoreOwner.current ?: return
    // The store returns the same instance for the same key across recompositions; a new key gets a
    // new view model.
    val viewModel: FeedPostViewModel = viewModel(viewModelStoreOwner = viewModelStoreOwner, key = key, factory = viewModelFactory)
    // The data source is set and the post bound once per key, and again only when the key changes
    // or the row re-enters the composition.
    LaunchedEffect(key) {
        viewModel.setDataSource(feedDataBinding)
        viewModel.bindModel(post, isDarkMode, "thematic_list_post")
    }
    // Release runs when the row leaves the composition or its key changes; the instance stays in
    // the store under its key, so a row coming back gets it again and the effect above binds it
    // anew.
    DisposableEffect(key) {
        onDispose { viewModel.release() }
    }
    val state by viewModel.state.collectAsState()
    // Until the state holds PostUiData the row draws nothing; the effects above are already set
    // up.
    val uiData = state.uiData as? PostUiData ?: return
    // This scope ends with the row, so an open-card action still running is cancelled if the row
    // leaves.
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { scope.launch { viewModel.handleAction(state.postOpenCard) } }
            .padding(16.dp)
    ) {
        // Only the main post shows its visual, at 1.5:1, e.g. 300 dp wide gives 200 dp high.
        if (showVisual) {
            PostVisual(Modifier.fillMaxWidth().aspectRatio(1.5f), uiData.visual, viewModel)
        }
        maybeSelectableTextObject(
            uiData.title.textObjectModel,
            textModifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            maxLines = uiData.title.maxLines,
            includeBorder = isDarkMode,
        )
    }
}
