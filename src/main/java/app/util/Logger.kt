package app.util

object Logger {
    private const val prefix = "\uD83D\uDCB0 [ADGLIF] "

    private fun withPrefix(message: String): String {
        // All three log levels go through this, so every message carries the same prefix.
        return "$prefix$message"
    }

    fun logInfo(message: String) {
        app.logging.AppLogger.info(withPrefix(message))
    }

    fun logWarning(message: String) {
        app.logging.AppLogger.warning(withPrefix(message))
    }

    fun logError(
        t: Throwable,
        message: String,
    ) {
        app.logging.AppLogger.error(t, withPrefix(message))
    }
}
