package app.bookmark

import cleanup.CleanupTask

/** One piece of cache housekeeping: drops what a store keeps past its use; a task of the daily cleanup. */
interface BookmarkCacheTask : CleanupTask
