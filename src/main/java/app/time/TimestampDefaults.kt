package app.time

import org.threeten.bp.Instant
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.ZoneOffset

/**
 * Timestamps for placeholder content.
 */
object TimestampDefaults {
    /**
     * 1970-01-01T00:00Z.
     */
    val epoch: ZonedDateTime = ZonedDateTime.ofInstant(Instant.EPOCH, ZoneOffset.UTC)
}
