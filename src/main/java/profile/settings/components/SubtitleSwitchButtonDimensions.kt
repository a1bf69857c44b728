package profile.settings.components

import androidx.compose.foundation.layout.PaddingValues as d3_2

/**
 * Padding for the title and subtitle, plus weights for the text and the switch.
 */
data class SubtitleSwitchButtonDimensions(
    val titleWeightPadding: d3_2,
    val subtitleTitlePaddingValues: d3_2,
    val textHWeight: Float,
    val buttonHSwitchWeight: Float
)
