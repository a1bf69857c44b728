/*
 * Supplies fixed colors, a 5 dp spacer radius and the default LoadingStateDimensions for loading
 * placeholders. defaultEmptyStateLocal exposes those dimensions through composition, and where no
 * provider sets a value it calls defaultEmptyStateDimensions to build a fresh instance.
 */
package app.loadingstate

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Static local: providing a different value recomposes everything under the provider, not only the
 * readers.
 */
val defaultEmptyStateLocal = staticCompositionLocalOf(::defaultEmptyStateDimensions)
val shimmerColor = Color(0xFFDEDEDE)
/**
 * Same 5 dp as spacerRoundedCorner in the defaults, but the two are separate values, so changing
 * one leaves the other as it is.
 */
val spacerRadius = Dp(5f)
val cardColor = Color(0xFFD4D4D4)
val placeholderColor = Color(0xFFB4AAAA)
val spacerColor = Color(0xFFAEAEAE)

fun defaultEmptyStateDimensions(): LoadingStateDimensions {
    return LoadingStateDimensions(
        containerPadding = Dp(16f),
        containerBottomPadding = Dp(18f),
        spacerRoundedCorner = Dp(5f),
        containerRoundedCorner = Dp(15f),
        largeMargin = Dp(10f),
        mediumMargin = Dp(8f),
        smallMargin = Dp(4f),
        spacerTitleBottomPadding = Dp(28f),
        spacerTitleHeight = Dp(26f),
        spacerTitleWidth = Dp(112f),
        spacerSubtitleHeight = Dp(16f),
        standardFirstSubtitleEndPadding = Dp(30f),
        standardSecondSubtitleEndPadding = Dp(72f),
        smallRectangleHeight = Dp(90f),
        smallRectangleWidth = Dp(100f),
        smallRectangleRoundedCorner = Dp(10f),
        smallRectangleEndPadding = Dp(6f),
        smallSubtitleEndPadding = Dp(30f),
        smallSpacerTitleHeight = Dp(24f),
        semiCompactImageWidth = Dp(300f),
        semiCompactImageHeight = Dp(300f),
        semiCompactRectangleRoundedCorner = Dp(0f),
        semiCompactRectangleHeight = Dp(100f),
        miniCompactTitleBottomPadding = Dp(8f)
    )
}
