package bookmark.domain

import jalvero.tordeno.foundation.bookmark.data.models.BookmarkRepositoryDO
import org.threeten.bp.ZonedDateTime

/**
 * A user's bookmarks, kept remotely and cached on the device. Failures come back as a failed Result.
 */
interface BookmarkRepository {
    suspend fun clearCache()

    suspend fun updateBookmark(user: String, post: String, bookmark: BookmarkRepositoryDO): Result<Unit>

    suspend fun deleteBookmark(user: String, post: String): Result<Unit>

    suspend fun loadBookmarks(user: String, page: Int, date: ZonedDateTime?): Result<List<BookmarkRepositoryDO>>

    suspend fun isBookmark(user: String, post: String): Result<Boolean>

    suspend fun saveBookmark(user: String, bookmark: BookmarkRepositoryDO): Result<Unit>
}
