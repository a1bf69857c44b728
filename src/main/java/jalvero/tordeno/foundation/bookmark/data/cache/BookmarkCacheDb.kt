/*
 * Declares the Room database type that hands out the bookmark cache DAO.
 */
package jalvero.tordeno.foundation.bookmark.data.cache

import bookmarks.cache.BookmarkCacheDao
import androidx.room.RoomDatabase

abstract class BookmarkCacheDb : RoomDatabase(){
    abstract fun getBookmarkDao() : BookmarkCacheDao
}
