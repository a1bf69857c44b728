package engagement

/**
 * The customer engagement SDK (in-app messages, content cards) as the home screen and the feed use
 * it: its start, a session refreshed on each resume, and the events flushed when the screen goes.
 */
interface CustomerEngagementService {
    fun initialize()

    fun refreshSession()

    fun flushData()
}
