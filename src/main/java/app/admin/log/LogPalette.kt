/*
 * Groups one color for each kind of JSON token, from keys and values to brackets.
 */
package app.admin.log

import androidx.compose.ui.graphics.Color

private data class JsonColors(
    val key: Color,
    val string: Color,
    val number: Color,
    val boolean: Color,
    val nullValue: Color,
    val bracket: Color,
    val default: Color,
)
