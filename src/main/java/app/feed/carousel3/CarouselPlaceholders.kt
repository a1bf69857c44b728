/*
 * Draws a horizontally paged carousel of loading placeholders, one pager page per placeholder.
 * Each page shows a LoadingState sized to the layout's aspect ratio. carouselItemOffset then
 * shifts that LoadingState according to how far the page is from the current scroll position. The
 * padding from computeCarouselItemPadding sets the pager's content padding and also goes to each
 * item's offset, so the two use the same value.
 */
package app.feed.carousel3

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feed.carousel.LocalCarouselDimensions
import app.feed.carousel.carouselItemOffset
import app.feed.carousel.computeCarouselItemPadding
import app.feed.carousel.computePostHeight
import app.feed.carousel.getLayoutAspectRatio
import app.feed.postui.FeedItemUiData
import app.loadingstate.LoadingState
import jalvero.starship.core.network.dataobject.FeedItemLayout

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CarouselPagerDynamicPlaceholder(
    uiData: FeedItemUiData.CarouselPostUiData,
    placeholders: List<FeedItemUiData.CarouselDynamicPlaceholderUiData>,
    itemSpacing: Float,
    carouselLayout: FeedItemLayout,
    modifier: Modifier = Modifier
) {
    // The page count is read through a lambda, so the pager follows changes in the placeholder
    // list's size. An empty list gives zero pages.
    val pagerState =
        rememberPagerState(initialPage = 0, initialPageOffsetFraction = 0.0f, pageCount = { placeholders.size })
    val itemPadding = computeCarouselItemPadding(placeholders.size, itemSpacing)

    // A single placeholder is aligned to the start and two or more are centered. The minimum
    // height comes from the post's layout and visible items.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = if (placeholders.size > 1) Alignment.CenterHorizontally else Alignment.Start,
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = computePostHeight(uiData.layout, uiData.visibleItems))
    ) {
        // getOrNull makes the pager draw nothing for any page index outside the placeholder list.
        HorizontalPager(
            state = pagerState,
            contentPadding = PaddingValues(start = itemPadding.getPadding(), end = itemPadding.getPadding()),
            pageSpacing = LocalCarouselDimensions.current.itemSpacingDp.dp
        ) { page ->
            placeholders.getOrNull(page)?.let { placeholderUiData ->
                // Distance of this page from the current scroll position
                val offset = (pagerState.currentPage - page) + pagerState.currentPageOffsetFraction
                // Example: for page 2 while currentPage is 1 with an offset fraction of 0.25,
                // offset is (1 - 2) + 0.25 = -0.75, which is passed as pageOffset.
                LoadingState(
                    Modifier
                        .aspectRatio(getLayoutAspectRatio(carouselLayout))
                        .carouselItemOffset(
                            page = page,
                            pageOffset = offset,
                            itemCount = placeholders.size,
                            itemPadding = itemPadding
                        ),
                    postDimension = placeholderUiData.postDimension,
                    isPlaceholderEnabled = true
                )
            }
        }
    }
}
