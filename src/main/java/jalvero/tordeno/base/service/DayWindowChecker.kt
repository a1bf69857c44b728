/*
 * Compares dates with the current moment of a clock set to TimeZones.zone; each check reads the
 * clock again, so results change as time passes.
 */
package jalvero.tordeno.base.service

import org.threeten.bp.Clock
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime
import app.timezone.TimeZones

class DayWindowChecker {
	private var clock: Clock = Clock.system(TimeZones.zone)

	fun today(): ZonedDateTime = ZonedDateTime.now(clock)

	fun isBeforeTomorrow(date: ZonedDateTime): Boolean = today().plusDays(1).isAfter(date)

	/**
	 * True when date lies more than one day before now.
	 */
	fun isAfterYesterday(date: ZonedDateTime): Boolean = today().minusDays(1).isAfter(date)

	/** Whether more than the given duration has passed since the date. */
	fun isExpired(duration: Duration, since: ZonedDateTime): Boolean = today().isAfter(since.plus(duration))
}
