package app.date

import app.time.TimestampDefaults
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

/**
 * Builds the dates shown with a post or a message: when it was published, and when it was updated
 * if that came later. A missing date (the epoch) shows as empty.
 */
class DateDisplayFactory {

    fun create(publicationDate: ZonedDateTime, modificationDate: ZonedDateTime): DateDisplay =
        DateDisplay(publicationDate, modificationDate)

    class DateDisplay(
        private val publicationDate: ZonedDateTime,
        private val modificationDate: ZonedDateTime,
    ) {
        fun publication(): CharSequence = format(publicationDate)

        fun update(): CharSequence =
            if (modificationDate.isAfter(publicationDate)) format(modificationDate) else ""

        private fun format(date: ZonedDateTime): CharSequence =
            if (date.isEqual(TimestampDefaults.epoch)) ""
            else FORMATTER.format(date.withZoneSameInstant(ZoneId.systemDefault()))
    }

    private companion object {
        val FORMATTER: DateTimeFormatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT)
    }
}
