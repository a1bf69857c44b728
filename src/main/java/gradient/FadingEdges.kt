package gradient

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.unit.Dp

/**
 * Fades the top and bottom of a vertically scrolled content over [length]: from [startColor] at
 * the edge to [endColor] inward, on a side only while there is more content beyond it.
 */
fun Modifier.verticalFadingEdges(
    scrollState: ScrollState,
    length: Dp,
    startColor: Color,
    endColor: Color,
): Modifier = drawWithContent {
    drawContent()
    val edge = length.toPx().coerceAtMost(size.height / 2)
    clipRect {
        if (scrollState.value > 0) {
            drawRect(
                brush = Brush.verticalGradient(listOf(startColor, endColor), startY = 0f, endY = edge),
                size = size.copy(height = edge),
            )
        }
        if (scrollState.value < scrollState.maxValue) {
            drawRect(
                brush = Brush.verticalGradient(listOf(endColor, startColor), startY = size.height - edge, endY = size.height),
                topLeft = androidx.compose.ui.geometry.Offset(0f, size.height - edge),
                size = size.copy(height = edge),
            )
        }
    }
}
