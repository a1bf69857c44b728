/*
 * Bundles a view's visual properties into a serializable value with a default for every field.
 * Shared presets live in its companion object.
 */
package app.style

import android.graphics.Color
import java.io.Serializable
import spacing.Padding
import jalvero.starship.core.ui.widget.BorderData

data class StyleModel(
    val backgroundColor: Int? = null,
    val border: BorderData = BorderData.default(),
    val color: Int = Color.BLACK,
    val opacity: Float = 1f,
    val animation: AnimationType = AnimationType.NONE,
    val gradient: GradientModel? = null,
    val isHyphenationEnabled: Boolean = false,
    val padding: Padding = Padding.default(),
    val minHeight: Int? = null,
    val minWidth: Int? = null,
    val borderRadius: Float = 0f,
    val colorScheme: ColorScheme = ColorScheme.UNDEFINED,
) : Serializable {
    companion object {
        /**
         * Differs from default only in its colour.
         */
        val placeholder = StyleModel(color = 0xFFF2F2F2.toInt())
        val default = StyleModel()

        /** The container a feed item's texts inherit their colours from: the default one. */
        fun feedItemContainerStyle() = default
    }

    /**
     * Merges the border margin with the padding, then merges the result with the stroke width. It
     * is computed at construction, so copy() recomputes it.
     */
    val resolvedPadding = border.margin.merge(padding).merge(border.strokeWidth)
}
