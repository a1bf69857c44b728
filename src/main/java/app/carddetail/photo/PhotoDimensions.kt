/*
 * Holds caption spacing; toString labels it Dimensions rather than PhotoDimensions.
 */
package app.carddetail.photo

import androidx.compose.ui.unit.Dp

data class PhotoDimensions(
    val captionTopMargin: Dp
) {
    override fun toString(): String = "Dimensions(captionTopMargin=$captionTopMargin)"
}
