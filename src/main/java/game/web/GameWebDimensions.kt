/*
 * Groups the text size and padding used by the game web error view, with one fixed set of
 * defaults.
 */
package game.web

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

data class GameWebDimensions(
    val errorMessageFontSize: TextUnit,
    val errorContainerPadding: Dp,
) {
    companion object {
        /**
         * Used as the fallback value by defaultDimensions.
         */
        internal fun defaultGameWebDimensions(): GameWebDimensions {
            return GameWebDimensions(
                errorMessageFontSize = 18.sp,
                errorContainerPadding = 40.dp
            )
        }
    }
}
