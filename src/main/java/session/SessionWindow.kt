package session

import jalvero.tordeno.base.service.DayWindowChecker
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

/**
 * The time a session lasts: as for the session count, a session ends once more than five whole
 * minutes have passed.
 */
object SessionWindow {
    private const val SESSION_MINUTES = 5L

    /**
     * True when [time] lies within the session window before now; no time lies outside.
     */
    fun contains(time: ZonedDateTime?, timeService: DayWindowChecker): Boolean =
        time != null && ChronoUnit.MINUTES.between(time, timeService.today()) <= SESSION_MINUTES
}
