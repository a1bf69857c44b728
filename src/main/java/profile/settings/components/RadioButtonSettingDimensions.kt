package profile.settings.components

import androidx.compose.foundation.layout.PaddingValues as d3_2
import androidx.compose.ui.text.TextStyle as h4_2
import androidx.compose.ui.unit.DpSize

/**
 * Groups the size, padding and label style of one radio button setting.
 */
data class RadioButtonSettingDimensions(
    val size: DpSize,
    val paddingValues: d3_2,
    val labelStyle: h4_2,
)
