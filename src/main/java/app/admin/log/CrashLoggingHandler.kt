/*
 * Logs each uncaught exception with its thread name, then hands it to the wrapped handler, if any.
 */
package app.admin.log

import android.util.Log
import logging.Logger

/** Logs uncaught exceptions, then passes them on to the previously installed handler. */
internal class CrashLoggingHandler(
    private val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    companion object {}

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            Logger.error(throwable, "CRASH on thread: ${thread.name}")
            // Waits 500 ms before the wrapped handler runs.
            Thread.sleep(500)
        } catch (e: Exception) {
            Log.e("CrashLoggingHandler", "Failed to log crash", e)
        } finally {
            // This runs in finally, so a failed or interrupted log still reaches the wrapped
            // handler.
            defaultHandler?.uncaughtException(thread, throwable)
        }
    }
}
