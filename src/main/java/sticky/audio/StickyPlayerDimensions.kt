package sticky.audio

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Sizes of the sticky audio player card, provided through LocalStickyPlayerDimensions.
 */
data class StickyPlayerDimensions(
    val height: Dp,
    val horizontalPadding: Dp,
    val contentPadding: Dp,
    val cornerRadius: Dp,
    val progressHeight: Dp,
    val progressGapSize: Dp,
    val spacing: Dp,
    val imageSize: Dp,
    val imageCornerRadius: Dp,
    val titleFontSize: TextUnit,
    val buttonSize: Dp,
    val buttonSpacing: Dp,
) {
    companion object {
        val Default = StickyPlayerDimensions(
            height = 72.dp,
            horizontalPadding = 8.dp,
            contentPadding = 8.dp,
            cornerRadius = 8.dp,
            progressHeight = 2.dp,
            progressGapSize = 0.dp,
            spacing = 8.dp,
            imageSize = 40.dp,
            imageCornerRadius = 4.dp,
            // The same size as StickyPlayerText's, so the overflow check measures the drawn title.
            titleFontSize = 14.sp,
            buttonSize = 24.dp,
            buttonSpacing = 16.dp,
        )
    }
}

val LocalStickyPlayerDimensions = staticCompositionLocalOf { StickyPlayerDimensions.Default }

/**
 * Sizes and the scroll speed (per second) of the sticky player's title text, provided through LocalDimens.
 */
data class StickyPlayerTextDimensions(
    val textSize: TextUnit,
    val textStartPadding: Dp,
    val contentStartPadding: Dp,
    val scrollSpeed: Dp,
) {
    companion object {
        val Default = StickyPlayerTextDimensions(
            textSize = 14.sp,
            textStartPadding = 8.dp,
            contentStartPadding = 0.dp,
            scrollSpeed = 16.dp,
        )
    }
}

val LocalDimens = staticCompositionLocalOf { StickyPlayerTextDimensions.Default }
