package jalvero.tordeno.app.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import jalvero.tordeno.base.FeedScrollState

/**
 * Passes on only the [FeedScrollState] events of the upstream flow.
 */
class FeedScrollStateFilter(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Other events are dropped. Null is never a FeedScrollState, so it never passes.
        upstream.collect { event -> if (event is FeedScrollState) collector.emit(event) }
    }
}
