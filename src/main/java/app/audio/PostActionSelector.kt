/*
 * Reads the bookmark status held in a post module, unchanged.
 */
package app.audio

import app.bookmark.BookmarkStatus

internal object PostActionSelector : (PostModule) -> BookmarkStatus {
    override fun invoke(postModule: PostModule): BookmarkStatus = postModule.bookmarkStatus
}
