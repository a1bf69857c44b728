/*
 * Binds a feed block into a ComposeView and shows it as a thematic post. bind checks the block
 * type, reads the dark-mode flag once, and sets composable content wrapped in a visibility
 * configuration. Inside, the composable collects the view model's state flow. It pushes the block
 * to the view model whenever the block's identity keys change and tells the view model when the
 * content is disposed. The thematic layout is drawn only once the state carries thematic UI data.
 */
package feed.thematic

import feed.ui.adapter.AdapterTheme
import feed.ui.adapter.LocalAdapterDimensions as LocalFeedDimensions
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.article.Block
import app.feed.block.FeedBlock
import viewmodel2.DaggerViewModelFactory
import settings.FeatureFlags.isDarkMode as isDarkModeEnabled
import app.feed.postui.FeedItemUiData as UiData
import app.feed.player.PlayerPostVisibility
import app.feed.player.ProvideVisiblilityConfiguration
import app.feed.seen.defaultVisibilityCheckConfig
import app.feed.seen.FeedVisibilityConfiguration
import feed.thematic.ui.ThematicPostInFeedComposable
import feed.viewholder.FeedItemViewHolder

class ThematicPostViewHolder(
    val viewModel: ThematicPostViewModel,
    private val rootView: ComposeView,
    private val viewModelFactory: DaggerViewModelFactory,
) : FeedItemViewHolder(rootView) {
    override fun bind(item: Block, onClickListener: View.OnClickListener) {
        // Throws IllegalArgumentException for any block that is not a FeedBlock, so the code below
        // can treat the item as one.
        require(item is FeedBlock)
        // The flag is read once per bind and captured by the content lambda, so a theme change
        // reaches the content only on the next bind.
        val isDarkMode = isDarkModeEnabled()

        rootView.setContent {
            wrapInTheme(item, isDarkMode)
        }
    }

    /**
     * Nothing happens here, because the view model's recycle notification comes from the onDispose
     * in renderPost instead.
     */
    override fun onRecycled(): Unit = Unit

    /**
     * Everything rendered inside gets visibility bounds checked against the default post and video
     * visibility configurations.
     */
    @Composable
    private fun wrapInTheme(item: FeedBlock, isDarkMode: Boolean) = ProvideVisiblilityConfiguration(
        configuration = FeedVisibilityConfiguration(
            visibilityCheckConfig = defaultVisibilityCheckConfig,
            videoVisibilityCheckConfig = PlayerPostVisibility.defaultConfig,
        ),
        shouldApplyVisibilityBounds = true,
    ) {
        renderPost(item, isDarkMode)
    }

    @Composable
    private fun renderPost(item: FeedBlock, isDarkMode: Boolean) {
        // Collecting here recomposes renderPost on each new State, which re-evaluates the branch
        // below.
        val state = viewModel.state.collectAsState()

        // The key joins identity, position and content hash; for example, uid a, position 3 and
        // md5 f0 give a-3-f0-viewholderbase. A change in any part relaunches the update below and
        // also disposes and re-enters the effect that follows, so onViewRecycled runs on rebinds
        // to different data too.
        val uiUpdatedKeys = "${item.uid}-${item.position}-${item.md5}-viewholderbase"
        LaunchedEffect(uiUpdatedKeys) {
            viewModel.updatePost(item, isDarkMode)
        }

        // When this view holder's content leaves the composition tree,
        // the view model is notified
        DisposableEffect(uiUpdatedKeys) {
            onDispose {
                viewModel.onViewRecycled()
            }
        }

        // While the view model still holds its placeholder InitialUiData, or any non-thematic
        // data, nothing is drawn.
        when (state.value.uiData) {
            is UiData.ThematicPostUiData -> {
                AdapterTheme { renderFeed(state = state) }
            }
            else -> Unit
        }
    }

    @Composable
    private fun renderFeed(state: State<ThematicPostViewModel.State>) {
        // The cast holds because renderFeed is only called from the thematic branch in renderPost.
        val uiData = state.value.uiData as UiData.ThematicPostUiData
        val secondaryPosts = state.value.secondaryPosts
        val mainPost = state.value.mainPost
        val dimens = LocalFeedDimensions.current
        // Clicks on a feed target go straight to the view model's onOpenFeed, which emits the
        // navigation event.
        ThematicPostInFeedComposable(
            uiData = uiData,
            secondaryPosts = secondaryPosts,
            mainPost = mainPost,
            viewModelFactory = viewModelFactory,
            feedDataBinding = viewModel.feedDataBinding,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = dimens.horizontal, vertical = dimens.vertical),
            onFeedTargetClicked = viewModel::onOpenFeed,
        )
    }
}
