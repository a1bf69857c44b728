/*
 * Prepends one fixed prefix to each message and forwards it to logging.Logger at info, warning or
 * error level, so every line from these three methods is tagged alike.
 */
package app.util

object Logger {
    private const val prefix = "\uD83D\uDCB0 [ADGLIF] "

    private fun withPrefix(message: String): String {
        return "$prefix$message"
    }

    fun logInfo(message: String) {
        logging.Logger.info(withPrefix(message))
    }

    fun logWarning(message: String) {
        logging.Logger.warning(withPrefix(message))
    }

    fun logError(
        t: Throwable,
        message: String,
    ) {
        logging.Logger.error(t, withPrefix(message))
    }
}
