package bookmark

import app.bookmark.BookmarkState

/**
 * Tells whether a post is bookmarked by the logged-in user.
 */
interface LorsaNix {
    suspend fun isBookmarked(uid: String?): BookmarkState
}
