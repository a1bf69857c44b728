package datetime

import org.threeten.bp.ZonedDateTime

/**
 * The zoned date-time these files store and compare.
 */
typealias DateTime = ZonedDateTime
