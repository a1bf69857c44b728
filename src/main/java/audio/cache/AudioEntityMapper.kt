package audio.cache

import audio.AudioEntity
import audio.cache2.AudioCacheEntity
import org.threeten.bp.ZonedDateTime

class AudioEntityMapper : (AudioEntity) -> AudioCacheEntity {
    fun toAudioCacheEntity(audioEntity: AudioEntity): AudioCacheEntity {
        // timeStamp comes from ZonedDateTime.now() at mapping time, not from audioEntity, which supplies the
        // other four fields.
        return AudioCacheEntity(
            uid = audioEntity.uuid,
            elapsedTime = audioEntity.elapsedTime,
            url = audioEntity.contentUrl,
            isCompleted = audioEntity.isCompleted,
            createdDate = ZonedDateTime.now()
        )
    }

    override fun invoke(audioEntity: AudioEntity): AudioCacheEntity = toAudioCacheEntity(audioEntity)
}
