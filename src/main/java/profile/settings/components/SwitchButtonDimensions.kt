package profile.settings.components

import app.layout.d3_2
import y3.i_2

/**
 * Padding, line limit, minimum height, and weights for the text and the switch.
 */
data class SwitchButtonDimensions(
    val switchButtonPaddingValues: d3_2,
    val maxLines: Int,
    val minHeight: i_2,
    val textWeight: Float,
    val switchWeight: Float
)
