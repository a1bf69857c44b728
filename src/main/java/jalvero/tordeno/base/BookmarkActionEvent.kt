/*
 * Global event pairing a bookmark model with the bookmark state tied to the action.
 */
package jalvero.tordeno.base

import app.article.BookmarkModel
import app.bookmark.BookmarkState

data class BookmarkActionEvent(
    val bookmarkModel: BookmarkModel,
    val bookmarkState: BookmarkState
) : GlobalEvent
