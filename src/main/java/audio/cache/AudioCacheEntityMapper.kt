/*
 * Turns a cached audio row into the app-level AudioEntity by copying uid, url, elapsed time and
 * the completion flag.
 */
package audio.cache

import audio.AudioEntity
import audio.cache2.AudioCacheEntity

class AudioCacheEntityMapper : (AudioCacheEntity) -> AudioEntity {
    fun toAudioEntity(audioCacheEntity: AudioCacheEntity): AudioEntity {
        return AudioEntity(
            uuid = audioCacheEntity.uid,
            elapsedTime = audioCacheEntity.elapsedTime,
            contentUrl = audioCacheEntity.url,
            isCompleted = audioCacheEntity.isCompleted
        )
    }

    /**
     * Implementing the function type lets callers apply the mapper directly, as the repository
     * does.
     */
    override fun invoke(audioCacheEntity: AudioCacheEntity): AudioEntity = toAudioEntity(audioCacheEntity)
}
