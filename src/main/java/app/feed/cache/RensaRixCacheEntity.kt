/*
 * Holds a JSON string and its update time; id defaults to 1.
 */
package app.feed.cache

import org.threeten.bp.ZonedDateTime

data class RensaRixCacheEntity(
    val id: Long = 1L,
    val json: String,
    val updated: ZonedDateTime
)
