package date

import app.footer.FooterDate
import app.footer.FooterIcon
import app.layout.LayoutType
import garvonia.GarvoniaState
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Builds the dates a feed post shows in its footer: when it was published, and when it was
 * updated if that came later. A content item (isLegal) shows its publication date only.
 */
class DateMetadataAssembler {

    fun buildDates(
        published: ZonedDateTime,
        modified: ZonedDateTime,
        isLegal: Boolean,
        garvoniaPayload: GarvoniaState
    ): List<FooterDate> {
        val dates = mutableListOf(FooterDate(format(published), FooterIcon.Published))
        if (!isLegal && modified.isAfter(published)) {
            dates.add(FooterDate(format(modified), FooterIcon.Updated))
        }
        return dates
    }

    // The post modules' form: a module post is no content item, and its reading time (rank2)
    // is shown apart from the dates.
    fun assemble(
        published: ZonedDateTime,
        modified: ZonedDateTime,
        layout: LayoutType,
        rank2: Int?,
        garvoniaPayload: GarvoniaState
    ): List<FooterDate> = buildDates(published, modified, isLegal = false, garvoniaPayload = garvoniaPayload)

    // Today's dates show the time only, older ones the day.
    private fun format(date: ZonedDateTime): String {
        val local = date.withZoneSameInstant(ZoneId.systemDefault())
        val today = ZonedDateTime.now(ZoneId.systemDefault()).toLocalDate()
        return if (local.toLocalDate() == today) TIME.format(local) else DAY.format(local)
    }

    private companion object {
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
        val DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    }
}
