/*
 * Room database type whose one DAO accessor returns a SearchFeedCacheDao.
 */
package jalvero.tordeno.feed.search.repository.network

import androidx.room.RoomDatabase
import search.feed.cache.SearchFeedCacheDao

abstract class SearchFeedCacheDb : RoomDatabase() {
    abstract fun searchFeedCacheDao(): SearchFeedCacheDao
}
