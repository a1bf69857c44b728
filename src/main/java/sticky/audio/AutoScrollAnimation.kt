/*
 * Scrolls a ScrollState forward by a pixel distance at a constant speed, where spacing is given in
 * pixels per second.
 */
package sticky.audio

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import kotlin.math.roundToInt

internal suspend fun AutoScrollAnimation(scrollState: ScrollState, offsetValue: Float, spacing: Float) {
    val start = offsetValue
    // The duration is distance divided by speed, so 320 px at 64 px/s gives 5000 ms.
    val spec = tween<Float>(
        durationMillis = (start / spacing * 1000).roundToInt(),
        easing = LinearEasing
    )
    scrollState.animateScrollBy(start, spec)
}
