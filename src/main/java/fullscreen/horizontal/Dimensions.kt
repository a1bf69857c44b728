/*
 * Sizes used by the horizontal fullscreen Compose screen; the fading edge defaults to 16 dp.
 */
package fullscreen.horizontal

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class Dimensions(
    val creditsGoneHeight: Dp,
    val descriptionMaxHeight: Dp,
    val descriptionScrollBarWidth: Dp,
    val fadingEdgeLength: Dp = 16.dp
)
