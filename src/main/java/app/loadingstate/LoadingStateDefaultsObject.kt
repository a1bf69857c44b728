package app.loadingstate

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** The loading skeleton's composition local and colours, by name. */
object LoadingStateDefaults {
    val defaultEmptyStateLocal get() = app.loadingstate.defaultEmptyStateLocal
    val shimmerColor: Color get() = app.loadingstate.shimmerColor
    val spacerRadius: Dp get() = app.loadingstate.spacerRadius
    val cardColor: Color get() = app.loadingstate.cardColor
    val spacerColor: Color get() = app.loadingstate.spacerColor
    /** The semi-compact bottom bar stands out from the spacer lines drawn on it. */
    val bottomBarColor: Color get() = placeholderColor
}

// The skeleton's names for the dimensions that LoadingStateDimensions holds.
val LoadingStateDimensions.titleBottomPadding: Dp get() = spacerTitleBottomPadding
val LoadingStateDimensions.subtitleBottomPadding: Dp get() = mediumMargin
val LoadingStateDimensions.lastSubtitleBottomPadding: Dp get() = containerBottomPadding
val LoadingStateDimensions.firstSubtitleEndPadding: Dp get() = standardFirstSubtitleEndPadding
val LoadingStateDimensions.subtitleEndPadding: Dp get() = smallSubtitleEndPadding
val LoadingStateDimensions.lastSubtitleEndPadding: Dp get() = standardSecondSubtitleEndPadding
val LoadingStateDimensions.smallTitleHeight: Dp get() = smallSpacerTitleHeight
val LoadingStateDimensions.spacerSpacing: Dp get() = smallMargin
val LoadingStateDimensions.semiCompactBottomBarHeight: Dp get() = semiCompactRectangleHeight
val LoadingStateDimensions.semiCompactBottomBarRoundedCorner: Dp get() = semiCompactRectangleRoundedCorner
