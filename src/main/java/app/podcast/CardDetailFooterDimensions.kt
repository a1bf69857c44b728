/*
 * Groups the sizes of a footer handle bar and its surrounding container, with a factory giving
 * preset values such as a 50 by 3 dp bar in a 75 by 25 dp box.
 */
package app.podcast

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class CardDetailFooterDimensions(
    val handleBarWidth: Dp,
    val handleBarHeight: Dp,
    val handleBarCornerSize: Dp,
    val handleBarContainerWidth: Dp,
    val handleBarContainerHeight: Dp,
    val handleBarTopPadding: Dp,
) {
    companion object {
        internal fun defaultCardDetailFooterDimensions() = CardDetailFooterDimensions(
            handleBarWidth = 50.dp,
            handleBarHeight = 3.dp,
            handleBarCornerSize = 3.5.dp,
            handleBarContainerWidth = 75.dp,
            handleBarContainerHeight = 25.dp,
            handleBarTopPadding = 4.dp
        )
    }
}
