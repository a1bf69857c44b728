package app.android

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.selects.select
import lifecycle.flow.TriggerRestarter

/**
 * The first value always passes because lastEmitTime starts at 0. The check is strict, so with
 * period 300 a value at 1000 passes, one at 1300 is dropped, and one at 1301 passes.
 */
fun <T> Flow<T>.throttleFirst(periodMillis: Long): Flow<T> {
    return flow {
        var lastEmitTime = 0L
        collect { value ->
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastEmitTime > periodMillis) {
                lastEmitTime = currentTime
                emit(value)
            }
        }
    }
}

/** Emits the first value at once, then at most one every [periodMillis]: the latest that came meanwhile. */
fun <T> Flow<T>.throttleLatest(periodMillis: Long): Flow<T> = conflate().transform {
    emit(it)
    delay(periodMillis)
}

fun <T> Flow<T>.sample(periodMillis: Long): Flow<T> {
    require(periodMillis > 0) { "period should be positive" }
    return channelFlow {
        // Marks that the upstream has finished and the loop should end
        val sentinel = Any()
        // A conflated channel keeps only the newest upstream value, so values that arrive between
        // ticks replace each other.
        val values = produce<Any?>(capacity = Channel.CONFLATED) {
            collect {
                send(it)
            }
        }
        var latest: Any? = null
        var job = TriggerRestarter(periodMillis)
        while (latest !== sentinel) {
            select<Unit> {
                values.onReceiveCatching { result ->
                    val value = result.getOrNull()
                    // A null or a closed channel ends sampling: any pending value is sent, the
                    // trigger stops and the sentinel exits the loop.
                    if (value == null) {
                        job.stop()
                        val pending = latest
                        if (pending != null) {
                            send(pending as T)
                        }
                        latest = sentinel
                    } else {
                        latest = value
                        if (!job.isActive) {
                            job.start(this@channelFlow)
                        }
                    }
                }
                // latest is cleared after each send, so a tick with no new value resets the
                // trigger instead of sending again.
                job.trigger.onReceive {
                    val value = latest

                    if (value != null) {
                        latest = null
                        send(value as T)
                    } else {
                        job.reset()
                    }
                }
            }
        }
    }
}

/**
 * Returns a flow emitting [transform] applied to the previous upstream value (null for the first one)
 * and the current upstream value.
 */
fun <T, R> Flow<T>.scan(transform: (T?, T) -> R): Flow<R> = flow {
    var previous: T? = null
    coroutineScope {
        // previous is updated only after emit, so transform gets the prior value, or null on the
        // first call.
        collect { value ->
            emit(transform(previous, value))
            previous = value
        }
    }
}
