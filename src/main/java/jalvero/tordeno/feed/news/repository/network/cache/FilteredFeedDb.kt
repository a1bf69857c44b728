/*
 * Room database type whose one DAO accessor returns a FilteredFeedDao.
 */
package jalvero.tordeno.feed.news.repository.network.cache

import androidx.room.RoomDatabase
import app.feed.filtered.FilteredFeedDao

abstract class FilteredFeedDb : RoomDatabase() {
    abstract fun filteredFeedDao(): FilteredFeedDao
}
