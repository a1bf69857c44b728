/*
 * Draws a thin horizontal scrollbar for a lazy list. rememberHorizontalScrollProgress reads the
 * list's layout in a derived state, and computeScrollProgress turns it into a scrollable flag, an
 * item count and a 0..1 progress. HorizontalScrollbar composes the bar only when the list is
 * scrollable. It fades the bar in while a scroll runs and out durationMillis after the scroll
 * stops. ThumbRect then draws the thumb through drawThumb, where the visible parameter only picks
 * the palette color and does not control the fade.
 */
package app.ui.button

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.ThemePalette
import kotlinx.coroutines.delay

@Composable
fun HorizontalScrollbar(
    listState: LazyListState,
    visible: Boolean,
    modifier: Modifier = Modifier,
    thumbWidth: Dp = 4.dp,
    durationMillis: Long = 500L,
) {
    val scrollProgress = rememberHorizontalScrollProgress(listState)
    // The destructuring depends on the ScrollProgress property order: isScrollable, itemCount,
    // progress.
    val (isScrollable, itemCount, progress) = scrollProgress

    var isVisible by remember { mutableStateOf(false) }
    val isScrolling = listState.isScrollInProgress
    // Because the effect is keyed on isScrolling, a new scroll cancels a pending hide delay, so
    // the bar never disappears mid-scroll.
    LaunchedEffect(isScrolling) {
        if (listState.isScrollInProgress) {
            isVisible = true
        } else {
            // Keep the scrollbar shown for a while after scrolling stops
            delay(durationMillis)
            isVisible = false
        }
    }

    // When the list is not scrollable, nothing is composed and the bar takes up no height.
    if (isScrollable) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(thumbWidth)
        ) {
            AnimatedVisibility(
                visible = isVisible,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // The thumb's thickness comes from the Box height, which is set by thumbWidth.
                ThumbRect(itemCount, progress, visible, Modifier.fillMaxSize())
            }
        }
    }
}

@Composable
private fun ThumbRect(itemCount: Int, progress: Float, visible: Boolean, modifier: Modifier = Modifier) {
    val windowInfo = LocalWindowInfo.current
    // The thumb length is based on the window width, not the bar's own width.
    val screenWidth = with(LocalDensity.current) { windowInfo.containerSize.width.toDp() }
    // Thumb length is the window width divided by the number of items
    val thumbLength = remember(itemCount, screenWidth) { derivedStateOf { screenWidth / itemCount } }
    Canvas(modifier = modifier.fillMaxSize()) {
        drawThumb(progress, visible, thumbLength)
    }
}

private data class ScrollProgress(
    val isScrollable: Boolean,
    val itemCount: Int,
    val progress: Float
)
private fun DrawScope.drawThumb(
    progress: Float,
    visible: Boolean,
    thumbLength: State<Dp>,
) {
    val rect = size
    val barLength = rect.width
    val thickness  = rect.height

    val pxThumb = thumbLength.value.toPx()

    val track = barLength
    /**
     * The thumb slides over the bar length minus its own length: progress 0.5 with a 1000px bar
     * and a 100px thumb gives an offset of 450px.
     */
    val offset = progress * (track - pxThumb)

    drawRoundRect(
        color = ThemePalette.getPaletteColor(visible),
        topLeft = Offset(offset, 0f),
        size = Size(pxThumb, thickness),
        cornerRadius = CornerRadius(0 + rect.height / 2)
    )
}

// Estimates the scroll position assuming every item has the given size
private fun computeScrollProgress(
    firstVisibleItemIndex: Int,
    firstVisibleItemScrollOffset: Int,
    itemSize: Int,
    itemCount: Int,
    viewportLength: Int,
): ScrollProgress {
    // The minimum of 1 keeps the total length and progress meaningful when the measured size is
    // zero.
    val estimatedAvgSize = itemSize.coerceAtLeast(1)
    val totalContentLength = itemCount * estimatedAvgSize
    // For example, 20 items of 100px give 2000px of content, which exceeds a 500px viewport, so
    // the list counts as scrollable.
    val isScrollable = itemCount > 0 && totalContentLength > viewportLength
    val progress = if (!isScrollable) 0f else {
        // Index 5 with a 30px offset gives 530px consumed; divided by 1500 scrollable pixels, that
        // is a progress of about 0.35.
        val consumed = firstVisibleItemIndex * estimatedAvgSize + firstVisibleItemScrollOffset
        val denom = (totalContentLength - viewportLength).toFloat()
        (consumed.toFloat() / denom).coerceIn(0f, 1f)
    }
    return ScrollProgress(
        isScrollable, itemCount, progress
    )
}

@Composable
private fun rememberHorizontalScrollProgress(listState: LazyListState): ScrollProgress {
    // There is no key on listState, so the derived state keeps using the listState from the first
    // composition.
    return remember {
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            val viewportSize = layoutInfo.viewportEndOffset - layoutInfo.viewportStartOffset
            // The first visible item's size stands in for all items; it falls back to 1 when
            // nothing is visible.
            val avgItem = layoutInfo.visibleItemsInfo.firstOrNull()?.size ?: 1

            computeScrollProgress(
                firstVisibleItemIndex = listState.firstVisibleItemIndex,
                firstVisibleItemScrollOffset = listState.firstVisibleItemScrollOffset,
                itemSize = avgItem,
                itemCount = layoutInfo.totalItemsCount,
                viewportLength = viewportSize,
            )
        }
    }.value
}
