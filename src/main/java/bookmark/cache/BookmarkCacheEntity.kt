/*
 * Cached bookmark record keyed by uid, with a creation time; only its json text can be replaced.
 */
package bookmark.cache

import org.threeten.bp.ZonedDateTime

data class BookmarkCacheEntity(
    val uid: String,
    var json: String,
    val createdDate: ZonedDateTime,
)
