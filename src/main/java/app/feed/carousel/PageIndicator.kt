/*
 * Connects a Compose PagerState to a view-based dot indicator inflated through view binding.
 * toIndicatorState turns the pager's position into a page index plus a non-negative offset.
 * PageIndicator then sends the dot count, the visible count, an optional colour and that position
 * to the view on every update.
 */
package app.feed.carousel

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import ui.binding.PagerIndicatorBinding as PageIndicatorBinding

@Composable
fun PageIndicator(
    state: PagerState,
    modifier: Modifier = Modifier,
    visibleDotCount: Int = 5,
    color: Int? = null
) {
    val indicator = state.toIndicatorState()
    // An even dot count is rounded up to the next odd number
    val minOfVisibleDotCount = if (visibleDotCount % 2 == 0) {
        visibleDotCount + 1
    } else {
        visibleDotCount
    }

    // Nothing is drawn for zero or one page.
    if (indicator.dotCount > 1) {
        // The update block runs again when the pager state it was built from changes, and it sends
        // every setting to the view each time.
        AndroidViewBinding(
            factory = PageIndicatorBinding::inflate,
            modifier = modifier.padding(top = 16.dp, bottom = 8.dp),
            update = {
                this.pager.setVisibleDotCount(minOfVisibleDotCount)
                color?.let { this.pager.setSelectedDotColor(it) }
                this.pager.setDotCount(indicator.dotCount)
                this.pager.setCurrentPosition(indicator.currentPosition)
                this.pager.onPageScrolled(indicator.currentPosition, indicator.offset)
            }
        )
    }
}

fun PagerState.toIndicatorState(): PagerIndicatorStateHolder {
    // A negative offset is expressed relative to the previous page
    return if (currentPageOffsetFraction >= 0) {
        PagerIndicatorStateHolder(
            dotCount = pageCount,
            currentPosition = currentPage,
            offset = currentPageOffsetFraction
        )
    } else {
        // E.g. currentPage 3 with offset -0.3 becomes position 2 with offset 0.7, so
        // onPageScrolled always gets an offset from 0 up to 1.
        PagerIndicatorStateHolder(
            dotCount = pageCount,
            currentPosition = currentPage - 1,
            offset = currentPageOffsetFraction + 1
        )
    }
}
