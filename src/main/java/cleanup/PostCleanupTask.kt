package cleanup

import jalvero.tordeno.base.service.DayWindowChecker
import jalvero.tordeno.card.repository.db.PostDao

/**
 * Drops the cached posts stored more than [POST_LIFETIME_DAYS] days before today.
 */
class PostCleanupTask(
    private val postDao: PostDao,
    private val timeService: DayWindowChecker
) : CleanupTask {

    override fun execute() {
        postDao.deleteBefore(timeService.today().minusDays(POST_LIFETIME_DAYS))
    }

    companion object {
        /** As long as the filtered feeds are kept (FilteredFeedExpirer). */
        private const val POST_LIFETIME_DAYS = 31L
    }
}
