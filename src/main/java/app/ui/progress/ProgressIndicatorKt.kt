/*
 * Draws a circular game-progress indicator: a white shadowed disc with a filled wedge sweeping
 * clockwise from the top in proportion to progress. At full progress the wedge switches to the
 * complete colour and a white check mark is added. GameProgressIndicator clamps the input and
 * derives an inset from size. drawProgressArc then shrinks the canvas by that inset only while it
 * draws the wedge.
 */
package app.ui.progress

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.R

@Composable
fun GameProgressIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
    size: Dp = dimensionResource(R.dimen.game_progress_indicator_size)
) {
    // Zero or negative progress renders nothing at all, not even the disc.
    if (progress <= 0f) return

    val clampedProgress = progress.coerceIn(0f, 1f)
    // Used by drawProgressArc as the inset on each side, leaving a white ring around the wedge; a
    // 40.dp indicator gets 4.dp.
    val strokeWidth = remember(size) { size * 0.1f }

    val indicatorModifier = modifier
        .size(size)
        .shadow(
            elevation = 3.dp,
            shape = CircleShape
        )
        .background(
            color = Color.White,
            shape = CircleShape
        )

    Box(
        modifier = indicatorModifier,
        contentAlignment = Alignment.TopStart
    ) {
        val arcColor = colorResource(
            if (clampedProgress >= 1f) R.color.game_progress_complete else R.color.game_progress_ongoing
        )
        Canvas(modifier = Modifier.fillMaxSize()) {
            drawProgressArc(
                size = strokeWidth,
                color = arcColor,
                progress = clampedProgress
            )
        }
        // Exact equality is reliable here because clamping turns any input above 1 into exactly
        // 1f.
        if (clampedProgress == 1f) {
            val markSize = remember(size) { size * 0.5f }
            CompletionMark(
                modifier = Modifier
                    .size(markSize)
                    .align(Alignment.Center)
            )
        }
    }
}

private fun DrawScope.drawProgressArc(
    size: Dp,
    color: Color,
    progress: Float
) {
    val px = size.toPx()
    // Shrink the drawing area by the stroke width on every side
    drawContext.transform.inset(px, px, px, px)
    // finally restores the transform even if drawArc throws, so later drawing in this scope is not
    // left shrunk.
    try {
        drawArc(
            color = color,
            startAngle = -90f,
            sweepAngle = progress * 360f,
            useCenter = true
        )
    } finally {
        // Undo the inset
        drawContext.transform.inset(-px, -px, -px, -px)
    }
}

/** A check mark in the complete colour, over a finished game. */
@Composable
private fun CompletionMark(modifier: Modifier = Modifier) {
    Canvas(modifier = modifier) {
        val mark = Path().apply {
            // Points are fractions of the canvas, so the mark scales with markSize.
            moveTo(size.width * 0.15f, size.height * 0.55f)
            lineTo(size.width * 0.4f, size.height * 0.8f)
            lineTo(size.width * 0.85f, size.height * 0.25f)
        }
        drawPath(mark, Color.White, style = Stroke(width = size.minDimension * 0.15f))
    }
}
