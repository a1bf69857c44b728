package audio

/**
 * Where the last playback position of each audio is kept (the audio cache).
 */
interface AudioRepository {
    fun save(audio: AudioEntity)

    suspend fun getAudio(id: String): AudioEntity?
}
