/*
 * Returns a copy of a post module in which only the bookmark status is replaced.
 */
package app.audio

import app.bookmark.BookmarkStatus

internal object PostActionUpdater : (PostModule, BookmarkStatus) -> PostModule {
    override fun invoke(
        postModule: PostModule,
        value: BookmarkStatus
    ): PostModule = postModule.copy(bookmarkStatus = value)
}
