/*
 * Builds the Room database in "audio_cache.db" and returns its AudioCacheDao, building a new
 * database on every call.
 */
package app.audio2

import android.content.Context
import androidx.room.Room
import audio.cache2.AudioCacheDao
import jalvero.tordeno.audio.repository.database.AudioCacheDatabase

class AudioCacheModule {
    companion object

    fun provideAudioCacheDao(context: Context): AudioCacheDao =
        Room.databaseBuilder(
            context,
            AudioCacheDatabase::class.java,
            "audio_cache.db"
        )
            .fallbackToDestructiveMigration()
            .build()
            .getAudioCacheDao()
}
