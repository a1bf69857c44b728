package app.lannedex2

/**
 * Told when the user forces the main feed to refresh (pull to refresh), so that what depends on the
 * feed's freshness, such as the flash news, is fetched again.
 */
interface FeedRefreshListener {
    fun onFeedRefresh()
}
