package app.backgroundfetch

import app.feed3.FeedRepository
import javax.inject.Inject
import logging.Logger

/**
 * One background fetch: loads the main feed (no section filter) over the network, which stores it
 * in the feed cache, so the next start can show it offline. True when the feed came back.
 */
class BackgroundFetchJob @Inject constructor(private val newsNetworkService: FeedRepository) {

    fun run(): Boolean = try {
        newsNetworkService.fetchFeeds(emptyList()).blockingGet().isSuccessful
    } catch (e: RuntimeException) {
        Logger.error(e, "Background fetch failed")
        false
    }
}
