/*
 * Extends AudioPlayerViewModel to expose one StateFlow for a single audio item. playAudioObject
 * seeds a fresh UiState with the item's metadata and hands the item to setAudio. A collector
 * started in init then copies progress and playingState from the base class's uiState into that
 * state. currentUid stops the same item from being restarted, and clearAudio resets it.
 */
package app.audio3

import android.app.Application
import app.audio.model.AudioTracker
import app.audio.model.AudioObjectModel
import app.audio.model.AudioPlaybackStateFactory
import app.audio.model.AudioPlayerViewModel
import app.audio.model.AudioTimeFormatter
import app.audio.model.AudioViewModelDelegate
import app.analytics2.ContentSource
import audio.AudioRepository
import media.MediaControllerBuilderHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AudioViewModel(
    application: Application,
    mediaPositionDelegate: AudioTimeFormatter,
    mediaControllerBuilderHelper: MediaControllerBuilderHelper,
    audioEventHandler: AudioTracker,
    audioViewModelDelegate: AudioViewModelDelegate,
    audioRepository: AudioRepository,
    audioStateMapper: AudioPlaybackStateFactory
    ) : AudioPlayerViewModel(
    application,
    mediaPositionDelegate,
    mediaControllerBuilderHelper,
    audioEventHandler,
    audioViewModelDelegate,
    audioRepository,
    audioStateMapper
) {
    /**
     * Starts as DEFAULT, with an empty uid and Error state, until an item is played.
     */
    private val _uiState = MutableStateFlow(UiState.DEFAULT)
    val audioState: StateFlow<UiState> = _uiState.asStateFlow()
    var currentUid: String? = null

    init {
        launch {
            // collectLatest drops a pending update when a newer base state arrives. copy keeps the
            // uid, title, link and image set by playAudioObject.
            uiState.collectLatest {
                _uiState.value = audioState.value.copy(
                    progress = it.progress,
                    playingState = it.playingState
                )
            }
        }
    }
    fun playAudioObject(audioObjectModel: AudioObjectModel) {
        // A repeated uid does nothing, so the ongoing playback and its progress are kept.
        if (currentUid == audioObjectModel.uid) return
        this.currentUid = audioObjectModel.uid
        // The whole state is replaced, with progress 0 and PlayingState.Error, until the init
        // collector pushes the base class's next state.
        _uiState.value = UiState(
            uid = audioObjectModel.uid,
            playingState = PlayingState.Error,
            progress = 0f,
            imageUrl = audioObjectModel.visualUrl,
            link = audioObjectModel.link,
            title = audioObjectModel.title.text.toString())
        setAudio(
            audioObjectModel,
            ContentSource.PLAYER
        )
    }

    fun pausePlayback() {
        onButtonClick()
    }

    fun releaseAudio() {
        super.play()
    }

    fun clearAudio() {
        // Clearing the uid first lets a later playAudioObject with the same uid start again.
        currentUid = null
        detachAudio()
    }

    fun detachAudio() {
        super.stop()
    }

    data class UiState(
        val uid: String,
        val link: String?,
        val playingState: PlayingState,
        val progress: Float,
        val title: String,
        val imageUrl: String?
    ) {
        companion object {
            val DEFAULT = UiState(
                uid = "",
                playingState = PlayingState.Error,
                progress = 0f,
                title = "",
                imageUrl = null,
                link = null
            )
        }
    }
}
