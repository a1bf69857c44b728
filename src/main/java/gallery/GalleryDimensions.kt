/*
 * Supplies gallery dimensions to Compose content. The static composition local falls back to a
 * fresh default, so reads outside ProvideGalleryDimensions still work. The provider installs one
 * remembered instance for its content.
 */
package gallery

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

internal val localDimensions = staticCompositionLocalOf {
    newDimensions()
}

private fun newDimensions() = Dimensions(
    captionTopMargin = 6.dp
)

@Composable
internal fun ProvideGalleryDimensions(content: @Composable () -> Unit) {
    val dimensions = remember { newDimensions() }
    CompositionLocalProvider(localDimensions provides dimensions, content)
}
