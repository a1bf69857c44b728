package app.feed6

import jalvero.starship.core.network.dataobject.FeedDO

/**
 * The outcome of one feed load: the feed, or why it failed, each with the id the load was started
 * with, so a caller can drop an answer to an older request.
 */
interface FeedLoadCallback {
    fun onSuccess(feedDO: FeedDO, refreshId: Long)

    fun onError(t: Throwable, refreshId: Long)
}
