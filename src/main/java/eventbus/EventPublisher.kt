package eventbus

import io.reactivex.rxjava3.core.Observable

/**
 * One stream of the event bus, handed to the block that [listen] runs so it can subscribe its chains to it.
 */
class EventPublisher(private val stream: Observable<Any>) {
    fun events(): Observable<Any> = stream
}

/**
 * Runs the block with this stream as its receiver.
 */
fun Observable<Any>.listen(block: EventPublisher.() -> Unit) = EventPublisher(this).block()
