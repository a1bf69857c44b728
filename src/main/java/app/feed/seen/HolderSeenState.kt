/*
 * Holds one holder's seen cycle: when the holder first became visible and whether its seen event
 * has fired. reset clears both so the holder can be counted again.
 */
package app.feed.seen

import org.threeten.bp.ZonedDateTime
import feed.viewholder.FeedItemViewHolder
import org.threeten.bp.temporal.ChronoUnit

class HolderSeenState(
    val holder: FeedItemViewHolder
) {
    private var seenAt: ZonedDateTime? = null

    private var visibilityTriggered = false

    fun isSeen() = seenAt != null

    /**
     * False until a seen time is set; after that, true only strictly after seenAt plus
     * minimumDwell milliseconds.
     */
    fun isDwellElapsed(minimumDwell: Long, now: ZonedDateTime): Boolean =
        seenAt?.let { now.isAfter(it.plus(minimumDwell, ChronoUnit.MILLIS)) } ?: false

    fun hasVisibilityEventHasBeenTriggered() = visibilityTriggered

    fun setVisibilityTriggered(flag: Boolean) {
        visibilityTriggered = flag
    }

    fun setSeenAt(date: ZonedDateTime) {
        seenAt = date
    }

    fun reset() {
        seenAt = null
        visibilityTriggered = false
    }
}
