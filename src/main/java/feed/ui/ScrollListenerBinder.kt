package feed.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle.ViewLifecycle
import jalvero.tordeno.feed.ui.BaseFeedFragment
import resources.ContextualFeedViewIds
import app.imageloading.pauseImageLoading
import app.imageloading.resumeImageLoading

/**
 * The listener is attached while the fragment's view is shown and removed when it is hidden. Both
 * steps find the list by id through requireView, which throws if there is no view.
 */
class ScrollListenerBinder(private val baseFeedFragment: BaseFeedFragment<*, *>) {

    init {
        baseFeedFragment.addViewListener(object : ViewLifecycle.Listener {
            override fun onViewShown(view: View) {
                addScrollListener()
            }

            override fun onViewHidden(view: View) {
                removeScrollListener()
            }
        })
    }

    // Switches image loading depending on whether the list is settling after a fling
    private val scrollStateListener = object : RecyclerView.OnScrollListener() {
        // Image loading is paused only while the list is settling. When the list is idle or being
        // dragged, it is resumed.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                recyclerView.pauseImageLoading()
            } else {
                recyclerView.resumeImageLoading()
            }
        }
    }

    private fun addScrollListener() {
        baseFeedFragment.requireView()
            .findViewById<RecyclerView>(ContextualFeedViewIds.feedRecyclerView)
            .addOnScrollListener(scrollStateListener)
    }

    private fun removeScrollListener() {
        baseFeedFragment.requireView()
            .findViewById<RecyclerView>(ContextualFeedViewIds.feedRecyclerView)
            .removeOnScrollListener(scrollStateListener)
    }
}
