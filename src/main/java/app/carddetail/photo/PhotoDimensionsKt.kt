/*
 * Supplies photo caption spacing to composables through a composition local, with a 6 dp default.
 */
package app.carddetail.photo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

private fun defaultDimensions(): PhotoDimensions = PhotoDimensions(
    captionTopMargin = 6.dp
)

/**
 * Reading this outside ProvidePhotoDimensions still yields the default, and a changed provided
 * value recomposes the whole subtree.
 */
val LocalPhotoDimensions = staticCompositionLocalOf { defaultDimensions() }

@Composable
fun ProvidePhotoDimensions(content: @Composable () -> Unit) {
    // Remembered so recompositions provide the same instance.
    val dimensions = remember { defaultDimensions() }
    CompositionLocalProvider(LocalPhotoDimensions provides dimensions, content = content)
}
