package app.feed.carousel2

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import jalvero.starship.core.network.dataobject.FeedItemLayout

/**
 * The sizes of a carousel's vertical video card: the card (the VIDEO layout's width and height),
 * the video or thumbnail above the title, the card's corners, border and elevation, the space after
 * the card and around its title.
 */
class VerticalVideoDimensions(
    private val width: Dp,
    private val height: Dp,
    private val videoHeight: Dp,
    private val cornerRadius: Dp,
    private val borderWidth: Dp,
    private val elevation: Dp,
    private val endSpacing: Dp,
    private val horizontalPadding: Dp,
) {
    fun width(): Dp = width
    fun height(): Dp = height
    fun videoHeight(): Dp = videoHeight
    fun cornerRadius(): Dp = cornerRadius
    fun borderWidth(): Dp = borderWidth
    fun elevation(): Dp = elevation
    fun endSpacing(): Dp = endSpacing
    fun horizontalPadding(): Dp = horizontalPadding
}

/** Where the vertical video card reads its dimensions. */
object LocalVerticalVideoDimensions {
    private val dimensions = staticCompositionLocalOf {
        VerticalVideoDimensions(
            width = FeedItemLayout.VIDEO.width.dp,
            height = FeedItemLayout.VIDEO.height.dp,
            videoHeight = 290.dp,
            cornerRadius = 8.dp,
            borderWidth = 1.dp,
            elevation = 2.dp,
            endSpacing = 8.dp,
            horizontalPadding = 8.dp,
        )
    }

    fun localDimensions(): ProvidableCompositionLocal<VerticalVideoDimensions> = dimensions
}
