package feed.ui.adapter

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The room the feed's compose rows keep around their content: [background] at the sides, [border]
 * above and below.
 */
class FeedThemeColors(private val sideSpace: Dp, private val edgeSpace: Dp) {
    fun background(): Dp = sideSpace

    fun border(): Dp = edgeSpace
}

val LocalFeedThemeColors = staticCompositionLocalOf { FeedThemeColors(16.dp, 8.dp) }

/**
 * The theme the feed's compose rows are drawn in.
 */
@Composable
fun FeedTheme(content: @Composable () -> Unit) {
    MaterialTheme {
        CompositionLocalProvider(LocalFeedThemeColors provides FeedThemeColors(16.dp, 8.dp), content = content)
    }
}
