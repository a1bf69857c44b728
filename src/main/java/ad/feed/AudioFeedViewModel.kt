/*
 * A feed view model for audio posts that builds on the podcast audio view model and also acts as a
 * VideoController by passing every player call to a VideoPrefetcher. It keeps a State snapshot of
 * the post, sharing, visibility, bookmark and podcast fields, and createState fills in its
 * starting values. The init block starts a collector on the main thread that applies throttleFirst
 * over a 600 window to eventFlow, drops repeated values, and hands each remaining value to
 * handleState. When the view model is cleared, it releases every player before the parent class
 * tears down.
 */
package ad.feed

import android.app.Application
import androidx.media3.exoplayer.ExoPlayer
import app.analytics2.ScreenSection
import app.android.throttleFirst
import app.article.BookmarkModel
import app.audio.model.AudioTracker
import app.audio.model.AudioPlaybackStateFactory
import app.audio.model.AudioTimeFormatter
import app.audio.model.AudioViewModelDelegate
import app.audio.model.PlaybackState
import app.audio.model.PodcastAudioViewModel
import app.feed.mapping2.PostItemAssembler
import app.feed.player.Post
import app.feed.player.PlayerPostVisibility
import app.feed.seen.FeedVisibilityConfiguration
import app.feed.seen.defaultVisibilityCheckConfig
import app.feed.viewmodel.FeedEventListener
import audio.AudioRepository
import bookmark.sync.LorsaNixManager
import dispatchers.DispatcherWrapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import media.MediaControllerBuilderHelper
import jalvero.tordeno.base.AppEventBus
import app.sharing.SharingModel
import sharing.SharingModelFactory
import ui.systembars.launchOnMain

class AudioFeedViewModel(
    dispatcher: CoroutineDispatcher,
    private val feedItemModelMapper: PostItemAssembler,
    private val videoController: VideoPrefetcher,
    private val navigationDirector: AppEventBus,
    private val bookmarkRepository: LorsaNixManager,
    application: Application,
    mediaPositionDelegate: AudioTimeFormatter,
    mediaControllerBuilderHelper: MediaControllerBuilderHelper,
    audioEventHandler: AudioTracker,
    audioViewModelDelegate: AudioViewModelDelegate,
    audioRepository: AudioRepository,
    audioStateMapper: AudioPlaybackStateFactory
) : PodcastAudioViewModel(
    application,
    mediaPositionDelegate,
    mediaControllerBuilderHelper,
    audioEventHandler,
    audioViewModelDelegate,
    audioRepository,
    audioStateMapper
),
    VideoController,
    FeedEventListener {
    /**
     * Inside property initializers the constructor parameter shadows this property, so the scope
     * below is built from the raw CoroutineDispatcher, not from this wrapper.
     */
    private val dispatcher: DispatcherWrapper = DispatcherWrapper(dispatcher)
    private val _state: MutableStateFlow<State> = MutableStateFlow(State.createState())

    private val state: StateFlow<State> = _state.asStateFlow()
    /**
     * This uses ad.feed.PlaybackState, which is a different type from the
     * app.audio.model.PlaybackState stored in State.podcastState, so the fully qualified name is
     * required. With no replay, a value emitted before collection begins is lost.
     */
    private val eventFlow = MutableSharedFlow<ad.feed.PlaybackState>()
    private val scope: CoroutineScope = CoroutineScope(dispatcher)

    init {
        launchOnMain {
            // distinctUntilChanged comes after the throttle, so only values that pass the throttle
            // are compared. For example, A, A, B arriving through the throttle reach handleState
            // as A, B.
            throttleFirst(eventFlow, 600)
                .distinctUntilChanged()
                .collect { handleState(it) }
        }
    }

    private suspend fun handleState(playbackState: ad.feed.PlaybackState) {
    }

    /**
     * This is an extension on the empty companion, so it can be called as State.createState(). The
     * starting state has an empty feed post, no bookmark, an Idle podcast state, no audio and the
     * news feed section.
     */
    private fun State.Companion.createState(): State =
        State(
            postInformation = Post.FeedPost.empty(),
            shareInformation = SharingModelFactory.create(),
            isFeedForeground = false,
            feedItemPosition = -1,
            feedType = ScreenSection.NEWS_FEED,
            kind = "audioPost",
            blockName = "",
            configuration = FeedVisibilityConfiguration(defaultVisibilityCheckConfig, PlayerPostVisibility.defaultConfig),
            bookmarkInformation = null,
            isSystemInDarkTheme = false,
            podcastState = PlaybackState.Idle,
            isAudioPresent = false
        )

    data class State(
        val postInformation: Post.FeedPost,
        val shareInformation: SharingModel,
        val isFeedForeground: Boolean,
        val feedItemPosition: Int,
        val feedType: ScreenSection,
        val kind: String,
        val blockName: String,
        val configuration: FeedVisibilityConfiguration,
        val bookmarkInformation: BookmarkModel?,
        val isSystemInDarkTheme: Boolean,
        val podcastState: PlaybackState,
        val isAudioPresent: Boolean
    ) {
        // It is empty and exists only as the receiver for createState.
        companion object
    }

    /**
     * This and each override below hand the call straight to videoController. Both state getters
     * return its flows unchanged.
     */
    override fun getCurrentState(): StateFlow<ad.feed.PlaybackState> = videoController.getCurrentState()

    override fun showError(url: String) = videoController.showError(url)

    override fun showMessage(url: String) = videoController.showMessage(url)

    /**
     * The single-URL interface call release frees all of the controller's players through
     * releaseAll.
     */
    override fun release() = videoController.releaseAll()

    override fun createPlayer(url: String): ExoPlayer = videoController.createPlayer(url)

    override fun getPlayer(url: String): ExoPlayer = videoController.getPlayer(url)

    override fun stopPlayback() = videoController.stopPlayback()

    override fun getPlaybackState(): StateFlow<ad.feed.PlaybackState> = videoController.getPlaybackState()

    override fun setPadding(
        paddingLeft: Int,
        paddingTop: Int,
        paddingRight: Int,
        paddingBottom: Int
    ) = videoController.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

    override fun onFeedItemSeen(feedType: ScreenSection) {
    }

    override fun onCleared() {
        // Players are released before super.onCleared runs the parent's cleanup.
        release()
        super.onCleared()
    }

    companion object
}
