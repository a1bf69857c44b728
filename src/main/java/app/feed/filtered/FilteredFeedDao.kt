/*
 * Room access to cached filtered feeds keyed by their sections string, with removal of rows by
 * their updated time.
 */
package app.feed.filtered

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.rxjava3.core.Maybe
import org.threeten.bp.ZonedDateTime

@Dao
interface FilteredFeedDao {
    /**
     * The Maybe completes empty when no row matches.
     */
    @Query("SELECT * FROM FilteredFeedEntity WHERE FilteredFeedEntity.sections = ?")
    fun observeBySections(sections: String): Maybe<FilteredFeedEntity>

    /**
     * Runs synchronously and returns null when no row matches.
     */
    @Query("SELECT * FROM FilteredFeedEntity WHERE FilteredFeedEntity.sections = ?")
    fun findBySections(sections: String): FilteredFeedEntity?

    @Query("DELETE FROM FilteredFeedEntity WHERE updated <= ?")
    fun deleteOlderThan(thresholdDate: ZonedDateTime)

    /**
     * REPLACE overwrites a row whose key already exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(filteredFeedEntity: FilteredFeedEntity)

    fun loadFeed(sections: String): Maybe<FilteredFeedEntity> = observeBySections(sections)

    /**
     * Rows whose updated time equals the threshold are deleted too.
     */
    fun deleteBefore(thresholdDate: ZonedDateTime) = deleteOlderThan(thresholdDate)
}
