/*
 * Watches a RecyclerView's vertical scrolling and fires a dispatcher event when enough distance
 * has built up within a time window. attachScrollListener builds the listener and keeps it in a
 * field. detachScrollListener removes that same listener, so it must come after attach.
 */
package app.feed.scroll

import androidx.recyclerview.widget.RecyclerView
import app.glide.transform.dpToPxInt

class FeedScrollAttacher(
    private val eventDispatcher: FeedEventDispatcher
) {
    private lateinit var feedRecyclerViewOnScrollListener: DistanceScrollListener

    fun attachScrollListener(recyclerView: RecyclerView) {
        // The pixel threshold comes from dpToPxInt(80, ...) for this view's context. Each time the
        // threshold is reached, one event is emitted.
        feedRecyclerViewOnScrollListener = object : DistanceScrollListener(dpToPxInt(80, recyclerView.context)) {
            override fun onThresholdReached() {
                eventDispatcher.emitEvent()
            }
        }
        recyclerView.addOnScrollListener(feedRecyclerViewOnScrollListener)
    }

    fun detachScrollListener(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(feedRecyclerViewOnScrollListener)
    }

    // Accumulates the vertical scroll and checks it against the threshold once the timeout has passed
    private abstract class DistanceScrollListener(private val threshold: Int) : RecyclerView.OnScrollListener() {
        private var lastScrollTime: Long = 0
        private var pendingDy: Int = 0

        abstract fun onThresholdReached()

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val elapsedTime = System.currentTimeMillis() - lastScrollTime
            pendingDy += dy
            // lastScrollTime starts at 0, so the first scroll flushes at once. Example with a 200
            // px threshold: dy 90 and 80 arrive within 100 ms and are held; the next dy 50 after
            // the timeout gives 220 and fires.
            if (elapsedTime > TIMEOUT_MS) {
                flushScroll()
            }
        }

        private fun flushScroll() {
            // The absolute value counts upward and downward scrolls alike, but opposite scrolls in
            // one window cancel each other out.
            if (Math.abs(pendingDy) > threshold) {
                onThresholdReached()
            }
            lastScrollTime = System.currentTimeMillis()
            pendingDy = 0
        }

        companion object {
            private const val TIMEOUT_MS = 100L
        }
    }
}
