/*
 * Coarse playback phases that the podcast view model derives from the player's state.
 */
package app.audio.model

sealed class PlaybackState {
    data object Initial: PlaybackState()
    data object Idle: PlaybackState()
    data object Restart: PlaybackState()
    data object Playing: PlaybackState()
    data object Completed: PlaybackState()
}
