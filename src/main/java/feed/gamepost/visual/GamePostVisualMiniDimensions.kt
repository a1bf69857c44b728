/*
 * Groups the four sizes of the mini game post visual: horizontal padding, progress indicator size,
 * corner radius and elevation.
 */
package feed.gamepost.visual

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class GamePostVisualMiniDimensions(
    val containerPadding: Dp,
    val progressSize: Dp,
    val cornerRadius: Dp,
    val elevation: Dp
) {
    companion object {
        /**
         * Preset sizes; copy() can override any one of them.
         */
        val Default = GamePostVisualMiniDimensions(
            containerPadding = 12.dp,
            progressSize = 30.dp,
            cornerRadius = 10.dp,
            elevation = 8.dp
        )
    }
}
