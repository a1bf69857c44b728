/*
 * Turns a count of seconds into text using one of two string resources. Every call reuses one
 * shared builder and one shared argument array, clearing the builder first.
 */
package app.player

import android.content.Context
import java.util.Formatter
import java.util.Locale

private const val HOUR_SECONDS = 3600L
private const val MINUTE_SECONDS = 60L

object DurationFormatter {
  private val builder = StringBuilder()
  private val formatArgs = arrayOfNulls<Any>(5)
  private val formatter = Formatter(builder, Locale.CANADA_FRENCH)

  /** Formats a duration in seconds with the short format below one hour, else the long one. */
  fun formatDuration(context: Context, duration: Long): String {
    val format = if (duration < HOUR_SECONDS) {
      context.getString(R.string.shorter_format_duration)
    } else {
      context.getString(R.string.longer_format_duration)
    }

    builder.setLength(0)

    // For example, 3725 seconds gives the arguments 1, 62, 2, 3725 and 5: hours, total minutes,
    // minute within the hour, total seconds and second within the minute. Each format string picks
    // the positions it uses.
    formatArgs[0] = duration / HOUR_SECONDS
    formatArgs[1] = duration / MINUTE_SECONDS
    formatArgs[2] = (duration / MINUTE_SECONDS) % MINUTE_SECONDS
    formatArgs[3] = duration
    formatArgs[4] = duration % MINUTE_SECONDS
    return formatter.format(format, *formatArgs).toString()
  }
}
