package app.android

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Pairs each value with the one before it: the first value only becomes the previous of the
 * second, so n values give n - 1 results.
 */
fun <T, R> Flow<T>.zipWithPrevious(transform: suspend (previous: T, next: T) -> R): Flow<R> = flow {
    var hasPrevious = false
    var previous: T? = null
    collect { value ->
        @Suppress("UNCHECKED_CAST")
        if (hasPrevious) emit(transform(previous as T, value))
        previous = value
        hasPrevious = true
    }
}
