/*
 * A static composition local that falls back to the default dimension set when no value is
 * provided.
 */
package feed.gamelistpost

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val defaultDimensions: ProvidableCompositionLocal<GameListPostDimensions> =
        staticCompositionLocalOf(GameListPostDimensions.Companion::defaultGameListPostDimensions)
