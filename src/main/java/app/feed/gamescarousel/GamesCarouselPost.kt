/*
 * Renders a feed post that shows a carousel of game entries driven by GameCarouselViewModel. The
 * public entry point collects the view model's state and loading flows and cross-fades between a
 * loading placeholder and the loaded carousel. It picks a stacked carousel or a paged one from the
 * feed layout. The paged version stacks an optional header, a BaseCarousel whose pages are shifted
 * by their distance from the pager position, and bottom spacing. Each page is routed by post
 * subtype to a game visual, an archives tile or a promote post, each with a fixed aspect ratio.
 */
package app.feed.gamescarousel

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.dynamicbutton.DynamicButtonModel
import app.feed.carousel.BaseCarousel
import app.feed.carousel.CarouselHeader
import app.feed.carousel.CarouselPostContainer
import app.feed.carousel.GamesStackCarousel
import app.feed.carousel.LocalCarouselSpacing
import app.feed.carousel.carouselItemOffset
import app.feed.carousel.emptyCarouselHeight
import app.feed.carousel.rememberCarouselDimensions
import app.feed.gamepost.GamePostVisual
import feed.gamepost.visual.GamePostVisualMini
import feed.games.loading.GameCarouselLoadingState
import app.feed.layout.CarouselStyle
import app.feed.player.CardPreviewTracking
import app.feed.player.IxneLiaType
import app.feed.player.Post
import app.feed.player.trackCardPreview
import ad.feed.GameCarouselViewModel
import app.textobject.TextObjectModel
import jalvero.starship.core.network.dataobject.FeedItemLayout

/**
 * pagerState comes from the caller and is only used by the paged branch; the STACK layout path
 * never reads it.
 */
@Composable
fun GamesCarouselPost(
    viewModel: GameCarouselViewModel,
    pagerState: PagerState,
    showArchives: Boolean,
    layout: FeedItemLayout,
    onItemClick: (Post.GamePost) -> Unit,
    onOpenArchives: () -> Unit,
    onCardPreviewed: (Post.GamePost) -> Unit,
    onDynamicButtonTapped: (DynamicButtonModel, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both flows are collected as Compose state, so each new emission of the carousel state or the
    // loading flag recomposes this post.
    val state by viewModel.state.collectAsState()
    val isLoading by viewModel.loadingState.collectAsState()
    Box(modifier = modifier) {
        // The two AnimatedVisibility blocks have opposite conditions, so when state moves into or
        // out of Success one fades out while the other fades in inside the same Box.
        AnimatedVisibility(
            visible = state is GameCarouselViewModel.CarouselState.Success,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // Uses as? rather than as because AnimatedVisibility keeps composing this content
            // while it fades out, when state may already be a non-Success value and a hard cast
            // would throw.
            val success = state as? GameCarouselViewModel.CarouselState.Success
            if (success != null) {
                // Preview tracking is keyed by the success state's trackingKey and gated by its
                // trackingEnabled flag.
                CardPreviewTracking(success.trackingKey, success.trackingEnabled) {
                    // Only FeedItemLayout.STACK goes to GamesStackCarousel, which takes neither
                    // the pager state nor the carousel style; every other layout value uses the
                    // paged carousel below.
                    if (layout == FeedItemLayout.STACK) {
                        GamesStackCarousel(
                            success.title,
                            success.subtitle,
                            success.posts,
                            success.itemSize,
                            success.dynamicButton,
                            success.beyondViewportPageCount,
                            showArchives,
                            isLoading,
                            onItemClick,
                            onOpenArchives,
                            onCardPreviewed,
                            onDynamicButtonTapped,
                            modifier,
                        )
                    } else {
                        GamesCarouselPost(
                            pagerState,
                            success.title,
                            success.subtitle,
                            success.posts,
                            viewModel.carouselStyle,
                            success.itemSize,
                            success.dynamicButton,
                            success.beyondViewportPageCount,
                            showArchives,
                            isLoading,
                            onItemClick,
                            onOpenArchives,
                            onCardPreviewed,
                            onDynamicButtonTapped,
                            modifier,
                        )
                    }
                }
            }
        }
        // Shown whenever state is not Success, whatever that other state is, not only while
        // loading.
        AnimatedVisibility(
            visible = state !is GameCarouselViewModel.CarouselState.Success,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The placeholder receives the same layout and showArchives values as the real
            // carousel.
            GameCarouselLoadingState(layout, showArchives, true)
        }
    }
}

/**
 * Paged carousel body: header, pager and bottom spacer are laid out in a Column inside
 * CarouselPostContainer.
 */
@Composable
private fun GamesCarouselPost(
    pagerState: PagerState,
    title: TextObjectModel,
    subtitle: TextObjectModel,
    posts: List<Post>,
    carouselStyle: CarouselStyle,
    itemSize: Float,
    dynamicButton: DynamicButtonModel,
    beyondViewportPageCount: Int,
    showArchives: Boolean,
    isLoading: Boolean,
    onItemClick: (Post.GamePost) -> Unit,
    onOpenArchives: () -> Unit,
    onCardPreviewed: (Post.GamePost) -> Unit,
    onDynamicButtonTapped: (DynamicButtonModel, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    CarouselPostContainer {
        Column(modifier = modifier) {
            // When both title and subtitle are empty the header and its bottom padding are skipped
            // entirely.
            if (title.isNotEmpty() || subtitle.isNotEmpty()) {
                CarouselHeader(
                    title,
                    subtitle,
                    showArchives,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = LocalCarouselSpacing.current.headerBottomPadding),
                    dynamicButton = dynamicButton,
                    onDynamicButtonTapped = onDynamicButtonTapped,
                )
            }
            // Dimensions are derived from the post count and itemSize; their horizontalPadding is
            // applied equally to the start and end of the pager content.
            val dimensions = rememberCarouselDimensions(posts.size, itemSize)
            val contentPadding = PaddingValues(
                start = dimensions.horizontalPadding,
                end = dimensions.horizontalPadding,
            )
            // An empty carousel keeps a minimum height so the layout does not collapse.
            val minHeight = if (posts.isEmpty()) emptyCarouselHeight(carouselStyle) else Dp.Unspecified
            // For each page, pageOffset is currentPage minus the page index plus
            // currentPageOffsetFraction; for example currentPage 3 with fraction 0.25 gives 0.25
            // for page 3 and -0.75 for page 4, and carouselItemOffset uses this with the post
            // count and dimensions to shift each item. The inverse of isLoading is passed as
            // BaseCarousel's boolean argument.
            BaseCarousel(
                pagerState,
                posts,
                beyondViewportPageCount,
                // Title of the game post two pages ahead, if any.
                { page -> (posts.getOrNull(page + 2) as? Post.GamePost)?.header?.title },
                { page, post ->
                    val pageOffset = pagerState.currentPage - page + pagerState.currentPageOffsetFraction
                    CarouselItem(
                        showArchives,
                        post,
                        onItemClick,
                        onOpenArchives,
                        onCardPreviewed,
                        onDynamicButtonTapped,
                        Modifier.carouselItemOffset(page, pageOffset, posts.size, dimensions),
                    )
                },
                Modifier.fillMaxWidth().heightIn(min = minHeight),
                !isLoading,
                contentPadding,
            )
            // Bottom spacing comes from LocalCarouselSpacing, the same composition local that
            // supplies the header padding.
            Spacer(Modifier.height(LocalCarouselSpacing.current.bottomSpacing))
        }
    }
}

/**
 * Routes one carousel page by post subtype; any Post that is not a game, archives or promote post
 * renders nothing, leaving that page empty.
 */
@Composable
fun CarouselItem(
    showArchives: Boolean,
    post: Post,
    onItemClick: (Post.GamePost) -> Unit,
    onOpenArchives: () -> Unit,
    onCardPreviewed: (Post.GamePost) -> Unit,
    onDynamicButtonTapped: (DynamicButtonModel, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only game posts are given trackCardPreview with their trackingKey and onCardPreviewed;
    // archives and promote tiles get no preview modifier.
    when (post) {
        is Post.GamePost -> GameCarouselItem(
            post,
            post.height,
            onItemClick,
            modifier.trackCardPreview(post.trackingKey, onCardPreviewed),
        )
        is Post.GameArchivesPost -> GamesArchivesCarouselItem(showArchives, post, modifier, onOpenArchives)
        is Post.GamePromotePost -> GamesPromotePost(
            post,
            onDynamicButtonTapped,
            showArchives,
            modifier.aspectRatio(1.0526316f),
        )
        else -> {}
    }
}

/**
 * Banner uses the full GamePostVisual with the post image at width 2.75 times height; Portrait
 * uses the mini visual at a ratio below 1, so taller than wide; every other visual type uses the
 * mini visual at 1.0526316, slightly wider than tall. Each click lambda captures this post, so
 * onItemClick receives it.
 */
@Composable
private fun GameCarouselItem(
    post: Post.GamePost,
    height: Float,
    onItemClick: (Post.GamePost) -> Unit,
    modifier: Modifier = Modifier,
) {
    when (post.visualType) {
        is IxneLiaType.Banner -> GamePostVisual(
            post.title,
            height,
            post.image,
            { onItemClick(post) },
            modifier.aspectRatio(2.75f),
        )
        is IxneLiaType.Portrait -> GamePostVisualMini(
            { onItemClick(post) },
            post.header,
            post.title,
            height,
            modifier.aspectRatio(0.8684211f),
        )
        else -> GamePostVisualMini(
            { onItemClick(post) },
            post.header,
            post.title,
            height,
            modifier.aspectRatio(1.0526316f),
        )
    }
}

/**
 * Applies the same 1.0526316 aspect ratio used by promote posts and default game posts, so those
 * tiles share one shape within the carousel.
 */
@Composable
fun GamesArchivesCarouselItem(
    showArchives: Boolean,
    post: Post.GameArchivesPost,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    GamesArchivesCarouselPost(showArchives, post, modifier.aspectRatio(1.0526316f), onClick)
}
