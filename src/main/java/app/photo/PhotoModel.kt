package app.photo

import app.style.StyleModel
import app.textobject.TextObjectModel

/**
 * A photo as modules and posts show it: its url and size, its three texts, colour theme and light
 * and dark styles.
 */
data class PhotoModel(
    val url: String,
    val width: Int,
    val height: Int,
    val title: TextObjectModel,
    val credit: TextObjectModel,
    val description: TextObjectModel,
    val photoTheme: PhotoTheme,
    val style: StyleModel,
    val darkStyle: StyleModel?
) {
    /**
     * Width over height; 1 when either side is unknown (0).
     */
    val aspectRatio: Float
        get() = if (width > 0 && height > 0) width.toFloat() / height else 1f
}
