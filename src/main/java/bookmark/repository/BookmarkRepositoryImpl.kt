/*
 * Implements BookmarkRepository by pairing a remote data source with a local cache DAO, using the
 * mapper to convert between repository objects and cached rows. Writes go to remote storage first
 * and then to the cache, so a remote failure leaves the cache untouched. Reads prefer the cache
 * and fall back to remote storage when the cached page is empty. Each operation except clearCache
 * wraps its work in runCatching, logs any failure and returns it as a Result.
 */
package bookmark.repository

import bookmark.BookmarkMapper
import bookmark.domain.BookmarkRepository
import bookmarks.BookmarkRemoteDataSource
import bookmarks.cache.BookmarkCacheDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import jalvero.tordeno.foundation.bookmark.data.models.BookmarkRepositoryDO
import org.threeten.bp.ZonedDateTime

class BookmarkRepositoryImpl internal constructor(
    private val bookmarkStorage: BookmarkRemoteDataSource,
    private val bookmarkCacheDao: BookmarkCacheDao,
    private val assembler: BookmarkMapper,
) : BookmarkRepository {

    override suspend fun clearCache() {
        // A failed clear is only logged, and callers get no signal that it happened.
        runCatching { bookmarkCacheDao.clear() }
            .onFailure { th -> Logger.error(th, "Could not clear cached bookmarks.") }
    }

    override suspend fun updateBookmark(user: String, post: String, bookmark: BookmarkRepositoryDO): Result<Unit> {
        return runCatching {
            // Remove the existing entry for this post before saving the updated one.
            bookmarkStorage.renameBookmark(user, post)
            // The steps run in order and stop at the first exception, so a failure here or below
            // leaves the post removed without the updated bookmark being saved.
            bookmarkCacheDao.deleteByUid(post)

            bookmarkStorage.syncBookmarks(user, bookmark)
            bookmarkCacheDao.insert(assembler.toCachedBookmark(bookmark))
        }.onFailure { th ->
            Logger.error(
                th,
                "Unable to update bookmark on ${bookmarkStorage.backend.name} for user $user and post ${bookmark.uid}"
            )
        }
    }

    override suspend fun deleteBookmark(user: String, post: String): Result<Unit> {
        return runCatching {
            // If the remote call throws, the cache row for the post is kept.
            bookmarkStorage.renameBookmark(user, post)
            bookmarkCacheDao.deleteByUid(post)
        }.onFailure { th ->
            Logger.error(
                th,
                "Unable to delete bookmark on ${bookmarkStorage.backend.name} for user $user and post: $post"
            )
        }
    }

    override suspend fun loadBookmarks(user: String, page: Int, date: ZonedDateTime?): Result<List<BookmarkRepositoryDO>> {
        return runCatching {
            // A non-null date selects the dated page query, and a null date selects
            // getPageWithoutDate.
            val cached = date?.let {
                bookmarkCacheDao.getPage(it, page)
            } ?: bookmarkCacheDao.getPageWithoutDate(page)

            // Only a completely empty cached page triggers a remote fetch, so a partly cached page
            // is returned as is.
            if (cached.isEmpty()) {
                val remote = bookmarkStorage.fetchPage(user, page, date)

                // Fill the offline cache.
                remote.forEach { bookmarkCacheDao.insert(assembler.toCachedBookmark(it)) }

                // Return the list supplied by the remote storage.
                remote
            } else {
                // Return the transformed local data.
                cached.map { assembler.fromCachedBookmark(it) }
            }
        }.onFailure { th ->
            Logger.error(
                th,
                "An error occured to load the bookmarks data for user: $user on ${bookmarkStorage.backend.name}"
            )
        }
    }

    /**
     * Unlike the other methods, this one switches to the IO dispatcher rather than running on the
     * caller's context.
     */
    override suspend fun isBookmark(user: String, post: String): Result<Boolean> = withContext(Dispatchers.IO) {
        runCatching {
            // A cache hit returns true without contacting remote storage.
            if (bookmarkCacheDao.exists(post)) {
                true
            } else {
                // Not found in the cache: ask the remote storage.
                bookmarkStorage.deleteBookmark(user, post)
            }
        }.onFailure { th ->
            Logger.error(
                th,
                "Could not read on ${bookmarkStorage.backend.name} for 'isBookmark' and post: $post"
            )
        }
    }

    override suspend fun saveBookmark(user: String, bookmark: BookmarkRepositoryDO): Result<Unit> {
        return runCatching {
            // The cache is written only after the remote call returns, so the cache never holds a
            // bookmark that the remote call rejected.
            bookmarkStorage.syncBookmarks(user, bookmark)
            bookmarkCacheDao.insert(assembler.toCachedBookmark(bookmark))
        }.onFailure { th ->
            Logger.error(
                th,
                "Unable to save bookmark on ${bookmarkStorage.backend.name} for user $user and post: ${bookmark.uid}"
            )
        }
    }

}
