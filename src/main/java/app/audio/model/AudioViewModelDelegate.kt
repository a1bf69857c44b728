package app.audio.model

/**
 * What the audio players ask of the app: a persisted audio that starts playing, and whether audio
 * keeps playing when its screen goes away.
 */
interface AudioViewModelDelegate {
    fun onPlaybackStarted(audio: AudioObjectModel)

    suspend fun keepsPlayingInBackground(): Boolean
}
