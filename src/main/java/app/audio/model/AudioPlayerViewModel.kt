/*
 * Connects one audio item's UI state to a shared Media3 MediaController, which is built
 * asynchronously through a helper. The class listens to the controller's playback callbacks and
 * turns them into a single UiState flow of playing state, progress percent, position and duration.
 * It also saves the listening position of persisted items to a repository and reports play, resume
 * and stop events to a tracker. Once the controller future completes, onControllerReady attaches
 * this listener and loads state. setAudio must then supply the item, because every handler reads
 * currentItem and audioId. Seeks and position/progress writes are serialized by one mutex, and
 * state writes use compare-and-set loops.
 */
package app.audio.model

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import app.analytics2.ContentSource
import artwork.ArtworkIcons
import audio.AudioEntity
import audio.AudioRepository
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.Logger
import media.MediaControllerBuilderHelper

open class AudioPlayerViewModel(
    private val application: Application,
    private val mediaPositionDelegate: AudioTimeFormatter,
    private val mediaControllerBuilderHelper: MediaControllerBuilderHelper,
    private val audioEventHandler: AudioTracker,
    private val audioViewModelDelegate: AudioViewModelDelegate,
    private val audioRepository: AudioRepository,
    private val audioStateMapper: AudioPlaybackStateFactory,
) : ViewModel(), CoroutineScope, Player.Listener {

    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Coroutines launched through this class's own CoroutineScope run on the main dispatcher of
     * the private scope field, while most work in the class is launched in viewModelScope.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Set only by setAudio; while it is null, audioId is empty and most handlers return early or
     * treat the controller as holding another item.
     */
    private var currentItem: AudioObjectModel? = null
    /**
     * Starts in UiState.default, so the UI shows the Error state until loadUiState replaces it.
     */
    private val uiStateFlow = MutableStateFlow(UiState.default)
    open val uiState: StateFlow<UiState> = uiStateFlow.asStateFlow()
    /**
     * Held by seekTo, rewind, fastForward, updatePosition and updateProgress; onIsPlayingChanged
     * skips its state recalculation while the mutex is locked.
     */
    private val mutex = Mutex()
    /**
     * Passed along with every analytics event; stays OTHER until setAudio supplies a source.
     */
    private var location: ContentSource = ContentSource.OTHER

    /**
     * Assigned in initController, which init calls first, so getController and onControllerReady
     * always find it initialized.
     */
    private lateinit var controllerFuture: ListenableFuture<MediaController>
    /**
     * Empty when no item is set, which isSameAudio treats as a blank id and answers true.
     */
    protected val audioId: String get() = currentItem?.uid ?: ""

    init {
        initController()

        // Collection never ends on its own and is stopped only when viewModelScope is cancelled.
        viewModelScope.launch {
            // listening to position changes
            uiState.collect(PositionCollector())
        }
    }

    /**
     * For each emitted state, polls the controller every 100 ms while it holds this item and the
     * UI says Playing. While the loop runs, StateFlow conflates newer states, so only the latest
     * one is handled after the loop exits.
     */
    private inner class PositionCollector : FlowCollector<UiState> {
        override suspend fun emit(value: UiState) {
            if (currentItem == null) return

            val controller = getController() ?: return
            val id = audioId
            // isSameAudio returning true means another item or a blank id, so polling only happens
            // for this view model's own item.
            if (isSameAudio(controller, id)) return

            while (
                !isSameAudio(controller, id)
                && uiState.value.playingState == PlayingState.Playing
            ) {
                val currentPosition = controller.currentPosition
                // For example, 30000 ms of 120000 ms gives 0.25, which is stored as 25 percent.
                val progress = currentPosition.toFloat() / controller.duration
                updatePosition(currentPosition)
                updateProgress(progress * 100)
                delay(100)
            }
        }
    }

    /**
     * Requests the controller with an empty Bundle; the result arrives later through the future's
     * listener.
     */
    private fun initController() {
        controllerFuture = mediaControllerBuilderHelper.buildAsync(
            Bundle(),
        )

        // The direct executor runs onControllerReady on whatever thread completes the future.
        controllerFuture.addListener(
            ::onControllerReady,
            MoreExecutors.directExecutor(),
        )
    }

    private fun onControllerReady() {
        Logger.debug("controller initialized")

        // The future is already complete here, so get() returns without waiting.
        val controller = controllerFuture.get()
        if (controller == null) {
            Logger.warn(IllegalStateException("Controller is null"))
            return
        }

        // Registers this view model for playback callbacks; onCleared removes it again.
        controller.addListener(this)

        // Reloads state now that a controller exists, since a setAudio call made earlier could
        // only produce the default state.
        viewModelScope.launch {
            uiStateFlow.value = loadUiState()
        }

    }

    // true when the id is blank or the controller currently holds another item
    open fun isSameAudio(controller: MediaController, audioID: String): Boolean {
        val isEmptyId = audioID.isBlank()
        if (isEmptyId) return true

        // With no current media item the answer is false, the same as when the item matches.
        // contains is used because playAudioFromStart stores the id behind the "AudioPlayer_"
        // prefix.
        val mediaId = controller.currentMediaItem
            ?.mediaId
            ?: return false
        return !mediaId.contains(audioID)
    }

    /**
     * Sends a HEAD request on the IO dispatcher and returns true only for HTTP 200. Any
     * IOException, including a malformed URL such as one made from a null Uri, is logged and
     * yields false.
     */
    private suspend fun checkUrlAvailable(uri: Uri?): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val url =
                    URL(uri.toString())

                val connection: HttpURLConnection =
                    with(url.openConnection()) {
                        this as HttpURLConnection
                    }
                with(connection) {
                    // HEAD fetches only headers, and the one-second timeouts bound how long
                    // artwork preparation waits.
                    requestMethod = "HEAD"
                    connectTimeout = 1000
                    readTimeout = 1000

                    connect()
                    responseCode == HttpURLConnection.HTTP_OK
                }
            } catch (e: IOException) {
                Logger.error(e)
                false
            }
        }
    }

    /**
     * Reacts only to seek discontinuities on this view model's own item. It saves the position and
     * then writes the new progress and position into the UI state.
     */
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {
        super.onPositionDiscontinuity(oldPosition, newPosition, reason)
        if (reason != Player.DISCONTINUITY_REASON_SEEK) return

        // Throws if a callback arrives before the controller future has completed.
        val controller = requireNotNull(getController())
        val isSameAudio = isSameAudio(controller, audioId)
        if (isSameAudio) return

        Logger.debug("onPositionDiscontinuity: $audioId")
        val progress =
            mediaPositionDelegate.percentOf(
                newPosition.positionMs.toFloat(),
                controller.duration.toFloat(),
            )

        savePosition()

        uiStateFlow.update {
            it.copy(
                progress = progress,
                currentPosition = newPosition.positionMs,
            )
        }
    }

    /**
     * Any playback error moves the UI to Error, subject to the Ended rule in updatePlayingState.
     */
    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        Logger.error(error, "An error occurred while playing audio: $audioId")
        updatePlayingState(PlayingState.Error)
    }

    /**
     * When the controller holds another item, a UI that still shows Playing is switched to Paused
     * and the position is saved as not done. Otherwise, starting playback opens the sticky player
     * for persisted items and stopping saves the position. The new playing state is then derived,
     * unless a seek currently holds the mutex.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)

        val controller = requireNotNull(getController())
        val uiState = uiStateFlow.value
        // The controller check above runs first, so a missing controller throws even when no item
        // is set.
        val audio = currentItem ?: return
        Logger.debug("onIsPlayingChanged (${audioId}): $isPlaying")
        val isSameAudio = isSameAudio(controller, audioId)
        if (isSameAudio) {
            if (uiState.playingState == PlayingState.Playing) {
                updatePlayingState(PlayingState.Paused)
                audioRepository.save(
                    AudioEntity(
                        audio.uid,
                        uiState.currentPosition.toInt(),
                        audio.url,
                        false,
                    )
                )
            }
        } else {
            if (isPlaying) {
                if (audio.persisted) audioViewModelDelegate.openStickyAudio(
                    audio
                )
            } else {
                savePosition()
            }
            if (mutex.isLocked.not()) {
                // skip while a seek or position update holds the mutex
                val isReady = controller.playbackState == Player.STATE_IDLE
                // For example, a duration of 180000 ms and a position of 172000 ms differ by 8000
                // ms, which counts as done.
                val isDone =
                    controller.duration.isWithin10Sec(controller.currentPosition)

                // Branches are checked in order: an idle player within 10 s of the end is Ended, a
                // stop from Playing is Paused, and anything else is Error.
                val newPlayingState: PlayingState = when {
                    isPlaying -> PlayingState.Playing
                    isReady && isDone -> PlayingState.Ended
                    uiState.playingState == PlayingState.Playing -> PlayingState.Paused
                    else -> PlayingState.Error
                }
                updatePlayingState(newPlayingState)
            }
        }
    }

    /**
     * Returns null until the future has completed without being cancelled, so get() never blocks
     * here.
     */
    protected fun getController(): MediaController? {
        val controller = if (controllerFuture.isDone && !controllerFuture.isCancelled) {
            controllerFuture.get()
        } else null
        return controller
    }

    /**
     * Formatting is delegated entirely to the injected formatter.
     */
    open fun formatTime(currentPosition: Long): String {
        return mediaPositionDelegate.formatDuration(currentPosition)
    }

    /**
     * Runs asynchronously under the mutex and retries compareAndSet so that concurrent writes to
     * other fields are not lost.
     */
    private fun updateProgress(percent: Float) {
        viewModelScope.launch {
            mutex.withLock {
                var success: Boolean
                do {
                    val currentState = uiStateFlow.value
                    val newState = currentState.copy(progress = percent)
                    success = uiStateFlow.compareAndSet(currentState, newState)
                } while (success.not())
            }
        }
    }

    /**
     * Handles only this view model's own item. IDLE near the end saves and marks Ended, and IDLE
     * elsewhere marks Error. READY records the duration, and ENDED near the end saves and marks
     * Ended.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        val id = audioId
        Logger.debug("onPlaybackStateChanged ($id): $playbackState")
        val controller = requireNotNull(getController())

        val isSameAudio = isSameAudio(controller, id)
        if (isSameAudio.not()) {
            when (playbackState) {
                Player.STATE_IDLE -> {
                    if (controller.duration.isWithin10Sec(controller.currentPosition)) {
                        savePosition()
                        updatePlayingState(PlayingState.Ended)
                    } else {
                        updatePlayingState(PlayingState.Error)
                    }
                }

                Player.STATE_BUFFERING -> Unit

                Player.STATE_READY -> {
                    // TIME_UNSET is skipped so that an unknown duration never overwrites a known
                    // one. This write uses a compare-and-set loop but does not take the mutex.
                    controller.duration
                        .takeIf { it != C.TIME_UNSET }
                        ?.let { duration ->
                            var success: Boolean
                            do {
                                val currentState = uiStateFlow.value
                                val newState = currentState.copy(duration = duration)
                                success = uiStateFlow.compareAndSet(currentState, newState)
                            } while (success.not())
                        }
                }

                Player.STATE_ENDED -> {
                    if (controller.duration.isWithin10Sec(controller.currentPosition)) {
                        savePosition()
                        updatePlayingState(PlayingState.Ended)
                    }
                }
            }
        }
    }

    /**
     * The receiver and the argument are both milliseconds, and any distance of up to 10000 ms
     * counts as within.
     */
    private fun Long.isWithin10Sec(second: Long): Boolean {
        return abs(this - second) <= 10000
    }

    /**
     * Requires currentItem to be set, and writes nothing for items that are not persisted.
     */
    private fun savePosition() {
        buildSavedPosition(requireNotNull(currentItem))?.let(audioRepository::save)
    }

    /**
     * Changing the item does not touch the controller; it only reloads UI state for the new item.
     */
    open fun setAudio(item: AudioObjectModel, location: ContentSource) {
        this.currentItem = item
        this.location = location

        viewModelScope.launch {
            uiStateFlow.value = loadUiState()
        }
    }

    /**
     * Returns the default state until both the controller and the item exist. Otherwise the mapper
     * combines the item, the live controller and the saved repository record.
     */
    private suspend fun loadUiState(): UiState {
        val controller = getController()
        val item = currentItem
        val state = when {
            controller == null || item == null -> UiState.default
            else -> {
                val saved = audioRepository.getAudio(audioId)
                audioStateMapper.buildPlaybackState(item, controller, saved)
            }
        }

        // An item already playing when state is reloaded reopens the sticky player, but only if
        // the item is persisted.
        if (state.playingState is PlayingState.Playing && item?.persisted == true) {
            audioViewModelDelegate.openStickyAudio(item)
        }

        return state
    }


    /**
     * Sends the pause or play analytics event first, then decides what the controller should do.
     * If the controller holds another item, or the id is blank, a new media item is built.
     * Otherwise it pauses when playing, resumes when ready, and rebuilds the item in any other
     * case.
     */
    open fun onButtonClick() {
        Logger.debug("onButtonActionClicked")
        val controller = requireNotNull(getController())
        val asset = currentItem?.url ?: ""
        val id = audioId
        // An ended item restarts from 0; otherwise playback resumes from the last position in the
        // UI state.
        val start = if (uiState.value.playingState == PlayingState.Ended) 0L
        else uiState.value.currentPosition

        val playingState = uiState.value.playingState
        if (playingState is PlayingState.Playing) {
            audioEventHandler.onAudioPause()
        } else {
            audioEventHandler.onAudioPlay()
        }

        val isSameAudio = isSameAudio(controller, id)
        if (isSameAudio) {
            reportPlayState()
            playAudioFromStart(id, asset, controller, start)
        } else {
            when {
                controller.isPlaying -> {
                    reportProgress()
                    controller.pause()
                }

                controller.isPlaying.not() && controller.playbackState == Player.STATE_READY -> {
                    reportPlayState()
                    controller.play()
                }

                else -> {
                    reportPlayState()
                    playAudioFromStart(id, asset, controller, start)
                }
            }
        }
    }

    open fun play() {
        val controller = getController() ?: return
        controller.play()
    }

    open fun stop() {
        val controller = getController() ?: return
        controller.stop()
    }

    /**
     * Pauses when the sticky player is unavailable or the item is explicitly not persisted. A null
     * item counts as neither, so only the first condition applies then.
     */
    open fun pauseIfNeeded() {
        viewModelScope.launch {
            if (!audioViewModelDelegate.isAvailable() || currentItem?.persisted == false) {
                getController()?.pause()
            }
        }
    }

    /**
     * Clamps the target at 0. For example, a position of 7000 ms gives max(-3000, 0) = 0, which
     * becomes 0 percent.
     */
    open fun rewind() {
        val secondsBack = 10 * 1000
        viewModelScope.launch {
            mutex.withLock {
                val controller = requireNotNull(getController())

                val backPosition =
                    max(controller.currentPosition - secondsBack, 0)

                val percent = backPosition * 100f / controller.duration

                // seekTo launches its own coroutine, which waits for this mutex, so the seek runs
                // only after rewind releases it.
                seekTo(percent)
            }
        }
    }

    open fun fastForward() {
        val secondsForward = 10 * 1000
        viewModelScope.launch {
            mutex.withLock {
                val controller = requireNotNull(getController())

                // Clamps the target at the duration. For example, 115000 ms plus 10000 ms against
                // 120000 ms gives 120000 ms, which is 100 percent.
                val updatePosition =
                    min(controller.currentPosition + secondsForward, controller.duration)

                seekTo(updatePosition * 100f / controller.duration)
            }
        }
    }

    /**
     * Turns a percent into milliseconds, using the controller's duration while Playing and the
     * stored duration otherwise. For example, 50 percent of 200000 ms gives 100000 ms.
     */
    open fun seekTo(percent: Float) {
        viewModelScope.launch {
            mutex.withLock {
                val controller = requireNotNull(getController())

                val playingState = uiStateFlow.value.playingState
                val duration = if (playingState is PlayingState.Playing) {
                    controller.duration
                } else {
                    uiStateFlow.value.duration
                }

                val updatePosition = duration * percent / 100

                val isSameAudio = isSameAudio(controller, audioId)

                // The controller seeks only when it holds this item and the UI is not in Error,
                // but the UI position and progress are updated in every case.
                if (!isSameAudio && playingState !is PlayingState.Error) {
                    controller.seekTo(updatePosition.toLong())
                }

                updatePosition(updatePosition.toLong())
                updateProgress(percent)
            }
        }
    }

    /**
     * Saves the position of a persisted item before detaching, then releases the controller future
     * and cancels viewModelScope.
     */
    override fun onCleared() {
        super.onCleared()
        currentItem?.let { persisted ->
            buildSavedPosition(persisted)?.let(audioRepository::save)
        }
        getController()?.removeListener(this)
        MediaController.releaseFuture(controllerFuture)
        viewModelScope.cancel()
    }

    /**
     * Reports the stop with the progress percent truncated to an Int.
     */
    private fun reportProgress() {
        audioEventHandler.onAudioStopped(currentItem?.url ?: "", uiState.value.progress.toInt(), location)
    }

    /**
     * Marks the start as a resume when the UI was Paused.
     */
    private fun reportPlayState() {
        audioEventHandler.onAudioStarted(
            postUid = currentItem?.uid,
            audioUrl = currentItem?.url ?: "",
            isResume = uiState.value.playingState is PlayingState.Paused,
            playingLocation = location,
        )
    }

    /**
     * Builds metadata and a media item for the current item, resets the controller onto it and
     * starts playback. A non-zero start waits for seek support before seeking.
     */
    private fun playAudioFromStart(
        id: String,
        asset: String,
        controller: MediaController,
        start: Long,
    ) {
        val title = currentItem?.title?.text
        val description = currentItem?.album?.text
        val visualUri = currentItem?.visualUrl?.let(Uri::parse)
        // The media type value and the fallback icon both depend only on whether the item is
        // persisted.
        val type = when (currentItem?.persisted) {
            true -> 16
            else -> 1
        }
        val icon = when (currentItem?.persisted) {
            true -> ArtworkIcons.persistedAudio
            else -> ArtworkIcons.defaultAudio
        }
        val metadataBuilder = MediaMetadata.Builder()
            .setTitle(title)
            .setDescription(description)
            .setIsPlayable(true)

        viewModelScope.launch {
            // The item is built inside a coroutine because artwork preparation suspends on a
            // network check.
            val mediaItem = MediaItem.Builder()
                .setMediaId(buildTitle(id))
                .setUri(Uri.parse(asset))
                .setMediaMetadata(
                    prepareArtwork(
                        metadata = metadataBuilder,
                        artworkUri = visualUri,
                        iconType = icon,
                    )
                        .setMediaType(type)
                        .build(),
                )
                .build()

            // Stopping first clears any previous item before the new one is set and prepared.
            controller.stop()
            controller.setMediaItem(mediaItem)
            controller.playWhenReady = true
            controller.prepare()

            // Seek support appears only once the new item is prepared, so seeking to a non-zero
            // start polls every 10 ms until that command becomes available.
            when (start) {
                0L -> controller.play()
                else -> {
                    // wait until seeking is available, then seek to start
                    while (controller.isCommandAvailable(Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM).not()) {
                        delay(10)
                    }
                    controller.seekTo(start)
                    controller.play()
                }
            }
        }
    }

    /**
     * This prefix is why isSameAudio matches ids with contains rather than equality.
     */
    private fun buildTitle(id: String) = "AudioPlayer_$id"

    /**
     * Like updateProgress, this write is asynchronous, mutex-guarded and retried until
     * compareAndSet succeeds.
     */
    private fun updatePosition(it: Long) {
        viewModelScope.launch {
            mutex.withLock {
                var success: Boolean
                do {
                    val currentState = uiStateFlow.value
                    val newState = currentState.copy(currentPosition = it)
                    success = uiStateFlow.compareAndSet(currentState, newState)
                } while (success.not())
            }
        }
    }

    /**
     * Once the UI shows Ended, only a playing controller may change the state. This keeps late
     * callbacks from turning Ended into Paused or Error.
     */
    private fun updatePlayingState(it: PlayingState) {
        val currentState = uiStateFlow.value
        val controller = requireNotNull(getController())
        if (
            currentState.playingState != PlayingState.Ended
            || controller.isPlaying
        ) {
            uiStateFlow.value = audioStateMapper.withPlayingState(it, currentState)
        }
    }

    /**
     * Returns null for items that are not persisted. A position within 10 s of the duration, or an
     * Ended state, is saved as done with position 0. For example, 595000 ms of 600000 ms is saved
     * as position 0 and done.
     */
    private fun buildSavedPosition(persisted: AudioObjectModel): AudioEntity? {
        if (persisted.persisted.not()) return null

        val duration = uiStateFlow.value.duration
        val position = uiStateFlow.value.currentPosition
        val isDone = duration.isWithin10Sec(position) ||
                uiStateFlow.value.playingState is PlayingState.Ended

        return AudioEntity(
            persisted.uid,
            if (isDone.not()) position.toInt() else 0,
            persisted.url,
            isDone,
        )
    }

    /**
     * Awaits the URL check, then uses the remote artwork URI if it answered 200. Otherwise it
     * renders the drawable to a bitmap and embeds it as JPEG front-cover data at quality 100.
     */
    private suspend fun prepareArtwork(
        metadata: MediaMetadata.Builder,
        artworkUri: Uri?,
        @DrawableRes iconType: Int,
    ): MediaMetadata.Builder {
        // Suspends until the availability check finishes.
        run {
            val isAvailable =
                checkUrlAvailable(
                    uri = artworkUri,
                )
            try {
                if (isAvailable && artworkUri != null) {
                    metadata.setArtworkUri(artworkUri)
                } else {
                    val artwork = ResourcesCompat.getDrawable(
                        application.resources,
                        iconType,
                        null,
                    )
                    val bitmap = artwork?.toBitmap()

                    if (bitmap != null) {

                        ByteArrayOutputStream().use {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)

                            metadata.setArtworkData(
                                it.toByteArray().copyOf(),
                                MediaMetadata.PICTURE_TYPE_FRONT_COVER,
                            )
                        }
                        // The bitmap is no longer needed once its bytes have been copied into the
                        // metadata.
                        bitmap.recycle()
                    }
                }
            } catch (err: Throwable) {
                // artwork is optional; failures are only logged
                Logger.error(err)
            }
        }
        return metadata
    }

    /**
     * An immutable snapshot published through uiState; every change replaces the whole value.
     */
    data class UiState(
        val playingState: PlayingState,
        val progress: Float,
        val currentPosition: Long,
        val duration: Long,
    ) {
        /**
         * Both values are in milliseconds, so remainingSeconds converts from milliseconds. For
         * example, 125000 − 5000 gives 120 seconds.
         */
        val remainingTime: Long get() = duration - currentPosition
        val remainingSeconds: Int
            get() = remainingTime.toDuration(DurationUnit.MILLISECONDS).toInt(DurationUnit.SECONDS)

        override fun toString(): String {
            return "UiState(" +
                    "playingState=$playingState, " +
                    "progress=$progress, " +
                    "currentTimePosition=$currentPosition, " +
                    "duration=$duration)"
        }

        companion object {
            /**
             * The starting state before an item and a controller are both available; it shows
             * Error rather than Paused.
             */
            val default: UiState = UiState(
                playingState = PlayingState.Error,
                progress = 0f,
                currentPosition = 0L,
                duration = 0L,
            )
        }
    }

    /**
     * Singleton cases, so both == and is comparisons used throughout the class select the same
     * state.
     */
    sealed interface PlayingState {
        object Playing : PlayingState
        object Paused : PlayingState
        object Error : PlayingState
        object Ended : PlayingState
    }
}
