/*
 * Groups the spacing, padding and weight values the settings rows read through
 * LocalSettingsDimensions.
 */
package profile.settings.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Dp

data class SettingsDimensions(
    val contentVerticalArrangement: Arrangement.Vertical,
    val switchButton: SwitchButtonDimensions,
    val subtitleSwitchButton: SubtitleSwitchButtonDimensions,
    val radioButtonSettingDimensions: RadioButtonSettingDimensions,
    val descriptionToSettingPadding: Dp
)
