/*
 * Converts bookmarks between BookmarkModel, the cache entity and the repository data object. It
 * copies the uid and the link across and maps the date between savedDate and createdDate.
 */
package bookmark

import app.article.BookmarkModel
import bookmarks.cache.BookmarkCacheEntity
import jalvero.tordeno.foundation.bookmark.data.models.BookmarkRepositoryDO
import org.threeten.bp.ZonedDateTime

class BookmarkMapper {
    /**
     * BookmarkModel carries no saved date, so the caller supplies one.
     */
    fun fromBookmarkModel(
        bookmarkModel: BookmarkModel,
        savedDate: ZonedDateTime
    ) =
        BookmarkRepositoryDO(
            uid = bookmarkModel.uid,
            selflink = bookmarkModel.url,
            savedDate = savedDate
        )

    fun fromCachedBookmark(cachedBookmark: BookmarkCacheEntity) =
        BookmarkRepositoryDO(
            uid = cachedBookmark.uid,
            selflink = cachedBookmark.selflink,
            savedDate = cachedBookmark.createdDate
        )

    fun toCachedBookmark(bookmark: BookmarkRepositoryDO) =
        BookmarkCacheEntity(
            uid = bookmark.uid,
            selflink = bookmark.selflink,
            createdDate = bookmark.savedDate
        )
}
