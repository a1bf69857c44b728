/*
 * Supplies the home screen dimensions to composables through a static composition local, which
 * falls back to the default dimension set.
 */
package app.game.home

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val dimensionsState: ProvidableCompositionLocal<GameHomeScreenDimensions> =
    staticCompositionLocalOf(GameHomeScreenDimensions.Companion::defaultGameHomeScreenDimensions)
