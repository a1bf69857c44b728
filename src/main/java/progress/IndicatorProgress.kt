package progress

/**
 * The player's progress is a percentage (0 to 100); a progress indicator takes a fraction, so 50
 * gives 0.5.
 */
fun indicatorProgress(progress: Float): Float = (progress / 100f).coerceIn(0f, 1f)
