package app.bookmarks

import app.bookmark.BookmarkState

/**
 * Reports the bookmark state of one post at a time to a view model.
 */
interface BookmarkDelegate {
    fun observeBookmark(uid: String, onBookmarkActionResult: (BookmarkState) -> Unit)

    fun stop()
}
