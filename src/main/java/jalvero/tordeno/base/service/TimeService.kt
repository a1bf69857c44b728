package jalvero.tordeno.base.service

import app.timezone.TimeZones
import org.threeten.bp.ZonedDateTime

/**
 * The current time, in the app's time zone.
 */
class TimeService {

    fun now(): ZonedDateTime = ZonedDateTime.now(TimeZones.zone)

    fun today(): ZonedDateTime = now()

    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
