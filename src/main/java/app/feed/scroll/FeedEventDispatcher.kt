/*
 * Turns plain calls into Unit events on a shared flow, using a scope built from a supervisor job
 * and the given dispatcher.
 */
package app.feed.scroll

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class FeedEventDispatcher(defaultDispatcher: CoroutineDispatcher) :
    CoroutineScope by CoroutineScope(SupervisorJob() + defaultDispatcher) {

    private val events: MutableSharedFlow<Unit> = MutableSharedFlow()
    val eventFlow: SharedFlow<Unit> = events.asSharedFlow()

    fun emitEvent() {
        // Emit suspends, so it runs in a coroutine. The flow has no replay or buffer, so an event
        // sent while nothing collects is dropped.
        launch { events.emit(Unit) }
    }
}
