/*
 * Provides default game promote post dimensions to Compose, unless a caller supplies other
 * dimensions.
 */
package app.feed.gamescarousel

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

internal val defaultDimensions: ProvidableCompositionLocal<GamePromotePostDimensions> =
    staticCompositionLocalOf(GamePromotePostDimensions.Companion::defaultDimensions)
