/*
 * Declares the Room database that hands out the audio cache DAO.
 */
package jalvero.tordeno.audio.repository.database

import audio.cache2.AudioCacheDao
import androidx.room.RoomDatabase

abstract class AudioCacheDatabase : RoomDatabase() {
    abstract fun getAudioCacheDao(): AudioCacheDao
}
