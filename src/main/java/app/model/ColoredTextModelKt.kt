/*
 * Chooses a background color for the mode: the dark color when useDark is set and it is non-null,
 * else the light color, which may be null.
 */
package app.model

import androidx.annotation.ColorInt
import app.textobject.TextObjectModel

@ColorInt
fun ColoredTextModel.selectColor(useDark: Boolean): Int? = darkBackgroundColor.takeIf { useDark } ?: backgroundColor

private val DEFAULT = ColoredTextModel(
    text = TextObjectModel.default,
    backgroundColor = 0xFF000000.toInt(),
    darkBackgroundColor = 0xFF000000.toInt()
)
