package session

import jalvero.tordeno.base.service.DayWindowChecker
import org.threeten.bp.ZonedDateTime

/**
 * The window in which a startup ad, once requested, is not requested again: the day before now.
 */
object SessionWindow {

    /**
     * True when [lastRequest] lies within the last day; no request yet lies outside.
     */
    fun contains(lastRequest: ZonedDateTime?, timeService: DayWindowChecker): Boolean =
        lastRequest != null && !timeService.isAfterYesterday(lastRequest)
}
