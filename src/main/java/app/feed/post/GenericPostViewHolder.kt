/*
 * Shows an Article feed block as a Compose post card whose layout follows the UI data type held in
 * the view model's state. bind passes the Article and the current dark-mode flag to the view
 * model. Content collects the view model state inside a visibility configuration provider and
 * reports on-screen changes back to the view model. It then picks the standard, signature, podcast
 * or loading layout; the click callbacks on the post cards hand the matching action from the state
 * to handleAction. onRecycled releases the view model when the holder is recycled.
 */
package app.feed.post

import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.article.Article
import app.article.Block
import app.feed.player.applyPostDimension
import app.feed.player.PlayerPostVisibility
import app.feed.player.ProvideVisiblilityConfiguration
import app.feed.postui.FeedItemUiData
import app.feed.seen.FeedVisibilityConfiguration
import app.feed.seen.defaultVisibilityCheckConfig
import app.feed.signature.LocalSignatureDimensions
import app.ui.button.LoadingButton
import settings.FeatureFlags
import dimensions.StandardPost
import dimensions.PodcastPost
import feed.ui.adapter.AdapterTheme
import feed.ui.adapter.LocalAdapterDimensions
import feed.ui.base.BoxScreenVisibility
import feed.ui.signature.SignatureComposable
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import feed.viewholder.ComposeViewHolder

/**
 * Generic view holder that can render various types of feed items
 */
class GenericPostViewHolder(
    override val viewModel: FeedPostViewModel,
    rootView: ComposeView
) : ComposeViewHolder(rootView, viewModel) {

    /**
     * Binds the item to the view model
     */
    override fun bind(item: Block, onClickListener: View.OnClickListener) {
        // Only an Article can be bound here. Any other Block fails fast with
        // IllegalArgumentException before the view model is touched; dark mode is read at bind.
        require(item is Article)
        viewModel.bindModel(item, FeatureFlags.isDarkMode(), null)
    }

    /**
     * The configuration pairs defaultVisibilityCheckConfig for the item with
     * PlayerPostVisibility.defaultConfig for video, and it is rebuilt whenever Content itself
     * recomposes. Only the block inside the provider reads the state flow, so state updates
     * recompose that block and not this outer call.
     */
    @Composable
    override fun Content() {
        // Wrap content in a visibility configuration provider
        ProvideVisiblilityConfiguration(
            configuration = FeedVisibilityConfiguration(
                visibilityCheckConfig = defaultVisibilityCheckConfig,
                videoVisibilityCheckConfig = PlayerPostVisibility.defaultConfig
            ),
            true
        ) {
            // The first frame uses the flow's current value. Each later emission recomposes the
            // block below. Because state is a delegated local, the click lambdas read
            // postOpenCard, postClickableShare and postClickableBookmark from the state value
            // current when they run, not from the value current when they were created.
            val state by viewModel.state.collectAsState()
            // Visibility is reported as all or nothing: a visible box sends 100f and a hidden one
            // sends 0f. reportVisibility never gets an in-between value from here.
            BoxScreenVisibility(onVisibilityChanged = { visible -> viewModel.reportVisibility(if (visible) 100f else 0f) }, pageContent = {
                val scope = rememberCoroutineScope()
                AdapterTheme {
                    // Use the wrapper composables based on feed item type
                    when (val currentFeedItem = state.uiData) {
                        is FeedItemUiData.StandardPostUiData -> {
                            // All three click callbacks launch on the scope remembered in this
                            // composition, so handleAction runs as a coroutine and is cancelled if
                            // the item leaves the composition mid-action. A null
                            // postClickableBookmark gives a null bookmarkState through the safe
                            // call.
                            StandardPost(
                                uiData = currentFeedItem,
                                videoController = viewModel,
                                bookmarkState = state.postClickableBookmark?.bookmarkState,
                                emitPostClickable = {
                                    scope.launch { viewModel.handleAction(state.postOpenCard) }
                                },
                                onSharedClicked = {
                                    scope.launch { viewModel.handleAction(state.postClickableShare) }
                                },
                                onBookmarkClicked = {
                                    scope.launch { viewModel.handleAction(state.postClickableBookmark) }
                                },
                                modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(
                                    horizontal = LocalAdapterDimensions.current.horizontal,
                                    vertical = LocalAdapterDimensions.current.vertical
                                ),
                                inlineHeader = false
                            )
                        }

                        is FeedItemUiData.SignaturePostUiData -> {
                            // Signature cards take their padding from LocalSignatureDimensions and
                            // apply it on every side, unlike the horizontal/vertical adapter
                            // padding used by the standard and podcast cards.
                            val padding: Modifier =
                                Modifier.fillMaxWidth().padding(LocalSignatureDimensions.current.cardPadding)
                            // The item's postDimension is chained after the padding, so the
                            // padding stays first in the modifier chain and the dimension is
                            // applied inside it.
                            val modifierWithDimension =
                                padding.applyPostDimension(
                                    currentFeedItem.postDimension
                                )
                            // The share, open and bookmark wiring matches the standard card, each
                            // launching handleAction with the matching state action. The view
                            // model also serves as the video controller.
                            SignatureComposable(
                                uiData = currentFeedItem,
                                bookmarkState = state.postClickableBookmark?.bookmarkState,
                                onSharedClicked = {
                                    scope.launch {
                                        viewModel.handleAction(state.postClickableShare)
                                    }
                                },
                                onPostClicked = {
                                    scope.launch {
                                        viewModel.handleAction(state.postOpenCard)
                                    }
                                },
                                onBookmarkClicked = {
                                    scope.launch {
                                        viewModel.handleAction(state.postClickableBookmark)
                                    }
                                },
                                videoController = viewModel,
                                position = 2,
                                modifier = modifierWithDimension
                            )
                        }

                        is FeedItemUiData.PodcastPostUiData -> {
                            // Both playback flows are taken from the view model and passed on
                            // without being collected here, so progress updates do not recompose
                            // this block.
                            val playbackProgress: StateFlow<*> = viewModel.podcastPlaybackProgress
                            val playbackState: StateFlow<*> = viewModel.podcastPlaybackState
                            // Unlike the other card actions, the extra button calls resetPodcast
                            // directly instead of passing an action from the state to
                            // handleAction.
                            PodcastPost(
                                uiData = currentFeedItem,
                                bookmarkState = state.postClickableBookmark?.bookmarkState,
                                onSharedClicked = {
                                    scope.launch { viewModel.handleAction(state.postClickableShare) }
                                },
                                onPostClicked = {
                                    scope.launch { viewModel.handleAction(state.postOpenCard) }
                                },
                                onBookmarkClicked = {
                                    scope.launch { viewModel.handleAction(state.postClickableBookmark) }
                                },
                                onButtonActionClicked = {
                                    scope.launch { viewModel.resetPodcast() }
                                },
                                podcastState = playbackState,
                                playerState = playbackProgress,
                                modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(
                                    horizontal = LocalAdapterDimensions.current.horizontal,
                                    vertical = LocalAdapterDimensions.current.vertical
                                ),
                                compactMode = false
                            )
                        }

                        is FeedItemUiData.InitialUiData -> {
                            // The loading button gets only a fixed height from the adapter
                            // dimensions and no width or padding modifier.
                            app.ui.button.LoadingButton(modifier = Modifier.height(
                                LocalAdapterDimensions.current.loadingHeight
                            ))
                        }

                        else -> {
                            // Other item types render nothing
                        }
                    }
                }
            })
        }
    }

    /**
     * Cleanup method to be called when view is recycled
     */
    override fun onRecycled() {
        // Nothing else in this class calls release, so this is the single point where the bound
        // view model lets go of its item when the holder is recycled.
        viewModel.release()
    }

}
