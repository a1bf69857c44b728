/*
 * Shows the main post of a thematic list, backed by a FeedPostViewModel kept per post in the
 * current view model store owner. When a post key first appears, the composable gives the view
 * model its data source and asks it to load the post. When the key changes or the composable
 * leaves composition, the view model is released. The view model's state decides what is drawn: a
 * regular post with header and footer, a podcast post with audio visual and audio footer, or a
 * loading indicator. Click handlers send actions to the view model on a coroutine scope bound to
 * this composition.
 */
package feed.thematic.ui

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import podcast.AudioPostFooter
import colors.DarkFooterTextColor
import colors.LightFooterTextColor
import commonui.R as CommonR
import app.feed.presenter.FeedDataBinding
import designsystem.R as DesignR
import dimens.LocalAppDimens
import app.footer.PostFooter
import app.footer.PostFooterType
import kotlinx.coroutines.launch
import app.login.components.LoadingIndicator
import logging.Logger
import podcast.podcastVisual
import app.article.PostBlock
import app.post.PostHeaderModel
import app.feed.postui.FeedItemUiData
import app.feed.post.FeedPostViewModel
import feed.ui.base.BoxScreenVisibility

@Composable
fun MainContent(
    mainPost: PostBlock,
    isSelected: Boolean,
    vmFactory: ViewModelProvider.Factory,
    feedDataSource: FeedDataBinding,
    modifier: Modifier = Modifier,
) {
    // Identifies both the view model instance and the effects below; for sourceId "s1" and id "42"
    // it is "s1:42:main", so two posts share a view model only if both source and id match.
    val key = "${mainPost.sourceId}:${mainPost.id}:main"
    // Nothing is shown when there is no owner to hold the view model
    val viewModelStoreOwner = LocalViewModelStoreOwner.current ?: return
    // The key makes the owner return the same instance across recompositions and keep a separate
    // one per post; vmFactory is only used when none exists yet for that key.
    val viewModel: FeedPostViewModel = viewModel(
        viewModelStoreOwner = viewModelStoreOwner,
        key = key,
        factory = vmFactory,
    )

    // Runs once per key, not on every recomposition; because isSelected and feedDataSource are not
    // keys, later changes to them for the same post do not start a new load. The data source is
    // set before the load is requested.
    LaunchedEffect(key) {
        Logger.debug("Composition: MainContent: $key")
        viewModel.setFeedDataSource(feedDataSource)
        viewModel.loadMainPost(mainPost, isSelected, "thematic_list_post")
    }
    // Pairs with the effect above: onDispose runs when the key changes or the composable leaves
    // composition, so the view model for the old post is released.
    DisposableEffect(key) {
        onDispose { viewModel.release() }
    }

    // Coroutines launched from the click handlers are cancelled when this composable leaves
    // composition.
    val scope = rememberCoroutineScope()
    // Recomposes whenever the view model publishes a new state; uiData and the action payloads
    // below are read from the latest value.
    val uiState by viewModel.state.collectAsState()
    val uiData = uiState.uiData
    Logger.debug("Composition: MainContent: isInitial: ${uiData is FeedItemUiData.InitialUiData} | uiData: $key")

    // Both colors follow the dark-mode flag read from uiData; for a dark post the primary color is
    // thematic_primary_dark and the secondary is thematic_secondary_dark.
    val primaryColor = colorResource(
        if (uiData.findDarkMode()) DesignR.color.thematic_primary_dark else DesignR.color.thematic_primary_light,
    )
    val secondaryColor = colorResource(
        if (uiData.findDarkMode()) CommonR.color.thematic_secondary_dark else CommonR.color.thematic_secondary_light,
    )

    // Only the regular and podcast thematic data and the initial state draw anything; any other
    // uiData renders nothing.
    when (uiData) {
        is FeedItemUiData.ThematicItemUiData.ThematicItemRegularUiData ->
            BoxScreenVisibility(viewModel::onVisibilityChanged, {
                // Visibility changes of the post box go to the view model, and a click on the card
                // sends uiState.postOpenCard.
                ThematicListMainPost(
                    uiData,
                    isSelected,
                    viewModel,
                    { scope.launch { viewModel.sendAction(uiState.postOpenCard) } },
                    {
                        // The header model is built from mainPost, while the rest of the header
                        // comes from the loaded state.
                        ThematicPostHeader(
                            uiData,
                            uiData.thematicHeader,
                            viewModel,
                            PostHeaderModel.Thematic.from(mainPost),
                        )
                    },
                    {
                        // Footer text uses the dark or light footer constants rather than
                        // secondaryColor; bookmark and share clicks send the matching clickable
                        // actions held in uiState.
                        PostFooter(
                            PostFooterType.NORMAL,
                            false,
                            0,
                            uiData.getDates(),
                            primaryColor,
                            Modifier.fillMaxWidth().height(IntrinsicSize.Min),
                            if (uiData.findDarkMode()) DarkFooterTextColor else LightFooterTextColor,
                            null,
                            bookmarkState = uiState.postClickableBookmark?.bookmarkState,
                            onBookmarkClick = {
                                scope.launch { viewModel.sendAction(uiState.postClickableBookmark) }
                            },
                            onShareClick = {
                                scope.launch { viewModel.sendAction(uiState.postClickableShare) }
                            },
                        )
                    },
                    modifier,
                )
            })

        is FeedItemUiData.ThematicItemUiData.ThematicItemPodcastUiData ->
            BoxScreenVisibility(viewModel::onVisibilityChanged, {
                ThematicListMainPost(
                    uiData,
                    isSelected,
                    viewModel,
                    { scope.launch { viewModel.sendAction(uiState.postOpenCard) } },
                    {
                        podcastVisual(
                            title = uiData.header.title,
                            supTitle = uiData.supTitle?.text,
                            darkMode = uiData.findDarkMode(),
                            section = uiData.section.text,
                        )
                    },
                    {
                        // Playback state and progress are read from the view model on each
                        // recomposition. The reply button calls sendReplyEffect instead of sending
                        // a state action. Text uses secondaryColor and icons use primaryColor.
                        AudioPostFooter(
                            primaryColor,
                            true,
                            viewModel.getPodcastPlaybackState(),
                            viewModel.getPodcastPlaybackProgress(),
                            { scope.launch { viewModel.sendAction(uiState.postClickableBookmark) } },
                            { scope.launch { viewModel.sendAction(uiState.postClickableShare) } },
                            { scope.launch { viewModel.sendReplyEffect() } },
                            Modifier.padding(horizontal = LocalAppDimens.current.horizontalPadding).fillMaxWidth(),
                            textColor = secondaryColor,
                            iconColor = primaryColor,
                            bookmarkState = uiState.postClickableBookmark?.bookmarkState,
                        )
                    },
                    modifier,
                )
            })

        is FeedItemUiData.InitialUiData ->
            LoadingIndicator(Modifier.height(LocalAppDimens.current.loadingHeight))

        else -> {}
    }
}
