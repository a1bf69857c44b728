package jalvero.tordeno.audio.repository.database

import audio.cache2.AudioCacheDao
import u9.u_2

/**
 * Database holding the AudioCacheEntity table and its DAO.
 */
abstract class AudioCacheDatabase : u_2() {
    abstract fun getAudioCacheDao(): AudioCacheDao
}
