package app.bookmark

import cleanup.CleanupTask

/** One piece of cache housekeeping: drops what a store keeps past its use. */
interface BookmarkCacheTask : CleanupTask {
    override fun execute()
}
