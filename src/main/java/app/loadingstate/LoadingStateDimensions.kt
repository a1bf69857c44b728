/*
 * Groups every spacing, size and corner radius of loading-state placeholders into one immutable
 * value, whose defaults come from defaultEmptyStateDimensions.
 */
package app.loadingstate

import androidx.compose.ui.unit.Dp

/**
 * Being a data class, copy overrides single fields, e.g.
 * defaultEmptyStateDimensions().copy(largeMargin = Dp(12f)) keeps all other defaults.
 */
data class LoadingStateDimensions(
    val containerPadding: Dp,
    val containerBottomPadding: Dp,
    val spacerRoundedCorner: Dp,
    val containerRoundedCorner: Dp,
    val largeMargin: Dp,
    val mediumMargin: Dp,
    val smallMargin: Dp,
    val spacerTitleBottomPadding: Dp,
    val spacerTitleHeight: Dp,
    val spacerTitleWidth: Dp,
    val spacerSubtitleHeight: Dp,
    val standardFirstSubtitleEndPadding: Dp,
    val standardSecondSubtitleEndPadding: Dp,
    val smallRectangleHeight: Dp,
    val smallRectangleWidth: Dp,
    val smallRectangleRoundedCorner: Dp,
    val smallRectangleEndPadding: Dp,
    val smallSubtitleEndPadding: Dp,
    val smallSpacerTitleHeight: Dp,
    val semiCompactImageWidth: Dp,
    val semiCompactImageHeight: Dp,
    val semiCompactRectangleRoundedCorner: Dp,
    val semiCompactRectangleHeight: Dp,
    val miniCompactTitleBottomPadding: Dp
)
