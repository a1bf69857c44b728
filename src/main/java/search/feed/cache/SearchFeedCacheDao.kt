/*
 * Room writes search feed cache rows through insert, replacing any row with the same key.
 */
package search.feed.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy

@Dao
interface SearchFeedCacheDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: SearchFeedCacheEntity)
}
