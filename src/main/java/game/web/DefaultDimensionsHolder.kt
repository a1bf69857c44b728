/*
 * Supplies a composition local whose fallback is the default game web dimensions.
 */
package game.web

import androidx.compose.runtime.staticCompositionLocalOf

val defaultDimensions = staticCompositionLocalOf<GameWebDimensions> { GameWebDimensions.defaultGameWebDimensions() }
