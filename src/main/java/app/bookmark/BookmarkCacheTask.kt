package app.bookmark

/** One piece of cache housekeeping: drops what a store keeps past its use. */
interface BookmarkCacheTask {
    fun execute()
}
