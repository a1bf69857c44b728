/*
 * A static composition local that falls back to defaultDimensions when nothing is provided.
 */
package app.feed4

import androidx.compose.runtime.staticCompositionLocalOf

val LocalLoginMenuDimensions = staticCompositionLocalOf { LoginMenuDimensions.defaultDimensions() }
