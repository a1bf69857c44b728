/*
 * Text paired with optional light and dark background colors, stored as packed ARGB ints.
 */
package app.model

import androidx.annotation.ColorInt
import app.textobject.TextObjectModel

data class ColoredTextModel(
    val text: TextObjectModel,

    @ColorInt
    val backgroundColor: Int?,

    @ColorInt
    val darkBackgroundColor: Int?
)
