package profile.settings.components

import app.layout.d3_2
import textlayout.h4_2
import y3.l_2

/**
 * Groups the size, padding and label style of one radio button setting.
 */
data class RadioButtonSettingDimensions(
    val size: l_2,
    val paddingValues: d3_2,
    val labelStyle: h4_2,
)
