/*
 * Tells a scroll holder when the bottom edge of its tracked view fits within the list's visible
 * height. It checks once immediately and otherwise on each vertical scroll. Only one holder is
 * pending at a time, so tracking another replaces it. The list is looked up lazily from the
 * fragment's view; if it is missing, that is reported and the holder is told tracking is
 * unavailable.
 */
package app.feed.seen

import androidx.recyclerview.widget.RecyclerView
import layout.ViewUtils
import feed.viewholder.FeedItemViewHolder
import feed.viewholder.ScrollHolder
import logging.Logger
import jalvero.tordeno.feed.ui.BaseFeedFragment
import resources.ContextualFeedViewIds

class ScrollHolderTracker(private val baseFeedFragment: BaseFeedFragment<*, *>) {

    private var pendingHolder: ScrollHolder? = null

    /**
     * The lookup runs once, so if the view is missing on first access, null is cached and never
     * retried.
     */
    private val recyclerLazy: Lazy<RecyclerView?> = lazy {
        baseFeedFragment.view?.findViewById<RecyclerView>(ContextualFeedViewIds.feedRecyclerView) ?: run {
            Logger.report(NullPointerException("RecyclerView not found in the layout"))
            null
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dy != 0) handleScroll()
        }
    }

    fun track(holder: ScrollHolder) {
        if (recyclerView == null) {
            holder.onTrackingUnavailable()
            return
        }

        // An unmeasured view has no height to compare, so tracking retries after its next layout.
        if (holder.trackedView().measuredHeight <= 0) {
            ViewUtils.doAfterLayout(holder.trackedView()) { track(holder) }
            return
        }

        if (fitsAboveBottom(holder)) {
            holder.onFullyVisible()
            return
        }

        pendingHolder = holder
        // Removing the listener before adding it keeps it registered at most once.
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView?.addOnScrollListener(scrollListener)
    }

    fun untrack(holder: FeedItemViewHolder) {
        if (holder == pendingHolder) {
            recyclerView?.removeOnScrollListener(scrollListener)
            pendingHolder = null
        }
    }

    private val recyclerView: RecyclerView?
        get() = recyclerLazy.value

    private fun fitsAboveBottom(holder: ScrollHolder): Boolean {
        val rv = recyclerView ?: return false

        val visibleHeight = rv.measuredHeight - rv.paddingTop - rv.paddingBottom
        // Example: with a visible height of 900, a view at y 600 with height 250 ends at 850,
        // which is below 900, so it fits.
        return (holder.trackedView().y + holder.trackedView().measuredHeight) < visibleHeight
    }

    private fun handleScroll() {
        pendingHolder
            ?.let { holder ->
                if (fitsAboveBottom(holder)) {
                    holder
                } else {
                    null
                }
            }
            ?.let { holder ->
                holder.onFullyVisible()
                // After the single notification, the listener is removed and the pending slot is
                // cleared, so onFullyVisible fires once per track call.
                recyclerView?.removeOnScrollListener(scrollListener)
                pendingHolder = null
            }
    }
}
