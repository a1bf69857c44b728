/*
 * Saves and reads audio through the DAO, using the two mappers to convert between AudioEntity and
 * the cache row. Saves run as fire-and-forget coroutines on a private Default-dispatcher scope,
 * while reads suspend and yield null when nothing matches or anything fails.
 */
package audio.cache

import audio.AudioEntity
import audio.AudioRepository
import audio.cache2.AudioCacheDao
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudioCacheRepository(
    private val audioCacheDao: AudioCacheDao,
    private val audioEntityMapper: AudioEntityMapper,
    private val audioCacheEntityMapper: AudioCacheEntityMapper
) : AudioRepository, CoroutineScope {

    private val scope = CoroutineScope(Dispatchers.Default)

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun save(audio: AudioEntity) {
        // save returns before the write finishes, so a getAudio issued right after may not see it
        // yet.
        launch {
            val audioCacheEntity = audioEntityMapper(audio)
            audioCacheDao.save(audioCacheEntity)
        }
    }

    override suspend fun getAudio(id: String): AudioEntity? {
        return withContext(Dispatchers.Default) {
            // runCatching turns any DAO or mapping exception into null, which looks the same as a
            // missing id.
            runCatching {
                // Attempt to fetch the audio
                audioCacheDao.getAudio(id)?.let { audioCacheEntity ->
                    // Map to AudioEntity if it exists
                    audioCacheEntityMapper(audioCacheEntity)
                }
            }.getOrNull()
        }
    }
}
