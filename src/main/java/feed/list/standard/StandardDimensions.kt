/*
 * Groups the corner size, elevation, text padding and spacings between text elements used to lay
 * out a standard card.
 */
package feed.list.standard

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.unit.Dp

data class StandardDimensions(
    val cardCornerSize: CornerSize,
    val cardElevation: Dp,
    val textHorizontalPadding: Dp,
    val textVerticalPadding: Dp,
    val sectionToSuptitleSpacing: Dp,
    val suptitleToTitleSpacing: Dp,
    val leadToTitleSpacing: Dp,
    val tagToSectionSpacing: Dp,
)
