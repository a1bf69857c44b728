package app.audio.model

import app.analytics2.ContentSource

/**
 * Told of the user's play and pause taps and of each audio that starts or stops, with where it
 * plays.
 */
interface AudioTracker {
    fun onAudioPlay()

    fun onAudioPause()

    fun onAudioStopped(audioUrl: String, playbackProportion: Int, playingLocation: ContentSource)

    fun onAudioStarted(postUid: String?, audioUrl: String, isResume: Boolean, playingLocation: ContentSource)
}
