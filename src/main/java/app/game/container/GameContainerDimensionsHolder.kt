package app.game.container

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * CompositionLocal for injecting into the Composition an instance of [GameContainerDimensions],
 * with the default dimensions when none is provided.
 */
val defaultDimensions: ProvidableCompositionLocal<GameContainerDimensions> =
    staticCompositionLocalOf(GameContainerDimensions.Companion::defaultGameContainerDimensions)
