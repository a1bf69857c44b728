/*
 * Provides default game archives post dimensions to Compose, unless a caller supplies other
 * dimensions.
 */
package app.feed.gamescarousel

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

internal val defaultArchivesDimensions: ProvidableCompositionLocal<GameArchivesPostDimensions> =
    staticCompositionLocalOf(GameArchivesPostDimensions.Companion::defaultDimensions)
