/*
 * Declares a fire-and-forget event sink and a factory that builds throttled sinks.
 */
package app.events

interface EventSink {

    fun send(event: Any?)

    class Factory {
        fun createHandler(throttleMillis: Long = 600L, handleEvent: (Any?) -> Unit): EventSink {
            return ChannelEventSink(throttleMillis, handleEvent)
        }
    }
}
