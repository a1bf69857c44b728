package app.tracking

import java.util.concurrent.TimeUnit

/** Bounds of a plausible focus session. */
object FocusTimeLimit {
    /** A focus session longer than a day is taken for a tracking fault. */
    fun maxSeconds(): Long = TimeUnit.DAYS.toSeconds(1)
}
