package jalvero.tordeno.base

import app.article.BookmarkModel

/**
 * Sent when the bookmark button of this article is tapped.
 */
data class BookmarkClicked(val bookmark: BookmarkModel) : GlobalEvent
