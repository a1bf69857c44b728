/*
 * Extends the audio player view model for podcast episodes and reduces its detailed UI state to a
 * coarse PlaybackState flow. An init coroutine follows uiState and publishes the mapped phase.
 * bindPodcastModule must run before podcastModuleModel is read, and it hands the episode's audio
 * to the base player.
 */
package app.audio.model

import android.app.Application
import app.analytics2.ContentSource
import media.MediaControllerBuilderHelper
import audio.AudioRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

open class PodcastAudioViewModel(
    application: Application,
    mediaPositionDelegate: AudioTimeFormatter,
    mediaControllerBuilderHelper: MediaControllerBuilderHelper,
    audioEventHandler: AudioTracker,
    audioViewModelDelegate: AudioViewModelDelegate,
    audioRepository: AudioRepository,
    audioStateMapper: AudioPlaybackStateFactory
): AudioPlayerViewModel(
    application,
    mediaPositionDelegate,
    mediaControllerBuilderHelper,
    audioEventHandler,
    audioViewModelDelegate,
    audioRepository,
    audioStateMapper
) {

    private val _playbackState = MutableStateFlow<PlaybackState>(PlaybackState.Initial)
    open val playbackState2: StateFlow<PlaybackState> get() = _playbackState
    lateinit var podcastModuleModel: PodcastModuleModel

    init {
        launch {
            // collectLatest drops a mapping still in progress when a newer state arrives. Paused
            // and playing both map to Playing.
            uiState.collectLatest { uiState ->
                val state = when (uiState.playingState) {
                    is PlayingState.Error -> if (this@PodcastAudioViewModel.uiState.value.currentPosition <= 0L) {
                        PlaybackState.Idle
                    } else {
                        PlaybackState.Restart
                    }
                    is PlayingState.Paused,
                    is PlayingState.Playing -> PlaybackState.Playing
                    is PlayingState.Ended -> PlaybackState.Completed
                }
                _playbackState.value = state
            }
        }
    }

    open fun bindPodcastModule(podcastModuleModel: PodcastModuleModel) {
        this@PodcastAudioViewModel.podcastModuleModel = podcastModuleModel
        // A module without audio is still stored, but the player gets no audio.
        podcastModuleModel.audio?.let {
            super.setAudio(it, ContentSource.EPISODE)
        }
    }

    open fun onPlay() {
        // Play and pause both call the same toggle handler in the base model.
        this@PodcastAudioViewModel.onButtonClick()
    }

    open fun onPause() {
        this@PodcastAudioViewModel.onButtonClick()
    }
}
