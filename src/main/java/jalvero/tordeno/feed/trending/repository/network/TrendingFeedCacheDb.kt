/*
 * Abstract RoomDatabase subclass whose only member hands out the TrendingFeedDao.
 */
package jalvero.tordeno.feed.trending.repository.network

import androidx.room.RoomDatabase
import dao.TrendingFeedDao

abstract class TrendingFeedCacheDb : RoomDatabase() {
    abstract fun trendingFeedDao(): TrendingFeedDao
}
