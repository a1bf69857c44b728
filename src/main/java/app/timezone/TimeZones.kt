/*
 * Holds one shared ZoneId, resolved once when the object is first used.
 */
package app.timezone

import org.threeten.bp.ZoneId

object TimeZones {
    val zone: ZoneId = ZoneId.of("America/Montreal")
}
