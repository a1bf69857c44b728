/*
 * Tracks a RecyclerView's vertical scroll offset and publishes whether the list sits near its top
 * as a StateFlow that starts at ScrolledTop. The scroll callback and onRecyclerScrolled run the
 * same update, so a caller can force a refresh outside scroll callbacks.
 */
package app.feed5

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import jalvero.tordeno.base.FeedScrollState

class FeedScrollTracker : RecyclerView.OnScrollListener() {
    companion object

    private val stateFlow = MutableStateFlow<FeedScrollState>(FeedScrollState.ScrolledTop)
    val scrollState: StateFlow<FeedScrollState> = stateFlow.asStateFlow()

    private fun setState(newState: FeedScrollState) {
        do {
            val oldState = stateFlow.value
        } while (!stateFlow.compareAndSet(oldState, newState))
    }

    private fun updateState(recyclerView: RecyclerView) {
        val newState: FeedScrollState =
            if (recyclerView.computeVerticalScrollOffset() <= 220) {
                FeedScrollState.ScrolledTop
            } else {
                FeedScrollState.ScrolledDown
            }

        setState(newState)
    }

    fun onRecyclerScrolled(recyclerView: RecyclerView) {
        updateState(recyclerView)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        updateState(recyclerView)
    }
}
