package app.player

import io.reactivex.rxjava3.core.Observable

/**
 * A video's presenter as the card screens hold it: the host's pause and resume, the sound, and the
 * player's shutdown. Turning one video's sound on is an activation: the cards listening to it
 * silence every other video they hold.
 */
abstract class BaseVideoPresenter {

    /** Emits this presenter each time its sound is turned on. */
    abstract fun getEvents(): Observable<out BaseVideoPresenter>

    abstract fun onVolumeAdjusted(volume: Float)

    abstract fun onResumeRequested()

    abstract fun isMuted(): Boolean

    abstract fun muteAudio()

    abstract fun shutdownPlayer()

    abstract fun onHostPaused()

    /** True while the viewer has paused this video by its own button. */
    abstract val isPaused: Boolean

    /**
     * The card's visible fraction while the list scrolls: a video whose sound is on follows it
     * with its volume, so it fades out as it leaves the screen; a silent one stays silent.
     */
    fun setRatio(ratio: Float) {
        if (!isMuted()) {
            onVolumeAdjusted(ratio)
        }
    }

    fun getActivations(): Observable<out BaseVideoPresenter> = getEvents()

    /** Another video took the sound: this one goes silent. */
    fun deactivate() {
        muteAudio()
    }
}
