package jalvero.tordeno.app.analytics.helpers

/**
 * Logged (not thrown) by FocusTimeTracker when a reported focus duration exceeds the longest one
 * that makes sense.
 */
class TimeFocusTooBigException : Exception()
