package feed.ui.adapter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The feed rows' outer padding and the height of a row still loading. */
data class AdapterDimensions(
    val horizontal: Dp = 0.dp,
    val vertical: Dp = 8.dp,
    val loadingHeight: Dp = 48.dp,
)

val LocalAdapterDimensions = staticCompositionLocalOf { AdapterDimensions() }

/** Gives the feed's composable rows the adapter's dimensions. */
@Composable
fun AdapterTheme(content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalAdapterDimensions provides AdapterDimensions(), content = content)
}
