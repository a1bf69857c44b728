package feed.presenter

import androidx.recyclerview.widget.RecyclerView

/**
 * Watches the feed adapter's commits for its presenter: posts inserted above the first row keep
 * the list at its top, so the newest post shows.
 */
class FeedAdapterObserver(private val presenter: FeedPresenter) : RecyclerView.AdapterDataObserver() {

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        if (positionStart == 0) {
            presenter.scrollToPosition(0)
        }
    }
}
