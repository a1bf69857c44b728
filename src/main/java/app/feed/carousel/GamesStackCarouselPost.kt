/*
 * Shows a sideways-paging stack of game posts, with an optional header and a dot indicator below.
 * The shared PagerState gives each page its offset from the settled position. That offset sets the
 * page's z-order and a graphics layer that scales, tilts, fades and shifts it. Later pages pile up
 * under the focused card, while a page being swiped away swings out along a sine arc. Each small
 * page* helper turns one offset fraction into one transform value.
 */
package app.feed.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.dynamicbutton.DynamicButtonModel
import app.feed.gamescarousel.carouselItem
import app.feed.player.Post
import app.textobject.TextObjectModel
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

@Composable
fun GamesStackCarouselPost(
    title: TextObjectModel,
    subtitle: TextObjectModel,
    posts: List<Post>,
    contentFraction: Float,
    dynamicButton: DynamicButtonModel,
    visibleDotCount: Int,
    showArchives: Boolean,
    lockPager: Boolean,
    onItemClick: (Post.GamePost) -> Unit,
    onOpenArchives: () -> Unit,
    onCardPreviewed: (String) -> Unit,
    onDynamicButtonTapped: (DynamicButtonModel, Int) -> Unit,
    modifier: Modifier = Modifier
) {
    val dims = LocalCarouselDimensions.current

    // A single post is centred; with more than one, items align to the start edge.
    val horizontalAlignment = if (posts.size > 1) {
        Alignment.Start
    } else {
        Alignment.CenterHorizontally
    }

    Column(
        modifier = modifier.padding(top = dims.stackTopSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = horizontalAlignment
    ) {
        val itemPadding = computeCarouselItemPadding(
            index = posts.size,
            startLookAheadItemCount = contentFraction
        )
        // The pageCount lambda reads posts each time it is asked, so the pager follows a changed
        // list without a new state.
        val pagerState = rememberPagerState(
            initialPage = 0,
            initialPageOffsetFraction = 0f,
            pageCount = {
                posts.count()
            }
        )
        // The header is drawn only when both title and subtitle have text; either one alone shows
        // nothing.
        if (title.hasText() && subtitle.hasText()) {
            carouselHeader(
                title = title,
                subtitle = subtitle,
                showArchives = showArchives,
                modifier = Modifier
                    .padding(bottom = dims.titleVerticalBottomPadding)
                    .fillMaxWidth(),
                dynamicButton = dynamicButton,
                onDynamicButtonTapped = onDynamicButtonTapped
            )
        }

        // Setting beyondViewportPageCount to the post count keeps every page composed, so cards
        // pulled back into the stack by translation exist even while their own slot is off screen.
        // A drag past 20% of a page snaps to the neighbour, and lockPager turns off only user
        // scrolling.
        HorizontalPager(
            state = pagerState,
            contentPadding = PaddingValues(
                start = itemPadding.getPadding(),
                end = itemPadding.getPadding()
            ),
            beyondViewportPageCount = posts.size,
            flingBehavior = PagerDefaults.flingBehavior(
                state = pagerState,
                snapPositionalThreshold = 0.2f
            ),
            userScrollEnabled = !lockPager
        ) { index ->
            val pageOffsetFraction = pagerState.getOffsetDistanceInPages(index)
            // The page nearest the settled position draws on top, e.g. offset 0.3 gives z 0.7 and
            // offset 2 gives -1.
            val zIndex = 1 - abs(pageOffsetFraction)

            val density = LocalDensity.current
            // Spacing is converted to pixels because graphicsLayer translation works in pixels.
            val itemSpacing = with(density) { 25.dp.toPx() }

            // Clicks and previews are only forwarded for the page currently in focus
            carouselItem(
                showArchives = showArchives,
                post = posts[index],
                onGameClick = { game -> if (index == pagerState.currentPage) onItemClick(game) },
                onArchiveClick = onOpenArchives,
                onCardPreviewed = { gameId -> if (index == pagerState.currentPage) onCardPreviewed(gameId) },
                onDynamicButtonTapped = onDynamicButtonTapped,
                modifier = Modifier
                    .withPageGraphicsLayer(
                        page = index,
                        pagerState = pagerState,
                        itemSpacing = itemSpacing
                    )
                    .zIndex(zIndex)
            )
        }

        // With one post there is nothing to page through, so a spacer of dims.bottomSpacing keeps
        // the bottom gap instead.
        if (posts.count() > 1) {
            PageIndicator(
                state = pagerState,
                visibleDotCount = visibleDotCount
            )
        } else {
            Spacer(modifier = Modifier.height(height = dims.bottomSpacing))
        }
    }
}

/**
 * Used as rotationZ in degrees, so a page one step from the settled position is tilted by 1
 * degree, in the direction of the offset's sign.
 */
@Stable
private fun pageZoom(pageOffsetFraction: Float) = pageOffsetFraction * 1f

/**
 * Fully opaque up to 3 pages away, then fades linearly to 0 at 4 pages; e.g. offset -3.5 gives
 * 0.5.
 */
@Stable
private fun pageAlpha(pageOffsetFraction: Float) = min(
    a = 1f,
    b = max(0f, (4f - abs(pageOffsetFraction)))
)

/**
 * Shrinks a card by 10% per page of distance, e.g. offset 2 gives 0.8 and offset 0.5 gives 0.95.
 */
@Stable
private fun pageScale(pageOffsetFraction: Float) = (1f - (abs(pageOffsetFraction) * 0.10f))

/**
 * Zero at offsets 0 and -1 and largest in size at -0.5, where sin gives -1 and the result is
 * -width.
 */
@Stable
private fun arcOffset(pageOffsetFraction: Float, width: Float): Float {
    return (sin(pageOffsetFraction * PI.toFloat()) * width)
}

@Stable
private fun pageOffsetX(
    pageOffsetFraction: Float,
    currentPageWidth: Float,
    itemSpacing: Float
): Float {
    val baseOffset = pageOffsetFraction * currentPageWidth // base offset of the next item in queue
    val spacingOffset = itemSpacing * pageOffsetFraction // space between items, mainly affects swipe gesture only
    // Negative fractions take the swiped-away path. For -1 < f < 0 the arc width is
    // currentPageWidth - 40, so with width 1000 and itemSpacing 50, f = -0.5 gives a net shift
    // from the settled slot of -960 - 25 = -985. At -1 or beyond the arc is 0 and the page rejoins
    // the pile, offset only by spacing.
    if (pageOffsetFraction < 0f) {
        // arc effect with margin
        return arcOffset(
            pageOffsetFraction = pageOffsetFraction,
            width = if (pageOffsetFraction > -1f) currentPageWidth - 40f else 0f
        ) + spacingOffset - baseOffset
    }
    // Subtracting baseOffset cancels the pager's own placement of the page f widths away, so later
    // pages sit on the focused slot, each nudged by itemSpacing per page; e.g. f = 2 with spacing
    // 50 lands 100 px from it.
    return -baseOffset + spacingOffset
}

private fun Modifier.withPageGraphicsLayer(
    page: Int,
    pagerState: PagerState,
    itemSpacing: Float,
): Modifier {
    // State is read inside the graphicsLayer block, so scrolling updates the transform at draw
    // time without recomposing the item.
    return this.graphicsLayer {
        val pageOffsetFraction = pagerState.getOffsetDistanceInPages(page)
        val pageScale = pageScale(
            pageOffsetFraction = pageOffsetFraction
        )
        this.scaleX = pageScale
        this.scaleY = pageScale
        this.rotationZ = pageZoom(
            pageOffsetFraction = pageOffsetFraction
        )
        this.alpha = pageAlpha(
            pageOffsetFraction = pageOffsetFraction
        )
        // size.width is the layer's measured width, so the translation scales with the card size.
        this.translationX = pageOffsetX(
            pageOffsetFraction = pageOffsetFraction,
            currentPageWidth = size.width,
            itemSpacing = itemSpacing
        )
    }
}
