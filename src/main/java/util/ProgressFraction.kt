package util

/**
 * A playback progress as a fraction a progress bar can draw: kept between 0 and 1.
 */
fun progressFraction(progress: Float): Float = progress.coerceIn(0f, 1f)
