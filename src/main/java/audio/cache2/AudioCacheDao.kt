/*
 * Room access to the audio cache. Inserting an entry replaces any row it clashes with, and a
 * lookup returns at most one entry by uid, or null when none matches.
 */
package audio.cache2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AudioCacheDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(audioCacheEntity: AudioCacheEntity)

    @Query("SELECT * FROM AudioCacheEntity WHERE uid = :uid LIMIT 1")
    suspend fun getById(uid: String): AudioCacheEntity?

    suspend fun save(audioCacheEntity: AudioCacheEntity) = insert(audioCacheEntity)

    suspend fun getAudio(uid: String): AudioCacheEntity? = getById(uid)
}
