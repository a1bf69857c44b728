package feed.ui.adapter

/**
 * Shows or hides the feed's refresh indicator when the adapter is told of a refresh state.
 */
interface FeedAdapterRefreshCallback {
    fun showRefreshing()

    fun hideRefreshing()
}
