package bookmark.cache

import uh0.t_2

/**
 * Only json can be reassigned; uid and createdDate stay fixed after construction.
 */
data class BookmarkCacheEntity(
    val uid: String,
    var json: String,
    val createdDate: t_2,
)
