/*
 * Builds the default SettingsDimensions for the settings rows. Each create helper fills one nested
 * group, and LocalSettingsDimensions falls back to defaultSettingsDimensions() when no value is
 * provided.
 */
package profile.settings.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.font2.TextStyles

/**
 * Being static, a change to the provided value recomposes the whole subtree under the provider;
 * the factory produces the default when nothing is provided.
 */
internal val LocalSettingsDimensions = staticCompositionLocalOf(::defaultSettingsDimensions)

/**
 * Each call builds a new instance, so the dimensions are not shared between calls.
 */
fun defaultSettingsDimensions() = SettingsDimensions(
    contentVerticalArrangement = Arrangement.spacedBy(space = 20.dp),
    switchButton = createSwitchButtonDimensions(),
    subtitleSwitchButton = createSubtitleSwitchButtonDimensions(),
    radioButtonSettingDimensions = createRadioButtonSettingDimensions(),
    descriptionToSettingPadding = 14.dp
)

/**
 * maxLines = 2 limits only a title shown without a description, and 75 dp is the switch row's
 * minimum height.
 */
private fun createSwitchButtonDimensions() = SwitchButtonDimensions(
    textWeightPadding = PaddingValues(16.dp),
    maxLines = 2,
    textWeightContentHeight = 75.dp,
    buttonSwitchWeight = 0.8f,
    textWeight = 0.2f
)

private fun createSubtitleSwitchButtonDimensions() = SubtitleSwitchButtonDimensions(
    subtitleTitlePaddingValues = PaddingValues(
        start = 16.dp,
        top = 4.dp,
        bottom = 16.dp
    ),
    titleWeightPadding = PaddingValues(
        start = 16.dp,
        top = 16.dp
    ),

    buttonHSwitchWeight = 0.8f,
    textHWeight = 0.2f
)

/**
 * Dp.Unspecified width leaves the width to fillMaxWidth in RadioButtonSetting, while the height
 * stays fixed at 40 dp.
 */
private fun createRadioButtonSettingDimensions() = RadioButtonSettingDimensions(
    size = DpSize(width = Dp.Unspecified, height = 40.dp),
    paddingValues = PaddingValues(horizontal = 16.dp, vertical = 0.dp),
    labelStyle = TextStyle(
        fontSize = 15.sp,

        fontFamily = TextStyles.rubrikStyles,
        lineHeight = 22.sp,
        fontWeight = FontWeight.Normal
    )
)
