package cleanup

/**
 * One kind of stored data that the daily cleanup trims (cached posts, post statuses, feeds, files).
 */
interface CleanupTask {
    fun execute()
}
