/*
 * Holds the background, text and optional border colors for one button style.
 */
package app.feed.supercard

import androidx.compose.ui.graphics.Color

internal data class ButtonStyleColors(
    val backgroundColor: Color,
    val textColor: Color,
    val borderColor: Color?
)
