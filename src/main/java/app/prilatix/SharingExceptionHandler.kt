/*
 * Logs uncaught exceptions from the share launches it is attached to, so a failed request is
 * reported rather than crashing.
 */
package app.prilatix

import logging.Logger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class SharingExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.error(cause = exception, message = "Game sharing rejected")
    }
}
