/*
 * Base class for card photos that keeps the image URL, size, text labels and light/dark styles.
 * Derived values are computed lazily on first read.
 */
package app.carddetail.photo

import app.style.StyleModel
import app.textobject.TextObjectModel

abstract class AbstractPhoto(
    open val url: String,
    val width: Int,
    height: Int,
    val title: TextObjectModel,
    val credit: TextObjectModel,
    val description: TextObjectModel,
    open val style: StyleModel,
    open val darkStyle: StyleModel?
) {
    var height: Int = height
        private set

    private val isStandardSize by lazy { width == 800 && height == 600 }
    private val hasUrl by lazy { url.isNotBlank() }
    /**
     * Computed once on first access, with float division so 800 by 600 gives 1.3333334; a zero
     * height yields Infinity or NaN.
     */
    val aspectRatio by lazy { width.toFloat() / height }
    val aspectRatioText by lazy { aspectRatio.toString() }

    fun hasUrlValue() = hasUrl
}
