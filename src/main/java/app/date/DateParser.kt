package app.date

import app.time.TimestampDefaults
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeParseException

/**
 * Reads the ISO-8601 dates of the news API ("2026-12-11T12:00:00Z"). Callers pass "" for a
 * missing date; that, or any text that is not such a date, gives the epoch.
 */
class DateParser {
    fun parse(date: String): ZonedDateTime =
        try {
            ZonedDateTime.parse(date)
        } catch (e: DateTimeParseException) {
            TimestampDefaults.epoch
        }
}
