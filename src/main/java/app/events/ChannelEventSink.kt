/*
 * Delivers sent events to handleEvent on the Default dispatcher after throttleFirst with the given
 * window. send never suspends. An event arriving while the single buffer slot is full is dropped,
 * as is any event sent before the collector subscribes.
 */
package app.events

import app.android.throttleFirst
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ChannelEventSink(
    throttleMillis: Long,
    handleEvent: (Any?) -> Unit
) : EventSink {

    private val channel = MutableSharedFlow<Any?>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    init {
        channel.throttleFirst(throttleMillis)
            .onEach(handleEvent)
            .launchIn(CoroutineScope(Dispatchers.Default))
    }

    override fun send(event: Any?) {
        channel.tryEmit(event)
    }
}
