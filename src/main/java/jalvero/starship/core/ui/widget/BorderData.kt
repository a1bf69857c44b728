/*
 * Immutable, serializable border description holding a color, margin, stroke width and optional
 * corner radius, with one lazily built shared default that is black with default margin and
 * stroke.
 */
package jalvero.starship.core.ui.widget

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import spacing.Padding
import java.io.Serializable

data class BorderData(
    @ColorInt val color: Int,
    val margin: Padding = Padding.getDefault(),
    val strokeWidth: Padding = Padding.getDefault(),
    @Dimension val borderRadius: Float? = null,
) : Serializable {

    /**
     * True whenever the stroke width differs from the default padding.
     */
    fun hasStroke() = strokeWidth != Padding.getDefault()

    companion object {
        fun getDefault() = defaultLazy.value

        fun default() = getDefault()

        private val defaultLazy = lazy {
            BorderData(Color.BLACK, Padding.getDefault(), Padding.getDefault())
        }
    }
}
