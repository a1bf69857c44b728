package profile.settings.components

import androidx.compose.foundation.layout.PaddingValues as d3_2
import androidx.compose.ui.unit.Dp

/**
 * Padding, line limit, minimum height, and weights for the text and the switch.
 */
data class SwitchButtonDimensions(
    val textWeightPadding: d3_2,
    val maxLines: Int,
    val textWeightContentHeight: Dp,
    val textWeight: Float,
    val buttonSwitchWeight: Float
)
