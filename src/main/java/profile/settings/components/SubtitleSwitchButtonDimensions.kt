/*
 * Holds two paddings and two float weights as one immutable value compared field by field.
 */
package profile.settings.components

import androidx.compose.foundation.layout.PaddingValues

data class SubtitleSwitchButtonDimensions(
    val titleWeightPadding: PaddingValues,
    val subtitleTitlePaddingValues: PaddingValues,
    val textHWeight: Float,
    val buttonHSwitchWeight: Float
)
