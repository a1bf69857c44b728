/*
 * Shows posts in a horizontal pager with a page indicator below it, and preloads a visual each
 * time the current page changes. The pager and the preload effect both watch the same PagerState,
 * which the caller owns. getNextPreloadVisual turns a page index into a string that
 * StringEmitCollector passes to preloadImage.
 */
package app.feed.carousel

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.feed.player.Post

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BaseCarousel(
    state: PagerState,
    posts: List<Post>,
    pageIndicatorColor: Int,
    getNextPreloadVisual: (Int) -> String,
    pageContent: @Composable PagerScope.(index: Int, post: Post) -> Unit,
    modifier: Modifier = Modifier,
    userScrollEnabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues()
) {
    val context = LocalContext.current
    // Preload the visual for each page the pager settles on
    LaunchedEffect(state) {
        // The effect is keyed only on state, so it keeps the context and lambda it started with; a
        // new getNextPreloadVisual takes effect only after state changes. snapshotFlow emits only
        // when currentPage differs from its last value.
        snapshotFlow { state.currentPage }.collect(StringEmitCollector(context, getNextPreloadVisual))
    }

    // Content is centred only when there are two or more posts; with zero or one post it is
    // aligned to the start.
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = if (posts.size > 1) Alignment.CenterHorizontally else Alignment.Start) {
        HorizontalPager(
            state = state,
            contentPadding = contentPadding,
            pageSpacing = LocalCarouselDimensions.current.itemSpacingDp.dp,
            userScrollEnabled = userScrollEnabled
        ) { index ->
            val post = posts.getOrNull(index)
            // The page count comes from state, not from posts, so an index past the end of the
            // list renders an empty page.
            if (post != null) pageContent.invoke(this, index, post)
        }
        PageIndicator(
            state,
            color = pageIndicatorColor
        )
    }
}
