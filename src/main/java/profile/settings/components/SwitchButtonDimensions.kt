/*
 * Holds a padding, a line limit, a content height and two float weights as one immutable value.
 */
package profile.settings.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp

data class SwitchButtonDimensions(
    val textWeightPadding: PaddingValues,
    val maxLines: Int,
    val textWeightContentHeight: Dp,
    val textWeight: Float,
    val buttonSwitchWeight: Float
)
