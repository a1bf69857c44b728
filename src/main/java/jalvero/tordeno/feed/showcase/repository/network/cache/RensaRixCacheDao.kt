/*
 * Room access to the showcase feed cache, which can only be written: an insert replaces any stored
 * row with the same primary key.
 */
package jalvero.tordeno.feed.showcase.repository.network.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy

@Dao
interface RensaRixCacheDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: RensaRixCacheEntity)
}
