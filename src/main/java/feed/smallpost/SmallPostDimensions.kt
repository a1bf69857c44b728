/*
 * Groups the corner, elevation, spacing and font-size values used to lay out a small post card
 * into one immutable value that can be replaced as a whole.
 */
package feed.smallpost

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

data class SmallPostDimensions(
    val cardCornerSize: CornerSize,
    val cardElevation: Dp,
    val contentPadding: Dp,
    val imageToTextSpacing: Dp,
    val imageCornerSize: CornerSize,
    val sectionToSuptitleSpacing: Dp,
    val suptitleToTitleSpacing: Dp,
    val indexFontSize: TextUnit,
    val indexHorizontalPadding: Dp,
    val tagSpacerWidth: Dp
)
