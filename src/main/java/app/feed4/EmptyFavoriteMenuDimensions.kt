/*
 * Holds two Dp sizes and a text size for the empty favorite menu; defaultDimensions gives 14 dp
 * padding, 15 sp text and 12 dp spacing.
 */
package app.feed4

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

data class EmptyFavoriteMenuDimensions(
    val containerPadding: Dp,
    val fontSize: TextUnit,
    val textSpacing: Dp
) {
    companion object {
        internal fun defaultDimensions() =
            EmptyFavoriteMenuDimensions(
                containerPadding = 14.dp,
                fontSize = 15.sp,
                textSpacing = 12.dp
            )
    }
}
