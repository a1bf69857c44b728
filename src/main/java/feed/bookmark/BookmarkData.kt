/*
 * Holds a cached bookmark entity and an article Block together as one value.
 */
package feed.bookmark

import app.article.Block
import bookmarks.cache.BookmarkCacheEntity as BookmarkEntity

data class BookmarkData (val bookmarkEntity: BookmarkEntity, val baseFeedItemModel: Block)
