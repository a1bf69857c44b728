/*
 * Holds the Dp sizes for the game carousel loading state, grouped by element: game stack, game,
 * game card, mini and mini post. Each group has paddings, title and sup-title boxes or card size,
 * and corner radii.
 */
package feed.games.loading

import androidx.compose.ui.unit.Dp

/**
 * As a data class, this supports copy(), which can replace single values of the defaults.
 */
data class GameCarouselLoadingStateDimensions(
    val containerRoundedCorner: Dp,
    val textPlaceholderCornerSize: Dp,
    val gameStackHorizontalPadding: Dp,
    val gameStackVerticalPadding: Dp,
    val gameStackTitleWidth: Dp,
    val gameStackTitleHeight: Dp,
    val gameStackSupTitleWidth: Dp,
    val gameStackSupTitleHeight: Dp,
    val imageVerticalPadding: Dp,
    val gameHorizontalPadding: Dp,
    val gameVerticalPadding: Dp,
    val gameTitleWidth: Dp,
    val gameTitleHeight: Dp,
    val gameSupTitleWidth: Dp,
    val gameSupTitleHeight: Dp,
    val gameCardVertivalPadding: Dp,
    val gameCardHorizontalPadding: Dp,
    val gameCardRoundedCorner: Dp,
    val gameCardWidth: Dp,
    val gameCardHeight: Dp,
    val gameMiniHorizontalPadding: Dp,
    val gameMiniVerticalPadding: Dp,
    val gameMiniTitleWidth: Dp,
    val gameMiniTitleHeight: Dp,
    val gameMiniPostVerticalPadding: Dp,
    val gameMiniPostHorizontalPadding: Dp,
    val gameMiniPostRoundedCorner: Dp,
    val gameMiniPostWidth: Dp,
    val gameMiniPostHeight: Dp
)
