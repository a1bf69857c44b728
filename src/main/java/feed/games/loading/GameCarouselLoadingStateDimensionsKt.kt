/*
 * Supplies the default carousel loading dimensions and the placeholder colors.
 * defaultEmptyStateDimensions builds a new instance on each call. defaultEmptyStateDimensionsState
 * uses that result as its default, so composables read it through current. A provider can replace
 * it for a subtree.
 */
package feed.games.loading

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A static composition local recomposes the whole provided subtree when its value changes. It
 * suits values that rarely change.
 */
val defaultEmptyStateDimensionsState =
    staticCompositionLocalOf { defaultEmptyStateDimensions() }

/**
 * Each color is packed ARGB, and its leading FF makes it fully opaque.
 */
val placeholderLightColor = Color(0xFFDEDEDE)
val placeholderMidColor = Color(0xFF2D2D2D)
val placeholderDarkColor = Color(0xFFAEAEAE)

/**
 * The game and game-stack text boxes share sizes, with 148x26 titles and 196x18 sup-titles. Cards
 * are 234x222 and mini posts are 188x68.
 */
fun defaultEmptyStateDimensions(): GameCarouselLoadingStateDimensions =
    GameCarouselLoadingStateDimensions(
        containerRoundedCorner = 15.dp,
        textPlaceholderCornerSize = 5.dp,
        gameStackHorizontalPadding = 12.dp,
        gameStackVerticalPadding = 4.dp,
        gameStackTitleWidth = 148.dp,
        gameStackTitleHeight = 26.dp,
        gameStackSupTitleWidth = 196.dp,
        gameStackSupTitleHeight = 18.dp,
        imageVerticalPadding = 12.dp,
        gameHorizontalPadding = 12.dp,
        gameVerticalPadding = 4.dp,
        gameTitleWidth = 148.dp,
        gameTitleHeight = 26.dp,
        gameSupTitleWidth = 196.dp,
        gameSupTitleHeight = 18.dp,
        gameCardVertivalPadding = 12.dp,
        gameCardHorizontalPadding = 12.dp,
        gameCardRoundedCorner = 16.dp,
        gameCardWidth = 234.dp,
        gameCardHeight = 222.dp,
        gameMiniHorizontalPadding = 12.dp,
        gameMiniVerticalPadding = 8.dp,
        gameMiniTitleWidth = 112.dp,
        gameMiniTitleHeight = 16.dp,
        gameMiniPostVerticalPadding = 16.dp,
        gameMiniPostHorizontalPadding = 10.dp,
        gameMiniPostRoundedCorner = 8.dp,
        gameMiniPostWidth = 188.dp,
        gameMiniPostHeight = 68.dp
    )
