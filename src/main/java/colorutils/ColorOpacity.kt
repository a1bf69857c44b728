package colorutils

import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import kotlin.math.roundToInt

/**
 * The colour with its alpha set to the given opacity, from 0 (clear) to 1 (opaque).
 */
@ColorInt
fun @receiver:ColorInt Int.withOpacity(opacity: Float): Int =
    ColorUtils.setAlphaComponent(this, (opacity.coerceIn(0f, 1f) * 255).roundToInt())
