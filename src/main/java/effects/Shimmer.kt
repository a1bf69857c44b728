package effects

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * Fills the element with [baseColor] and, while [enabled], sweeps a band of [highlightColor]
 * [size] wide across it from left to right, again and again. Disabled, the plain base colour stays.
 */
fun Modifier.shimmer(
    baseColor: Color,
    highlightColor: Color,
    enabled: Boolean = true,
    size: Dp,
    durationMillis: Int = 1500,
): Modifier = if (!enabled) background(baseColor) else composed {
    val bandWidth = with(LocalDensity.current) { size.toPx() }
    val progress by rememberInfiniteTransition(label = "shimmer").animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(durationMillis, easing = LinearEasing), RepeatMode.Restart),
        label = "shimmerProgress",
    )
    drawBehind {
        // The band starts wholly left of the element and ends wholly right of it.
        val start = -bandWidth + (this.size.width + bandWidth) * progress
        drawRect(baseColor)
        drawRect(
            Brush.linearGradient(
                colors = listOf(baseColor, highlightColor, baseColor),
                start = Offset(start, 0f),
                end = Offset(start + bandWidth, 0f),
            )
        )
    }
}
