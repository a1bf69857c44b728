package app.bookmark

import app.article.BookmarkModel
import jalvero.starship.core.network.dataobject.BookmarkDO
import jalvero.starship.core.network.dataobject.FeedItemDO

/**
 * The bookmark of a post as the server allows it: none when the post carries no bookmark or
 * refuses one (allow false); a missing id or link falls back to the post's own.
 */
class BookmarkAssembler {
    fun assemble(item: FeedItemDO): BookmarkModel? =
        item.bookmark?.takeIf { it.allow != false }?.let {
            BookmarkModel(it.id ?: item.id, it.selfLink ?: item.selfLink.orEmpty())
        }

    fun assemble(bookmarkDO: BookmarkDO?): BookmarkModel? =
        bookmarkDO?.takeIf { it.allow != false && it.id != null }?.let { BookmarkModel(it.id!!, it.selfLink.orEmpty()) }
}
