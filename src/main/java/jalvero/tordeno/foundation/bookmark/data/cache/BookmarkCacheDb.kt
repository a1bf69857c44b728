package jalvero.tordeno.foundation.bookmark.data.cache

import bookmarks.cache.BookmarkCacheDao
import u9.u_2

/**
 * Declares the bookmark DAO accessor that the implementation class provides.
 */
abstract class BookmarkCacheDb : u_2(){
    abstract fun getBookmarkDao() : BookmarkCacheDao
}
