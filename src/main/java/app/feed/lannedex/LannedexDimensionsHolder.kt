/*
 * Exposes the lannedex layout values through a static composition local that defaults to
 * defaultDimensions.
 */
package app.feed.lannedex

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

private val defaultDimensions = staticCompositionLocalOf(LannedexDimensions.Companion::defaultDimensions)

internal fun getDefaultDimensions(): ProvidableCompositionLocal<LannedexDimensions> {
    return defaultDimensions
}
