package adaptive

import androidx.compose.ui.unit.Dp

/**
 * Padding on each side, on a regular screen and on a large one (600 dp wide or more).
 */
data class AdaptivePadding(
    val start: Dp,
    val top: Dp,
    val end: Dp,
    val bottom: Dp,
    val startLarge: Dp,
    val topLarge: Dp,
    val endLarge: Dp,
    val bottomLarge: Dp,
)
