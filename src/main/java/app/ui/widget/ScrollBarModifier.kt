/*
 * Draws a vertical scrollbar at a scrollable layout's right edge, with an alpha that fades in over
 * 160 ms while scrolling and fades out over 512 ms after a 1024 ms pause; each draw pass paints
 * the content, then a track and a thumb sized and placed from the scroll state.
 */
package app.ui.widget

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** This modifier renders a scrollbar at the right edge of the layout, fading it in while scrolling. */
fun Modifier.verticalScrollbar(
    state: ScrollState,
    width: Dp,
    trackColor: Color,
    thumbColor: Color,
): Modifier = composed {
    val alpha by
        animateFloatAsState(
            targetValue = if (state.isScrollInProgress) 1f else 0f,
            animationSpec =
                tween(
                    durationMillis = if (state.isScrollInProgress) 160 else 512,
                    delayMillis = if (state.isScrollInProgress) 0 else 1024,
                ),
        )

    drawWithContent {
        this.drawContent()
        // maxValue stays Int.MAX_VALUE until the scrollable content has been measured
        if (alpha > 0f && state.maxValue > 0 && state.maxValue != Int.MAX_VALUE) {
            val barWidth = width.toPx()
            val viewportHeight = size.height
            // Thumb height is the viewport's share of the total content height times the viewport,
            // e.g. viewport 1000 and maxValue 3000 give 1000 / 4000 * 1000 = 250.
            val thumbHeight = viewportHeight / (state.maxValue + viewportHeight) * viewportHeight
            val barX = size.width - barWidth
            // Maps value 0..maxValue onto 0..(viewport - thumb); with the numbers above, value
            // 1500 gives 1500 * 750 / 3000 = 375.
            val thumbOffset = state.value * (viewportHeight - thumbHeight) / state.maxValue
            drawRect(trackColor, Offset(barX, 0.0f), Size(barWidth, viewportHeight), alpha)
            drawRect(thumbColor, Offset(barX, thumbOffset), Size(barWidth, thumbHeight), alpha)
        }
    }
}
