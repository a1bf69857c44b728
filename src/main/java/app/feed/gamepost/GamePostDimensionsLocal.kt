/*
 * Supplies GamePostDimensions to composables, falling back to defaultDimensions when none is
 * provided.
 */
package app.feed.gamepost

import androidx.compose.runtime.staticCompositionLocalOf

internal val DefaultDimensionsLocal =
    staticCompositionLocalOf(GamePostDimensions.Companion::defaultDimensions)
