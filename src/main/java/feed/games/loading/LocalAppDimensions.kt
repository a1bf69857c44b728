package feed.games.loading

import androidx.compose.ui.unit.Dp

/** The loading placeholder dimensions of the composition. */
val LocalAppDimensions = defaultEmptyStateDimensionsState

val GameCarouselLoadingStateDimensions.gameCardVerticalPadding: Dp get() = gameCardVertivalPadding

/** Corners of the text placeholder bars. */
val GameCarouselLoadingStateDimensions.placeholderRoundedCorner: Dp get() = textPlaceholderCornerSize
