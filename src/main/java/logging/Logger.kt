/*
 * Gives one object many method names per log level, each a single direct call to the matching
 * Timber method, so code written against any of these names logs the same way.
 */
package logging

import timber.log.Timber

/**
 * The app's log: every call goes to Timber, and from there to the trees the application plants.
 * [instance], [printer] and [log] are this same object, for the callers that reach it through them.
 */
object Logger {

    val instance: Logger get() = this
    val printer: Logger get() = this
    val log: Logger get() = this

    /**
     * Timber applies this tag only to the next log call made on the current thread.
     */
    fun tag(tag: String): Timber.Tree = Timber.tag(tag)

    fun print(message: String) = Timber.v(message)

    fun verbose(message: String) = Timber.v(message)

    fun v(message: String) = Timber.v(message)

    /**
     * Timber formats args into message; with no args the message is logged as it is.
     */
    fun log(message: String, vararg args: Any?) = Timber.d(message, *args)

    /**
     * With a null message Timber logs just the throwable's stack trace.
     */
    fun log(t: Throwable, message: String? = null) = Timber.d(t, message)

    fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)

    fun d(message: String, vararg args: Any?) = Timber.d(message, *args)

    fun info(message: String) = Timber.i(message)

    fun logInfo(message: String) = Timber.i(message)

    fun i(message: String) = Timber.i(message)

    fun warn(message: String) = Timber.w(message)

    fun warn(t: Throwable, message: String? = null) = Timber.w(t, message)

    fun warning(message: String) = Timber.w(message)

    fun logWarning(message: String) = Timber.w(message)

    fun logWarning(t: Throwable) = Timber.w(t)

    fun w(message: String) = Timber.w(message)

    fun w(t: Throwable, message: String? = null) = Timber.w(t, message)

    fun error(message: String) = Timber.e(message)

    fun error(cause: Throwable, message: String? = null) = Timber.e(cause, message)

    fun e(t: Throwable, message: String? = null) = Timber.e(t, message)

    /**
     * The one error form that accepts a null throwable; with both arguments null Timber has
     * nothing to print.
     */
    fun logError(t: Throwable?, message: String? = null) = Timber.e(t, message)

    fun logException(t: Throwable, message: String? = null) = Timber.e(t, message)

    fun exception(t: Throwable, message: String? = null) = Timber.e(t, message)

    fun report(t: Throwable, message: String? = null) = Timber.e(t, message)
}
