/*
 * Holds the cover image size, read through its getter.
 */
package dimensions

import androidx.compose.ui.unit.Dp

data class PodcastCoverImageDimensions(
    private val imageSize: Dp
) {
    fun getImageSize(): Dp = imageSize
}
