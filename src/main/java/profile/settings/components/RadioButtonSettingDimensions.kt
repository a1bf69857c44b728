/*
 * Bundles a size, padding and label text style into one value with data-class equality.
 */
package profile.settings.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.DpSize

data class RadioButtonSettingDimensions(
    val size: DpSize,
    val paddingValues: PaddingValues,
    val labelStyle: TextStyle,
)
