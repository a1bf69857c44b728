package profile.settings.components

import androidx.compose.foundation.layout.PaddingValues as d3_2

/**
 * Padding for the title and subtitle, plus weights for the text and the switch.
 */
data class SubtitleSwitchButtonDimensions(
    val subtitleSwitchButtonTitlePaddingValues: d3_2,
    val subtitleSwitchButtonSubtitlePaddingValues: d3_2,
    val textWeight: Float,
    val switchWeight: Float
)
