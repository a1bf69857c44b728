/*
 * Fixed sizes for the content card: lengths in dp, and text sizes and line heights in sp so that
 * text follows the user's font scale setting.
 */
package app.feed.supercard

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Sizes of the content card. */
object CardDimens {
    val cardElevation = 4.dp
    val cardCornerRadius = 12.dp
    val cardVerticalPadding = 16.dp
    val contentSpacing = 16.dp
    val titleSubtitleSpacing = 8.dp
    val textsBottomSpacing = 16.dp
    val titleFontSize = 18.sp
    val subtitleFontSize = 15.sp
    val subtitleLineHeight = 20.sp
    val imageMaxHeight = 240.dp
    val imageBottomPadding = 8.dp
    val imageBottomSpacing = 16.dp
    val buttonContainerPadding = 16.dp
    val buttonHeight = 44.dp
    val buttonMaxHeight = 56.dp
    /**
     * Half of buttonHeight (44 dp), so a button at that height gets fully rounded ends.
     */
    val buttonCornerRadius = 22.dp
    val buttonBorderWidth = 1.dp
    val buttonHorizontalPadding = 16.dp
    val buttonVerticalPadding = 8.dp
    val buttonFontSize = 15.sp
    val buttonLineHeight = 20.sp
    val iconSize = 24.dp
    val iconEndPadding = 8.dp
    val debugOverlayPadding = 8.dp
}
