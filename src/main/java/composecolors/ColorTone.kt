package composecolors

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp

/**
 * The colour moved by whole tone steps of a tenth each: towards white for positive steps,
 * towards black for negative ones. The alpha is kept.
 */
fun Color.adjustTone(steps: Int): Color {
    val fraction = (kotlin.math.abs(steps) / 10f).coerceAtMost(1f)
    val target = if (steps >= 0) Color.White else Color.Black
    return lerp(this, target.copy(alpha = alpha), fraction)
}
