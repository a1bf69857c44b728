/*
 * Groups the text size and paddings used for a post's video time label, play icon and indicator
 * block.
 */
package app.feed.player

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

data class PostVisualDimensions(
    val textTimeVideoSize: TextUnit,
    val timeVideoPadding: Dp,
    val iconLottiePlaySize: Dp,
    val iconLottiePlayPadding: Dp,
    val blocIndicatorVideoPaddingStart: Dp,
    val blocIndicatorVideoPaddingTop: Dp
)
