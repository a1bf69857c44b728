/*
 * Immutable record of one cached audio item: identifier, URL, elapsed time, completion flag and
 * creation time.
 */
package audio.cache2

import org.threeten.bp.ZonedDateTime

data class AudioCacheEntity(
    val uid: String,
    val elapsedTime: Int,
    val url: String,
    val isCompleted: Boolean,
    val createdDate: ZonedDateTime,
)
