/*
 * Cached bookmark record holding its identifier, self link and zoned creation time.
 */
package bookmarks.cache

import org.threeten.bp.ZonedDateTime

data class BookmarkCacheEntity(
    val uid: String,

    val selflink: String,

    val createdDate: ZonedDateTime,
)
