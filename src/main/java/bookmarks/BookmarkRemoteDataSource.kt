package bookmarks

import jalvero.tordeno.foundation.bookmark.data.models.BookmarkRepositoryDO

import org.threeten.bp.ZonedDateTime

/**
 * Remote storage of a user's bookmarks; each call suspends until the backend answers.
 */
interface BookmarkRemoteDataSource {
    val backend: BookmarkBackend

    suspend fun deleteBookmark(deviceId: String, articleId: String): Boolean

    suspend fun fetchPage(deviceId: String, pageSize: Int, lastSynchronizedAt: ZonedDateTime?): List<BookmarkRepositoryDO>

    suspend fun renameBookmark(articleId: String, name: String)

    suspend fun syncBookmarks(deviceId: String, bookmarks: BookmarkRepositoryDO)
}
