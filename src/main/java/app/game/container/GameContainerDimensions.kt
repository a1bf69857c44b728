/*
 * Groups the layout sizes, spacings, corner radii, font size and animation length a game container
 * needs into one value, with a companion factory that supplies a fixed set of defaults.
 */
package app.game.container

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Every field but shimmerSize has no default, so building it by hand means passing all twelve
 * values; visualAspectRatio is a plain Float ratio, not a Dp.
 */
data class GameContainerDimensions(
    val visualAspectRatio: Float,
    val visualLabelHeight: Dp,
    val bottomPlaceholderHeight: Dp,
    val buttonWidth: Dp,
    val buttonTopSpacing: Dp,
    val buttonBottomSpacing: Dp,
    val animationDurationInMillis: Int,
    val errorMessageFontSize: TextUnit,
    val buttonCornerRadius: Dp,
    val buttonHeight: Dp,
    val visualHorizontalPadding: Dp,
    val visualCornerRadius: Dp,
    /** Width of the highlight band that sweeps over the placeholders. */
    val shimmerSize: Dp = 200.dp,
) {

    companion object {

        /**
         * @return a new [GameContainerDimensions] object per call with default values
         */
        internal fun defaultGameContainerDimensions(): GameContainerDimensions {
            // A new instance is built on each call, and shimmerSize is left out here, so it takes
            // its 200.dp default.
            return GameContainerDimensions(
                visualAspectRatio = 1.36f,
                visualLabelHeight = 90.dp,
                bottomPlaceholderHeight = 104.dp,
                buttonWidth = 260.dp,
                buttonTopSpacing = 24.dp,
                buttonBottomSpacing = 65.dp,
                animationDurationInMillis = 1500,
                errorMessageFontSize = 18.sp,
                buttonCornerRadius = 50.dp,
                buttonHeight = 48.dp,
                visualHorizontalPadding = 20.dp,
                visualCornerRadius = 16.dp
            )
        }
    }
}
