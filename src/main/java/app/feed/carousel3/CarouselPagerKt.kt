/*
 * Draws a feed carousel post as a horizontal pager with an optional header. CarouselPager picks
 * the decoration: BOX wraps CarouselContent in an elevated, rounded Card with feed padding, and
 * NORMAL draws it bare. CarouselContent resolves the background colour and draws the header, plus
 * a divider for BOX. It then fills the body with real posts, or with dynamic placeholders, or with
 * nothing but a log line. Real posts go through CarouselPagerBaseFeedItemModel into BaseCarousel,
 * a HorizontalPager driven by the caller's PagerState, and VisibleWatcher watches that same state
 * to keep each list post's visibility flag current.
 */
package app.feed.carousel3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import app.article.Article
import app.article.Block
import app.article.CarouselBlock2.DecorationStyle
import app.article.ListCarouselBlock
import app.article.TitleBlock
import app.design.R
import feed.carousel.CarouselItemPlaceholder
import app.feed.carousel.LocalCarouselDimensions
import app.feed.postui.FeedItemUiData
import app.feed.postui.FeedItemUiData.CarouselPostUiData
import app.feed.presenter.FeedDataBinding
import logging.Logger
import app.model.HeaderModel
import app.model.headerContainerStyle
import app.ui.card.LocalCardStyle
import app.module.assembly.Container
import androidx.compose.material.Divider
import app.ui.spacing.LocalDimensions
import app.ui.spacing.LocalFeedPadding
import app.factory2.TextModule
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The whole body sits in one Column whose modifier carries the background. Under BOX it receives a
 * plain Modifier, because the Card already holds the size and padding.
 */
@Composable
fun CarouselContent(
     feedDataSource: FeedDataBinding,
     state: PagerState,
     uiData: CarouselPostUiData,
     decoration: DecorationStyle,
     vmFactory: ViewModelProvider.Factory,
     placeholderAspectRatio: Float,
     postLight: List<Any>,
     posts: List<Block>,
     dynamicPlaceholders: List<Any>,
     isHighlighted: Boolean,
     parentPosition: Int?,
     feedPosition: Int,
     modifier: Modifier = Modifier
) {
    // The colour for the current mode wins. If that mode's styles or its backgroundColor is null,
    // the result is null and the resource colour takes over, even when the other mode defines one.
    // For example, dark mode with darkStyles null but styles set still falls back to the resource.
    val backgroundColor = if (uiData.isDarkMode) {
        uiData.darkStyles?.backgroundColor?.let { Color(it) }
    } else {
        uiData.styles?.backgroundColor?.let { Color(it) }
    }
    val bgColor = backgroundColor ?: colorResource(R.color.carousel_background)
    // Only the boxed decoration paints the carousel background
    val backgroundModifier = modifier.background(
        if (decoration != DecorationStyle.BOX) Color.Transparent else bgColor
    )
    Column(
         verticalArrangement = Arrangement.Top,
         horizontalAlignment = Alignment.Start,
         modifier = backgroundModifier
    ) {
        uiData.header?.let { header ->
            CarouselHeader(header, uiData.isDarkMode, Modifier.fillMaxWidth())
        }
        // Under BOX the divider separates the header from the pager, with bottom spacing from
        // LocalDimensions, and it is drawn even when there is no header.
        if (decoration == DecorationStyle.BOX) {
            Divider(
                Modifier
                    .padding(bottom = LocalDimensions.current.spacing)
                    .fillMaxWidth()
            )
        }
        // Real posts take precedence, so dynamicPlaceholders are ignored whenever posts is
        // non-empty.
        if (posts.isNotEmpty()) {
            CarouselPagerBaseFeedItemModel(
                 state,
                 posts,
                 postLight,
                 feedDataSource,
                 uiData,
                 vmFactory,
                 isHighlighted,
                 parentPosition,
                 feedPosition
            )
        } else if (dynamicPlaceholders.isNotEmpty()) {
            // Only entries of type CarouselDynamicPlaceholderUiData pass the filter. If none do,
            // the placeholder pager gets an empty list instead of falling through to the log
            // branch.
            CarouselPagerDynamicPlaceholder(
                uiData,
                dynamicPlaceholders.filterIsInstance<FeedItemUiData.CarouselDynamicPlaceholderUiData>(),
                placeholderAspectRatio,
                uiData.layout,
            )
        } else {
            // With neither posts nor placeholders, the Column holds only the header and divider.
            Logger.log("No posts to display")
        }
    }
}

@Composable
fun CarouselHeader(
     header: HeaderModel,
     isDarkMode: Boolean,
     modifier: Modifier = Modifier
) {
    // headerContainerStyle styles the container according to isDarkMode, and the container fills
    // the width while taking its height from its content.
    Container(
         headerContainerStyle(header, isDarkMode),
         modifier.fillMaxWidth().wrapContentHeight()
    ) {
        Row(
             verticalAlignment = Alignment.CenterVertically,
             horizontalArrangement = Arrangement.Start,
             modifier = Modifier
        ) {
            // weight(1f) gives the text column all of the Row's remaining width, and maxLines caps
            // each text at a single line.
            Column(modifier = Modifier.weight(1f)) {
                // Title, subtitle and count are each skipped when null.
                header.title?.let { title ->
                    TextModule(title, Modifier.fillMaxWidth(), maxLines = 1)
                }
                header.subtitle?.let { subtitle ->
                    TextModule(subtitle, Modifier.fillMaxWidth(), maxLines = 1)
                }
                header.count?.let { count ->
                    TextModule(count, Modifier.fillMaxWidth(), maxLines = 1)
                }
            }
        }
    }
}

/**
 * The same arguments reach CarouselContent under either decoration; only the wrapping Card and the
 * modifier it receives differ.
 */
@Composable
fun CarouselPager(
     feedDataSource: FeedDataBinding,
     state: PagerState,
     uiData: CarouselPostUiData,
     posts: List<Block>,
     dynamicPlaceholders: List<Any>,
     postLight: List<Any>,
     isHighlighted: Boolean,
     placeholderAspectRatio: Float,
     decoration: DecorationStyle,
     vmFactory: ViewModelProvider.Factory,
     parentPosition: Int?,
     feedPosition: Int,
     modifier: Modifier = Modifier
) {
    when (decoration) {
        DecorationStyle.BOX -> {
            Card(
                 elevation = LocalCardStyle.current.elevation,
                 shape = RoundedCornerShape(LocalCardStyle.current.cornerRadius),
                 modifier = modifier
                     .fillMaxWidth()
                     .wrapContentHeight()
                     .padding(
                          horizontal = LocalFeedPadding.current.horizontal,
                          vertical = LocalFeedPadding.current.vertical
                     )
            ) {
                // A fresh Modifier is passed so the caller's size and padding, already applied to
                // the Card, are not applied a second time inside it.
                CarouselContent(
                     feedDataSource,
                     state,
                     uiData,
                     decoration,
                     vmFactory,
                     placeholderAspectRatio,
                     postLight,
                     posts,
                     dynamicPlaceholders,
                     isHighlighted,
                     parentPosition,
                     feedPosition,
                     Modifier
                )
            }
        }
        DecorationStyle.NORMAL -> {
            CarouselContent(
                 feedDataSource,
                 state,
                 uiData,
                 decoration,
                 vmFactory,
                 placeholderAspectRatio,
                 postLight,
                 posts,
                 dynamicPlaceholders,
                 isHighlighted,
                 parentPosition,
                 feedPosition,
                 modifier
            )
        }
    }
}

@Composable
fun CarouselPagerBaseFeedItemModel(
     state: PagerState,
     posts: List<Block>,
     postLight: List<Any>,
     feedDataSource: FeedDataBinding,
     uiData: CarouselPostUiData,
     vmFactory: ViewModelProvider.Factory,
     isHighlighted: Boolean,
     parentPosition: Int?,
     feedPosition: Int,
     modifier: Modifier = Modifier
) {
    // Page height is uiData.layout.height taken as dp. The content lambda can index posts directly
    // because BaseCarousel calls it only for indices that exist in the list.
    BaseCarousel(
        state = state,
        items = posts,
        isDarkMode = uiData.isDarkMode,
        modifier = modifier.fillMaxWidth(),
        itemHeight = uiData.layout.height.dp,
        content = { index, _, listModifier ->
            when (val post = posts[index]) {
                is ListCarouselBlock -> {
                    // The flag is keyed on post.uid, so it resets to false when a page slot shows
                    // a different post. It stays false until VisibleWatcher's first emission
                    // arrives.
                    var isVisible by remember(post.uid) { mutableStateOf(false) }
                    // Visibility is matched against the pager's page keys, which BaseCarousel
                    // below takes from post.uid.
                    VisibleWatcher(post.uid, state) { isVisible = it }
                    CarouselItemWrapper(
                         feedDataSource,
                         postLight,
                         uiData.arePostIndexed,
                         isVisible,
                         isHighlighted,
                         post,
                         uiData.isDarkMode,
                         index,
                         post.uid,
                         state,
                         posts.size,
                         parentPosition,
                         feedPosition,
                         vmFactory,
                         listModifier
                    )
                }
                is TitleBlock -> {
                    // TitleBlock pages draw a placeholder built from the carousel layout instead
                    // of a wrapped item.
                    CarouselItemPlaceholder(
                         uiData.layout,
                         uiData.isDarkMode,
                         post,
                         vmFactory,
                         listModifier
                    )
                }
                else -> {
                    // Any other block type leaves its page empty, but the page still occupies
                    // itemHeight.
                    Logger.log("Unknown post type: $post")
                }
            }
        }
    )
}

/**
 * Reports through [onVisibleChange] whether the item with [key] is among the visible items of [state].
 */
@Composable
private fun VisibleWatcher(
     key: Any,
     state: PagerState,
     onVisibleChange: (Boolean) -> Unit
) {
    // The collection restarts whenever key or state changes, and LaunchedEffect cancels it when
    // the watcher leaves composition.
    LaunchedEffect(key, state) {
        // snapshotFlow re-reads layoutInfo after each pager layout, and distinctUntilChanged
        // reduces this to one callback per change. For example, a page scrolling in and out yields
        // false, then true, then false, with the first value always delivered on start.
        snapshotFlow { state.layoutInfo.visiblePagesInfo.any { it.key == key } }
            .distinctUntilChanged()
            .collect { onVisibleChange(it) }
    }
}

/**
 * The carousel's pager: one page a post, [itemHeight] high and spaced like the other carousels,
 * keyed by the post's uid (other blocks by their cache key). The page count is the state's.
 */
@Composable
private fun BaseCarousel(
     state: PagerState,
     items: List<Block>,
     isDarkMode: Boolean,
     modifier: Modifier = Modifier,
     itemHeight: Dp,
     content: @Composable (index: Int, item: Block, modifier: Modifier) -> Unit
) {
    // The page count comes from state and can exceed items.size. Extra indices use their own index
    // as key and render nothing: with 3 items and 5 pages, pages 3 and 4 are keyed 3 and 4 and
    // stay empty. Pages are spaced by itemSpacingDp from LocalCarouselDimensions.
    HorizontalPager(
         state = state,
         modifier = modifier.height(itemHeight),
         pageSpacing = LocalCarouselDimensions.current.itemSpacingDp.dp,
         key = { index -> items.getOrNull(index)?.let { (it as? Article)?.uid ?: it.cacheKey } ?: index }
    ) { index ->
        items.getOrNull(index)?.let { content(index, it, Modifier) }
    }
}
