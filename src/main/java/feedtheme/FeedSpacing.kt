package feedtheme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Spacing of the feed's composed rows: the space above and below a row's content.
 */
data class FeedSpacing(
    val verticalPadding: Dp,
) {
    companion object {
        fun defaults() = FeedSpacing(verticalPadding = 16.dp)
    }
}

val LocalFeedSpacing = staticCompositionLocalOf { FeedSpacing.defaults() }
