/*
 * Exposes VerticalDimensions to composables through a static composition local that falls back to
 * defaultDimensions() when no provider encloses the reader; ProvideVerticalVideoDimensions
 * overrides it for one subtree.
 */
package app.player3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * As a static local, a new provided value recomposes the whole provided subtree rather than only
 * its readers.
 */
val defaultDimensionsProvider = staticCompositionLocalOf(VerticalDimensions.Defaults::defaultDimensions)

@Composable
fun ProvideVerticalVideoDimensions(dimensions: VerticalDimensions, content: @Composable () -> Unit) {
    // Keeps the dimensions given on the first composition
    val rememberedDimensions = remember { dimensions }
    CompositionLocalProvider(defaultDimensionsProvider provides rememberedDimensions, content = content)
}
