package ui.systembars

/** The value at [fraction] between [start] and [end]. */
fun lerp(start: Float, end: Float, fraction: Float): Float = start + (end - start) * fraction

/** Where [value] lies between [start] and [end], clamped to 0..1; 0 when the range is empty. */
fun inverseLerp(start: Float, end: Float, value: Float): Float =
    if (end == start) 0f else clamp((value - start) / (end - start))

fun clamp(value: Float, min: Float = 0f, max: Float = 1f): Float = value.coerceIn(min, max)

object FloatMath {
    fun lerp(startValue: Float, endValue: Float, progress: Float): Float =
        ui.systembars.lerp(startValue, endValue, progress)

    fun invLerp(startValue: Float, endValue: Float, current: Float): Float =
        inverseLerp(startValue, endValue, current)
}
