/*
 * Shows a feed carousel post inside a ComposeView and drives it from a CarouselViewModel's state
 * flow. The init block sets the Compose content once, storing a PagerState in a field and then
 * composing CarouselContent, which collects the view model state. Until carousel data arrives it
 * reserves space with placeholder spacers, and after that it hands the pager, posts and decoration
 * to CarouselPager. Scroll requests carried in the state are applied to the pager and then passed
 * back through clearState. bind pushes each new block into the view model, and onRecycled disposes
 * the view model's delegates.
 */
package app.feed.carousel2

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.article.Block
import app.article.CarouselBlock2
import app.feed.carousel.LocalCarouselDimensions
import app.feed.carousel.ProvideCarouselDimensions
import app.feed.carousel3.CarouselPager
import app.feed.player.PlayerPostVisibility
import app.feed.player.ProvideVisiblilityConfiguration
import app.feed.postui.FeedItemUiData.CarouselPostUiData
import app.feed.postui.FeedItemUiData.InitialUiData
import app.feed.seen.FeedVisibilityConfiguration
import app.feed.seen.defaultVisibilityCheckConfig
import settings.FeatureFlags
import logging.Logger
import viewmodel2.DaggerViewModelFactory
import feed.viewholder.FeedItemViewHolder
import app.analytics2.CardItemState

class CarouselPostViewHolder(
    private val viewModel: CarouselViewModel,
    rootView: ComposeView,
    private val viewModelFactory: DaggerViewModelFactory,
    width: Float,
    height: Float,
) : FeedItemViewHolder(rootView) {

    /**
     * Assigned only inside the setContent lambda, on first composition and before CarouselContent
     * runs, so the scroll effect below always finds it initialised.
     */
    private lateinit var pagerState: PagerState
    init {
        rootView.setContent {
            // The pager counts the state's posts. Width and height (1.5 for vertical video) chose an
            // initial state through a CardItemState.create that no file has, so both branches start alike.
            pagerState = if (width > 0 || height > 0) {
                // The page count lambda is read again by the pager rather than fixed at creation,
                // so a later change in the number of posts changes the page count without a new
                // state.
                rememberPagerState { viewModel.state.value.posts.size }
            } else {
                rememberPagerState { viewModel.state.value.posts.size }
            }
            CarouselContent(viewModel, viewModelFactory)
        }
    }

    @Suppress("LongMethod")
    @Composable
    private fun CarouselContent(
        viewModel: CarouselViewModel,
        viewModelFactory: DaggerViewModelFactory,
    ) {
        // Each new value from the view model's state flow triggers recomposition, and the reads
        // below see the latest state.
        val uiStateState = viewModel.state.collectAsState()
        val feedVisibilityConfiguration = remember {
            FeedVisibilityConfiguration(
                visibilityCheckConfig = defaultVisibilityCheckConfig,
                videoVisibilityCheckConfig = PlayerPostVisibility.thresholdConfig,
            )
        }
        // Null while a programmatic scroll is running, and the requested page once it has been
        // handled.
        val currentPage = remember {
            mutableStateOf<Int?>(null)
        }
        // Counts handled scroll requests rather than pages, so CarouselPager sees a change even
        // when the same page is requested twice: two requests for page 2 keep currentPage at 2 and
        // move this from 1 to 2.
        val pageCount = remember {
            mutableIntStateOf(0)
        }
        val scrollToPagePosition = uiStateState.value.scrollToPagePosition
        val overlayOverCarousel = uiStateState.value.isOverlayOverCarousel

        // Scrolls to the requested page, then records it and clears the request.
        LaunchedEffect(scrollToPagePosition, overlayOverCarousel) {
            val requestedPosition = uiStateState.value.scrollToPagePosition
            if (requestedPosition != null) {
                // Skips scrolling only when the pager already rests exactly on the page, so page 3
                // with an offset fraction of 0.4 still scrolls back to 3.
                if (pagerState.currentPage != requestedPosition || pagerState.currentPageOffsetFraction != 0f) {
                    currentPage.value = null
                    // When the overlay covers the carousel the move is animated; otherwise it
                    // jumps instantly.
                    if (uiStateState.value.isOverlayOverCarousel) {
                        pagerState.animateScrollToPage(requestedPosition)
                    } else {
                        pagerState.scrollToPage(requestedPosition)
                    }
                }
                // Set even when no scroll was needed. A key change during the suspended scroll
                // cancels this coroutine, so these three steps and clearState are then skipped.
                currentPage.value = requestedPosition
                pageCount.intValue += 1
                viewModel.clearState()
            }
        }

        ProvideVisiblilityConfiguration(
            configuration = feedVisibilityConfiguration,
            shouldApplyVisibilityBounds = true,
        ) {
            val uiData = uiStateState.value.uiData
            when (uiData) {
                is InitialUiData -> {
                    // Two stacked spacers take the header and carousel placeholder heights from
                    // the dimensions in scope, so the row keeps its size before data loads.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Spacer(
                            Modifier.height(
                                LocalCarouselDimensions.current.headerPlaceholderHeight,
                            ),
                        )
                        Spacer(
                            Modifier.height(
                                LocalCarouselDimensions.current.carouselPlaceholderHeight,
                            ),
                        )
                    }
                }

                is CarouselPostUiData -> {
                    // Provides dimensions built from this post's decoration, so everything inside
                    // CarouselPager reads them instead of the outer ones.
                    ProvideCarouselDimensions(uiData.decoration) {
                        CarouselPager(
                            viewModel.feedDataSource,
                            pagerState,
                            uiData,
                            uiStateState.value.posts,
                            uiStateState.value.dynamicPlaceholders,
                            uiStateState.value.postLight,
                            uiStateState.value.isOverlayOverCarousel,
                            uiData.visibleItems,
                            uiData.decoration,
                            viewModelFactory,
                            currentPage.value,
                            pageCount.intValue,
                        )
                    }
                }

                else -> {
                    // Any other state is only logged and draws nothing.
                    Logger.log("Unknown state: $uiData")
                }
            }
        }
    }

    override fun bind(
        item: Block,
        onClickListener: View.OnClickListener,
    ) {
        // Throws IllegalArgumentException if a block of another type is bound here (the adapter sends
        // carousel blocks here, and game carousels, the CarouselBlock subclass, to their own row).
        require(item is CarouselBlock2)
        // The feature flag is read at each bind and passed along with the block.
        viewModel.submitModel(item, FeatureFlags.isEnabled())
    }

    override fun onRecycled() {
        // Called when the row is recycled. The view model outlives a single bind, so its delegates
        // are released here.
        viewModel.disposeDelegates()
    }
}
