/*
 * Holds the state of one signature feed post and reports when it is seen. The state starts from
 * State.initial() in a private MutableStateFlow, and only its read-only view, stateFlow, is
 * exposed. Playback events pass through a shared flow that is collected on the main thread, inside
 * a scope built from the injected dispatcher. onCleared releases the video controller and then
 * cancels that scope.
 */
package ad.feed

import androidx.lifecycle.ViewModel
import app.analytics2.FeedItemSeenData
import app.analytics2.ScreenSection
import app.article.BookmarkModel
import app.dispatch.DispatcherContext
import app.feed.mapping2.PostItemAssembler
import app.feed.player.Post
import app.feed.player.PlayerPostVisibility
import app.feed.seen.FeedVisibilityConfiguration
import app.feed.seen.defaultVisibilityCheckConfig
import app.feed.viewmodel.FeedEventListener
import app.feed2.FeedCache
import app.android.throttleFirst
import app.sharing.SharingModel
import app.share.SharingModelFactory
import bookmark.sync.LorsaNixManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.context.TordenoContextProvider

/**
 * CoroutineScope(dispatcher) gets its own Job rather than viewModelScope, so that Job has to be
 * cancelled explicitly in onCleared.
 */
class SignaturePostViewModel(
    dispatcher: CoroutineDispatcher,
    private val feedItemModelMapper: PostItemAssembler,
    private val navigationDirector: AppEventBus,
    private val bookmarkRepository: LorsaNixManager,
    private val postStatusService: FeedCache,
    private val contextProvider: TordenoContextProvider,
    private val videoController: VideoPrefetcher,
) : ViewModel(), FeedEventListener, CoroutineScope by CoroutineScope(dispatcher), VideoController by videoController {

    private val dispatcherContext = DispatcherContext(dispatcher)

    private val state = MutableStateFlow(State.initial())
    val stateFlow: StateFlow<State> = state.asStateFlow()

    /**
     * Values emitted while no collector is subscribed are dropped, since this flow has no replay.
     */
    private val eventFlow = MutableSharedFlow<PlaybackState>()

    private suspend fun handleEvent(event: PlaybackState) {
        TODO()
    }

    init {
        // The coroutine stays under this scope's Job even on Dispatchers.Main, so cancel() ends
        // the collection.
        launch(Dispatchers.Main) {
            // Equal PlaybackState values that follow each other after throttling reach handleEvent
            // only once.
            eventFlow.throttleFirst(600L).distinctUntilChanged().collect { handleEvent(it) }
        }
    }

    /**
     * The State companion must exist because this extension is declared on State.Companion.
     */
    private fun State.Companion.initial() = State(
        displayInformation = Post.FeedPost.signaturePost,
        shareInformation = SharingModelFactory.create(),
        isFeedForeground = false,
        feedItemPosition = -1,
        kind = "signaturePost",
        blockName = "",
        configuration = FeedVisibilityConfiguration(
            defaultVisibilityCheckConfig,
            PlayerPostVisibility.defaultConfig
        ),
        bookmarkInformation = null,
        isSystemInDarkTheme = false
    )

    data class State(
        val displayInformation: Post.FeedPost,
        val shareInformation: SharingModel,
        val isFeedForeground: Boolean,
        val feedItemPosition: Int,
        val kind: String,
        val blockName: String,
        val configuration: FeedVisibilityConfiguration,
        val bookmarkInformation: BookmarkModel?,
        val isSystemInDarkTheme: Boolean
    ) {
        companion object
    }

    fun release() {
        videoController.release()
    }

    /**
     * Releasing the video controller comes before cancel(), and super.onCleared() runs last.
     */
    override fun onCleared() {
        release()
        cancel()
        super.onCleared()
    }

    override fun onFeedItemSeen(feedType: ScreenSection) {
        // The value is read at call time, so the event reflects whatever state is current when the
        // item is reported seen.
        navigationDirector.emitFeedItemSeen(stateFlow.value.run {
            // This State has no feedType field, so feedType is the method's argument, and the item
            // key comes from displayInformation.
            FeedItemSeenData(
                itemKey = displayInformation.key, feedType, blockName, kind, feedItemPosition
            )
        })
    }

    companion object
}
