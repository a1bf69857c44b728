package lpmobile

/**
 * Removes what the app's first version left on the device, for LpMobileV1CleanupWorker. This tree
 * names none of that version's files, databases or preferences, so there is nothing known to
 * remove; nothing schedules the worker either.
 */
class LpMobileV1Cleanup {
    fun lpMobileV1Cleanup() {}
}
