/*
 * Shows one secondary post in a thematic list. The first overload gets a view model for the post,
 * binds the post to it, and collects its state. It then passes the loaded item to the second
 * overload, which draws a divider, a header and title beside an image, and a footer. Clicks on the
 * post, the bookmark and share buttons launch coroutines that pass the matching model from the
 * current state to viewModel.onAction.
 */
package feed.thematic.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.bookmark.BookmarkState
import app.bookmark5.BookmarkButtonState
import colors.accentColor
import colors.contentColor
import colors.highlightedAccentColor
import colors.highlightedContentColor
import app.feed.presenter.FeedDataBinding
import dimensions.LocalDimensions
import app.feed.postui.FeedItemUiData
import footer.FooterStyle
import app.footer.PostFooter
import kotlinx.coroutines.launch
import app.login.components.LoadingIndicator
import logging.Logger
import app.article.PostBlock
import post.imageSource
import resources.R
import tags.DefaultTagStyle
import tags.LocalTagStyle
import title.PostTitle
import app.feed.post.FeedPostViewModel
import feed.ui.base.BoxScreenVisibility

/**
 * Tag style for the headers of these posts: DefaultTagStyle with its padding set to 8dp horizontal
 * and 6dp vertical.
 */
private val defaultStyle = DefaultTagStyle.copy(horizontalPadding = 8.dp, verticalPadding = 6.dp)

@Composable
fun SecondaryContent(
    model: PostBlock,
    position: Int,
    isSelected: Boolean,
    viewModelFactory: ViewModelProvider.Factory,
    isFirst: Boolean,
    feedDataSource: FeedDataBinding,
    modifier: Modifier = Modifier,
) {
    // For example, uid "a", model.position 3 and list position 7 give "a:3:7". A change in any
    // part gives a new view model and reruns both effects below.
    val key = "${model.uid}:${model.position}:$position"

    // Nothing is shown without a view model store owner
    val viewModelStoreOwner = LocalViewModelStoreOwner.current ?: return
    // The view model is stored in the owner under this key, and the factory is used only when the
    // owner has none for the key yet.
    val viewModel: FeedPostViewModel = viewModel(
        viewModelStoreOwner = viewModelStoreOwner,
        key = key,
        factory = viewModelFactory,
    )

    // Runs only when the key changes. A new model, isFirst or feedDataSource under the same key is
    // not rebound. The data source is set before the model is bound.
    LaunchedEffect(key) {
        Logger.debug("Composition: SecondaryContent: $key")
        viewModel.setFeedDataSource(feedDataSource)
        viewModel.bindModel(model, isFirst, "thematic_list_post")
    }

    // Runs when the post leaves composition, and also when the key changes, before the new key's
    // effect.
    DisposableEffect(key) {
        onDispose { viewModel.onCompositionDisposed() }
    }

    val uiState by viewModel.state.collectAsState()

    // The Standard and Compact items are drawn, and Loading shows an indicator. Any other item
    // draws nothing.
    when (val item = uiState.item) {
        is FeedItemUiData.ThematicItemUiData.Standard,
        is FeedItemUiData.ThematicItemUiData.Compact -> {
            // Coroutines launched from this scope are cancelled when this branch leaves
            // composition.
            val scope = rememberCoroutineScope()
            val bookmarkState = uiState.bookmarkModel?.bookmarkState

            // Visibility changes go to viewModel.onVisibilityChanged. Each click lambda reads
            // uiState when it runs, so it sends the models from the latest state.
            BoxScreenVisibility(viewModel::onVisibilityChanged, {
                SecondaryContent(
                    item as FeedItemUiData.ThematicItemUiData,
                    isSelected,
                    isFirst,
                    bookmarkState,
                    modifier,
                    onClick = { scope.launch { viewModel.onAction(uiState.feedItemClicked) } },
                    onBookmarkClick = { scope.launch { viewModel.onAction(uiState.bookmarkModel) } },
                    onShareClick = { scope.launch { viewModel.onAction(uiState.sharingModel) } },
                )
            })
        }

        is FeedItemUiData.Loading ->
            LoadingIndicator(Modifier.height(LocalDimensions.current.loadingHeight))

        else -> {}
    }
}

/**
 * Draws the post only from its arguments and reports clicks through the three callbacks.
 */
@Composable
fun SecondaryContent(
    uiData: FeedItemUiData.ThematicItemUiData,
    isSelected: Boolean,
    isFirst: Boolean,
    bookmarkState: BookmarkState?,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onBookmarkClick: () -> Unit,
    onShareClick: () -> Unit,
) {
    // For example, isSelected false and isFirst true give true. The title and header then use
    // their highlighted look.
    val highlighted = remember(isSelected, isFirst) { isSelected || isFirst }
    val dimensions = LocalThematicDimensions.current

    // The whole column is clickable with a ripple, and onClick fires for taps outside the footer's
    // own buttons.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = onClick,
            )
    ) {
        // The first post gets its own divider color.
        Divider(
            modifier = Modifier.padding(dimensions.dividerPadding),
            color = colorResource(if (isFirst) R.color.thematic_divider_first else R.color.thematic_divider),
        )
        Row(modifier = Modifier.padding(dimensions.contentPadding)) {
            // The text takes 0.65 of the row width and the image 0.35. When the image is left out,
            // the text column is the only weighted child and takes the whole width.
            Column(modifier = Modifier.weight(0.65f)) {
                CompositionLocalProvider(LocalTagStyle provides defaultStyle) {
                    Header(uiData, highlighted, false)
                }
                PostTitle(
                    uiData.title.text,
                    label = uiData.title.label,
                    isHighlighted = highlighted,
                )
            }
            // The image is left out of the selected post
            if (!isSelected) {
                // The same rounded shape is passed for both shape arguments. The aspect ratio
                // applies after padding.
                ThematicImage(
                    imageSource(uiData.image),
                    false,
                    RoundedCornerShape(dimensions.imageCornerRadius),
                    RoundedCornerShape(dimensions.imageCornerRadius),
                    Modifier
                        .weight(0.35f)
                        .padding(dimensions.imagePadding)
                        .aspectRatio(1.1111112f),
                )
            }
        }

        // The button is shown only for BookmarkState.Available, with its bookmarked flag. A null
        // state or any other state hides it.
        val bookmarkButtonState = if (bookmarkState is BookmarkState.Available) {
            BookmarkButtonState.Shown(bookmarkState.isBookmarked)
        } else {
            BookmarkButtonState.Hidden
        }
        // The colors follow uiData.isAccented, not the highlight from selection or first place.
        PostFooter(
            FooterStyle.NORMAL,
            false,
            0,
            uiData.topics,
            if (uiData.isAccented) highlightedAccentColor else accentColor,
            Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            if (uiData.isAccented) highlightedContentColor else contentColor,
            null,
            bookmarkButtonState,
            onBookmarkClick = onBookmarkClick,
            onShareClick = onShareClick,
        )
    }
}
