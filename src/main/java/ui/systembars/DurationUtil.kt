package ui.systembars

import java.util.Locale

/** Formats a count of seconds as m:ss, or h:mm:ss from one hour. */
class DurationUtil {

    fun format(seconds: Int): String {
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        val rest = seconds % 60
        return if (hours > 0) {
            String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, rest)
        } else {
            String.format(Locale.ROOT, "%d:%02d", minutes, rest)
        }
    }

    fun formatDuration(seconds: Int): String = format(seconds)
}
