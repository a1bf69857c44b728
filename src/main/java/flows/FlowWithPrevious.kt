package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Maps each value together with the one before it; the first value has no previous (null).
 */
fun <T, R> Flow<T>.mapWithPrevious(transform: suspend (previous: T?, current: T) -> R): Flow<R> = flow {
    var previous: T? = null
    collect { value ->
        emit(transform(previous, value))
        previous = value
    }
}
