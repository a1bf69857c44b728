package app.date

import android.view.View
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

        // The time module row shows the publication as its date and the update as its time; each
        // view is hidden while its text is empty, and the reading icon shows until it is complete.
        fun dateText(): CharSequence = publication()

        fun dateTextColor(): Int = visibility(dateText())

        fun timeText(): CharSequence = update()

        fun timeTextColor(): Int = visibility(timeText())

        fun displayStyle(): Int = View.VISIBLE

        private fun visibility(text: CharSequence): Int = if (text.isEmpty()) View.GONE else View.VISIBLE

        private fun format(date: ZonedDateTime): CharSequence =
            if (date.isEqual(TimestampDefaults.epoch)) ""
            else FORMATTER.format(date.withZoneSameInstant(ZoneId.systemDefault()))
    }

    private companion object {
        val FORMATTER: DateTimeFormatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT)
    }
}
