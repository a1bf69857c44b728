package dimensions

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sizes of the podcast post's visual: the box's width-to-height ratio, the padding beside the
 * cover row, and the padding around and between the section labels under it.
 */
data class PodcastVisualDimensions(
    val aspectRatio: Float = 4f / 3f,
    val coverRowPadding: Dp = 16.dp,
    val labelPadding: Dp = 16.dp,
    val labelSpacing: Dp = 8.dp,
)

/** The podcast visual dimensions of the composition; the defaults without a provider. */
val LocalPodcastVisualDimensions = staticCompositionLocalOf { PodcastVisualDimensions() }
