package bookmarks;

import kotlin.coroutines.Continuation;

import jalvero.tordeno.foundation.bookmark.data.models.BookmarkRepositoryDO;

import datetime.DateTime;

/**
 * Every call takes a Kotlin Continuation and returns Object, the suspend-function calling
 * convention, not a typed result.
 */
public interface BookmarkRemoteDataSource {
    BookmarkBackend getBackend();

    Object deleteBookmark(String deviceId, String articleId, Continuation continuation);

    Object fetchPage(String deviceId, int pageSize, DateTime lastSynchronizedAt, Continuation continuation);

    Object renameBookmark(String articleId, String name, Continuation continuation);

    Object syncBookmarks(String deviceId, BookmarkRepositoryDO bookmarks, Continuation continuation);
}
