package app.time

import org.threeten.bp.Instant
import org.threeten.bp.ZonedDateTime as DateTime
import org.threeten.bp.ZoneOffset

/**
 * Timestamps for placeholder content.
 */
object TimestampDefaults {
    /**
     * 1970-01-01T00:00Z.
     */
    val epoch: DateTime = DateTime.ofInstant(Instant.EPOCH, ZoneOffset.UTC)
}
