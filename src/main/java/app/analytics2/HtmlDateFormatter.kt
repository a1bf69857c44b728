package app.analytics2

import android.content.Context
import android.text.Html
import logging.Logger
import java.util.Locale
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.ZonedDateTime

/**
 * Formats a date with a pattern under the Canadian French locale and, on the first of the month,
 * turns the text into HTML with a localized string. Any failure is logged and yields empty text.
 */
class HtmlDateFormatter (private val context: Context) {
    // Replaces the "1 " of the first day of the month with the localized HTML text.
    private fun toHtmlText(timeString: String): CharSequence {
        val betweenSpaces = context.getString(StringIds.firstOfMonth)

        // String.replace substitutes every "1 " in the formatted text, not only the one for the
        // day.
        val html = timeString.replace("1 ", betweenSpaces)

        return Html.fromHtml(
            html,
            Html.FROM_HTML_MODE_LEGACY
        )
    }

    fun formatDate(date: ZonedDateTime, pattern: String): CharSequence {
        try {
            val df =
                DateTimeFormatter.ofPattern(pattern, Locale.CANADA_FRENCH)
            val day = date.dayOfMonth

            val normalString = df.format(date)

            // The check uses the date's day of month, not the formatted text.
            return if (day == 1)
                toHtmlText(normalString)
            else
                normalString

        } catch (e: Exception) {
            Logger.error(e, "Exception while formatting time")
            // Any exception, such as an invalid pattern rejected by ofPattern, ends here.
            return ""
        }
    }
}
