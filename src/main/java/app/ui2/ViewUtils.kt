package app.ui2

import jalvero.tordeno.base.service.DayWindowChecker
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime

object ViewUtils {
    /** Whether the feed was last seen more than a day ago. */
    fun isLastSeenStale(lastSeenTime: ZonedDateTime, timeService: DayWindowChecker): Boolean =
        timeService.isExpired(Duration.ofDays(1), lastSeenTime)
}
