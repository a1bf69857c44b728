package app.feed.filtered

import app.bookmark.BookmarkCacheTask
import jalvero.tordeno.base.service.DayWindowChecker

/**
 * A bookmark cache task that exposes an [execute] method for removing
 * expired caches from the database.
 */
class FilteredFeedExpirer(
    private val filteredFeedDao: FilteredFeedDao,
    private val timeService: DayWindowChecker
): BookmarkCacheTask {

    override fun execute() {
        // The cutoff is 31 days before today; everything the DAO finds older than that day goes in
        // a single delete call.
        val limit = timeService.today().minusDays(FEED_LIFETIME_DAYS)
        filteredFeedDao.deleteBefore(limit)
    }

    companion object {
        /**
         * The amount of days an expired cache can be, before it is deleted
         * from the database on the next [execute] call.
         */
        private const val FEED_LIFETIME_DAYS = 31L
    }
}
