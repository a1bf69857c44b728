/*
 * Holds picture sizing for a game post and derives a width-to-height ratio from a PhotoModel. When
 * either side of the photo is unknown, it uses the default 140 by 90 dp ratio, about 1.56.
 */
package app.feed.gamepost

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.photo.PhotoModel

data class GamePostVisualDimensions(
    val defaultWidth: Dp,
    val defaultPictureHeight: Dp,
    val cornerRadius: Dp,
    val elevation: Dp,
) {
    val defaultAspectRatio: Float
        get() = defaultWidth / defaultPictureHeight

    // Width-to-height ratio of the picture, or the default ratio when a side is unknown.
    fun calculatePictureHeight(model: PhotoModel): Float {
        val height = model.height
        val width = model.width
        // A zero on either side would give a ratio of zero or a division by zero, so it takes the
        // default instead; a 300 by 200 photo gives 1.5.
        return if (height == 0 || width == 0) {
            defaultAspectRatio
        } else {
            width.dp / height.dp
        }
    }

    companion object {
        val default = GamePostVisualDimensions(
            defaultWidth = 140.dp,
            defaultPictureHeight = 90.dp,
            cornerRadius = 20.dp,
            elevation = 8.dp,
        )
    }
}
