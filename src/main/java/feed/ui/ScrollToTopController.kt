/*
 * Smooth-scrolls a feed list to the top and calls back only once scrolling has truly stopped. A
 * scroll listener posts a runnable to the main thread when the state turns idle, and cancels it on
 * any further movement or state change. The runnable then detaches the listener itself.
 */
package feed.ui

import androidx.recyclerview.widget.RecyclerView
import ui.systembars.MainThreadPoster
import jalvero.tordeno.feed.ui.widget.FeedRecyclerView

class ScrollToTopController(private val recyclerView: FeedRecyclerView) {

    private var onScrollToTopEnded: (() -> Unit)? = null

    // Runs once scrolling has come to rest: detaches the listener and notifies the caller
    private val scrollRunnable: Runnable = Runnable {
        recyclerView.removeOnScrollListener(scrollListener)
        onScrollToTopEnded?.invoke()
    }

    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Every state change first cancels a pending runnable, so only the latest idle state
            // schedules it.
            MainThreadPoster.cancel(scrollRunnable)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                MainThreadPoster.post(scrollRunnable)
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Movement after an idle state cancels the runnable, so a brief pause between scroll
            // phases does not fire the callback.
            MainThreadPoster.cancel(scrollRunnable)
        }
    }


    fun cancelScrollToTop() {
        // The listener stays attached; a later idle still runs the runnable, which removes it and
        // invokes nothing.
        onScrollToTopEnded = null
        MainThreadPoster.cancel(scrollRunnable)
    }

    /**
     * Replaces any earlier callback. The listener is attached once and removed when the runnable runs.
     */
    fun scrollToTop(onSmoothScrollToTopEnded: () -> Unit) {
        onScrollToTopEnded = onSmoothScrollToTopEnded
        // Removing before adding keeps repeated calls from registering the listener twice.
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.addOnScrollListener(scrollListener)
        recyclerView.smoothScrollToPosition(0)

    }

    fun scrollToOffset(position: Int, currInchesPerPixelOffset: Float) {
        // The speed is set before the scroll starts so that it applies to this scroll; no end
        // callback is attached here.
        recyclerView.layoutManager.setSpeedPerPixel(currInchesPerPixelOffset)
        recyclerView.smoothScrollToPosition(position)
    }
}
