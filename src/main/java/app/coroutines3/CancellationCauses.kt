package app.coroutines3

import java.util.concurrent.CancellationException

// Unwraps nested cancellation exceptions down to the first cause that is not one
fun Throwable.rootCause(): Throwable {
    var cause: Throwable? = this
    while (cause is CancellationException) {
        // A cause that points to itself would loop forever, so the receiver is returned.
        if (cause == cause.cause) return this
        cause = cause.cause
    }
    return cause ?: this
}
