package app.drawable

/**
 * Common base class of drawable results.
 */
sealed class DrawableResult
