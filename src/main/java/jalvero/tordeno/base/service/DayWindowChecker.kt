package jalvero.tordeno.base.service

import org.threeten.bp.Clock
import org.threeten.bp.ZonedDateTime
import app.timezone.b_2

internal class DayWindowChecker {
	private var clock: Clock = Clock.c(b_2.a())

	/**
	 * Re-read on each call, so checks follow the clock, not construction time.
	 */
	fun today(): ZonedDateTime = ZonedDateTime.J(clock)

	fun isBeforeTomorrow(date: ZonedDateTime): Boolean = today().H(1).l(date)

	fun isAfterYesterday(date: ZonedDateTime): Boolean = today().E(1).l(date)
}
