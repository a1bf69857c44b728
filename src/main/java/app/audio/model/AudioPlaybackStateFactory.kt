package app.audio.model

import androidx.media3.session.MediaController
import app.audio.model.AudioPlayerViewModel.PlayingState
import app.audio.model.AudioPlayerViewModel.UiState
import audio.AudioEntity
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class AudioPlaybackStateFactory(
    private val mediaPositionDelegate: PhotoModuleModel
) {
    // True for a blank uid, or when the controller has no current item or its id doesn't contain the uid
    private fun isDifferentMedia(
        controller: MediaController,
        uid: String
    ): Boolean = uid.isBlank() || controller.currentMediaItem?.mediaId?.contains(uid) != true

    fun buildPlaybackState(
        audioObjectModel: AudioObjectModel,
        controller: MediaController,
        audioEntity: AudioEntity?
    ): UiState {
        // The stored elapsedTime is read as milliseconds. With no entity, playback starts at 0 and
        // counts as not completed.
        val startPosition = audioEntity?.elapsedTime ?: 0
        val completed = audioEntity?.isCompleted == true
        val duration = audioObjectModel.duration
        val mediaUid = audioObjectModel.uid
        // Both arguments are in seconds. For example, an elapsedTime of 90000 ms and a duration of
        // 300 give 90 against 300.
        val currentPosition = mediaPositionDelegate.percentOf(
            startPosition.toDuration(DurationUnit.MILLISECONDS).toLong(DurationUnit.SECONDS).toFloat(),
            duration.toDuration(DurationUnit.SECONDS).toLong(DurationUnit.SECONDS).toFloat()
        )

        // With no current media item the contains check yields null rather than true, so a
        // non-blank uid counts as a different media here.
        return if (isDifferentMedia(controller,mediaUid)) {
            // The controller is currently on a different media
            return UiState(
                playingState = if (completed) PlayingState.Ended else PlayingState.Error,
                progress = currentPosition,
                currentPosition = startPosition.toLong(),
                duration = duration.toDuration(DurationUnit.SECONDS).toLong(DurationUnit.MILLISECONDS),
            )
        } else if (controller.isPlaying) {
            // Only live playback of this media uses the controller's own position and duration,
            // both already in milliseconds.
            UiState(
                playingState = PlayingState.Playing,
                progress = currentPosition,
                currentPosition =  controller.currentPosition,
                duration =  controller.duration,
            )
        } else {
            // Paused on this media, the stored position is reported, and the duration is converted
            // from seconds to milliseconds to match the controller's unit.
            UiState(
                playingState = if (completed) PlayingState.Ended else PlayingState.Paused,
                progress = currentPosition,
                currentPosition = startPosition.toLong(),
                duration = duration.toDuration(DurationUnit.SECONDS).toLong(DurationUnit.MILLISECONDS),
            )
        }
    }

    /**
     * Copies [currentState] with [newPlayingState]; an ended state resets the progress.
     */
    fun withPlayingState(
        newPlayingState: PlayingState,
        currentState: UiState
    ): UiState = UiState(
        playingState = newPlayingState,
        progress = when (newPlayingState) {
            is PlayingState.Ended -> 0F
            else -> currentState.progress
        },
        currentPosition = currentState.currentPosition,
        duration = currentState.duration
    )
}
