/*
 * Holds the sizes, text size and slider range used to lay out audio controls; the companion
 * factory supplies the fallback set that the composition local reads when no other value is
 * provided.
 */
package app.audio.model

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

data class AudioControlsDimensions(
    val iconActionSize: Dp,
    val audioContainerHeight: Dp,
    val elapsedTimeWidth: Dp,
    val durationWidth: Dp,
    val sliderHeight: Dp,
    val textSize: TextUnit,
    val rangeMinSlider: Float,
    val rangeMaxSlider: Float,
) {
    companion object {
        /**
         * The defaults give a slider range of 0 to 100, the same scale that percentOf in
         * AudioTimeFormatter returns.
         */
        internal fun defaultAudioControlsDimensions(): AudioControlsDimensions {
            return AudioControlsDimensions(
                iconActionSize = 32.dp,
                audioContainerHeight = 46.dp,
                durationWidth = 53.dp,
                elapsedTimeWidth = 63.dp,
                sliderHeight = 40.dp,
                textSize = 14.sp,
                rangeMinSlider = 0f,
                rangeMaxSlider = 100f
            )
        }
    }
}
