package app.audio.model

/**
 * What the audio players ask of the app: whether audio may go on in the sticky player once its
 * screen is gone, and opening that player for a persisted audio that starts playing.
 */
interface AudioViewModelDelegate {
    fun isAvailable(): Boolean

    fun openStickyAudio(audioObjectModel: AudioObjectModel)
}
