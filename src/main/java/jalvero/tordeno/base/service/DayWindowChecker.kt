package jalvero.tordeno.base.service

import uh0.a_2
import uh0.t_2
import app.timezone.b_2

internal class DayWindowChecker {
	private var clock: a_2 = a_2.c(b_2.a())

	/**
	 * Re-read on each call, so checks follow the clock, not construction time.
	 */
	fun today(): t_2 = t_2.J(clock)

	fun isBeforeTomorrow(date: t_2): Boolean = today().H(1).l(date)

	fun isAfterYesterday(date: t_2): Boolean = today().E(1).l(date)
}
