package app.feed.post

import ad.feed.VideoController
import ad.feed.VideoPrefetcher
import androidx.lifecycle.viewModelScope
import app.analytics2.FeedItemSeenData
import app.article.Article
import app.audio.model.PodcastAudioViewModel
import app.analytics2.ContentSource
import app.feed.navigation.PostActionDelegate
import app.feed.navigation.PostPreviewDelegate
import app.feed.player.FeedAction
import app.feed.player.FeedAction.Companion.toBookmarkAction
import app.feed.player.FeedAction.Companion.toOpenCardAction
import app.feed.player.FeedAction.Companion.toPostLight
import app.feed.player.FeedAction.Companion.toShareAction
import app.analytics2.FeedItemSeenData.Companion.create
import app.article.Block
import app.feed.postui.FeedItemUiData
import app.feed.postui.PostUiData
import app.bookmarks.BookmarkDelegate
import viewmodel.BasePostViewModel
import feed.mapping.FeedItemMapper
import garvonia.GarvoniaDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import logging.Logger
import app.bookmark.BookmarkState
import garvonia.GarvoniaState

/**
 * ViewModel responsible for handling the state and behavior of a feed item post.
 *
 * This ViewModel manages:
 * - Bookmark functionality
 * - Garvonia state
 * - Video playback and preview functionality
 * - UI state management and mapping
 *
 * @property bookmarkDelegate Handles bookmark-related operations
 * @property garvoniaDelegate Manages Garvonia state and interactions
 * @property postPreviewDelegate Handles post preview operations
 * @property postActionDelegate Manages post-related actions
 * @property videoController Controls video playback and preview features
 * @property uiDataMapper Maps feed item data to UI-ready format
 */
class FeedPostViewModel(
    private val bookmarkDelegate: BookmarkDelegate,
    private val garvoniaDelegate: GarvoniaDelegate,
    postPreviewDelegate: PostPreviewDelegate,
    postActionDelegate: PostActionDelegate,
    private val videoController: VideoPrefetcher,
    uiDataMapper: FeedItemMapper,
    private val podcastDelegate: PodcastAudioViewModel,
) : BasePostViewModel<Article>(
    postActionDelegate,
    postPreviewDelegate, uiDataMapper
),
    BookmarkDelegate by bookmarkDelegate,
    GarvoniaDelegate by garvoniaDelegate,
    VideoController by videoController {
    // Private state flow for internal UI state management
    private val mutableState: MutableStateFlow<State> =
        MutableStateFlow(createInitialState())

    /**
     * Public state flow exposing the UI state.
     */
    val state: StateFlow<State> = mutableState.asStateFlow().stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = createInitialState()
    )


    /**
     * Resets the Garvonia, bookmark and player state.
     */
    override fun initialize() {
        // Delegate state is cleared before the base initialization runs.
        resetGarvonia()
        stop()
        releasePlayer()
        super.initialize()
    }

    /**
     * Binds a feed item model to the ViewModel and sets up state observers.
     *
     * @param model The feed item data to bind
     */
    override fun bindModel(
        model: Article,
        z: Boolean,
        s: String?
    ) {
        super.bindModel(model,z,s)
        // Audio is set only when the article has a paywall value. Previous audio is not cleared
        // here otherwise.
        model.paywall?.let { podcastDelegate.setAudio(it, ContentSource.FEED) }
        // Bookmark callbacks only take effect once updatePostState has replaced the initial state
        // (see applyBookmarkState).
        observeBookmark(uid = model.uid) { bookmarkState ->
            applyBookmarkState(
                model,
                bookmarkState
            )
        }
        start(uid = model.uid, publishedDate = model.published) { garvoniaState ->
            applyGluchState(model,z, garvoniaState)
        }
    }

    /**
     * Applies bookmark state changes to the UI state.
     *
     * @param data The current feed item data
     * @param bookmarkState The new bookmark state
     */
    private fun applyBookmarkState(
        data: Article,
        bookmarkState: BookmarkState
    ) {
        // Drops the change while the state equals a freshly built initial State, as it does before
        // updatePostState. The comparison uses data-class equality on every field.
        if (mutableState.value != createInitialState()) {
            mutableState.value = mutableState.value.copy(
                postClickableBookmark = data.toBookmarkAction(bookmarkState)
            )
        }
    }

    /**
     * Applies Garvonia state changes to the UI state.
     *
     * @param article The current feed item data
     * @param garvoniaState The new Garvonia state
     */
    private fun applyGluchState(
        article: Article,
        z : Boolean,
        garvoniaState: GarvoniaState
    ) {
        // Unlike bookmarks, there is no initial-state guard here. Only uiData is replaced and the
        // other fields are kept.
        mutableState.value = mutableState.value.copy(
            uiData = uiDataMapper.createItem(article, z,garvoniaState)
        )
    }

    /**
     * Updates the post-specific UI state with new data.
     *
     * @param model The current feed item data
     * @param postLights List of post-related lights/indicators
     */
    override fun updatePostState(
        model: Article,
        postLights: List<Block>,
        z: Boolean,
        s: String?
    ) {
        // Replaces the whole state. The bookmark action starts as BookmarkStateOn with club
        // bookmarks disabled, and Garvonia starts as None, until delegate callbacks update them.
        // triggerVisibilityPercentage falls back to its default of 90.
        mutableState.value = State(
            postOpenCard = model.toOpenCardAction(postLights.filterIsInstance<Article>().map { it.toPostLight() }),
            postClickableBookmark = model.toBookmarkAction(
                BookmarkState.BookmarkStateOn(false)
            ),
            postClickableShare = model.toShareAction(),
            feedItemSeenData = model.create(feedDataBinding.feedType, s),
            uiData = uiDataMapper.createItem(model, z,GarvoniaState.None)
        )
    }

    /**
     * Creates and returns the initial UI state for the feed item.
     *
     * @return The initial State
     */
    private fun createInitialState(): State = State(
        postOpenCard = null,
        postClickableBookmark = null,
        postClickableShare = null,
        feedItemSeenData = null,
        uiData = FeedItemUiData.InitialUiData()
    )

    /**
     * Represents the complete UI state for a feed item post.
     *
     * @property postOpenCard Action for opening the post card
     * @property postClickableBookmark Bookmark action if available
     * @property postClickableShare Share action if available
     * @property feedItemSeenData Data for tracking when the item is seen
     * @property uiData The current UI data for the feed item
     * @property triggerVisibilityPercentage Visibility percentage passed along when reporting visibility
     */
    data class State(
        val postOpenCard: FeedAction.OpenCard?,
        val postClickableBookmark: FeedAction.Bookmark?,
        val postClickableShare: FeedAction.Share?,
        val feedItemSeenData: FeedItemSeenData?,
        val uiData: FeedItemUiData,
        val triggerVisibilityPercentage: Float = 90f
    )


    val podcastPlaybackState = podcastDelegate.playbackState2
    val podcastPlaybackProgress = podcastDelegate.uiState

    fun resetPodcast()  = podcastDelegate.onButtonClick()

    /**
     * Reports the visibility percentage of the feed item.
     *
     * @param percentage The percentage of the item that is visible
     */
    fun reportVisibility(percentage: Float) {
        // Only PostUiData carries a garvoniaState. Any other uiData skips the Garvonia visibility
        // update.
        val uiData = mutableState.value.uiData as? PostUiData

            uiData?.let { garvoniaUiData ->
                onProgressStateChanged(
                    percentage,
                    garvoniaUiData.garvoniaState
                )
            }

        // Read from state, which follows mutableState through a collector in viewModelScope rather
        // than reading mutableState directly.
        val feedItemSeenData = state.value.feedItemSeenData
        if (feedItemSeenData != null) {
            // Visibility is sent only after updatePostState has set feedItemSeenData. It passes
            // the state's trigger percentage, 90 by default.
            onItemViewed(
                viewModelScope.coroutineContext,
                percentage,
                feedItemSeenData,
                state.value.triggerVisibilityPercentage
            )
        } else {
            Logger.log("FeedItemSeenData is null")
        }
    }

    /**
     * Releases the video players.
     * Called when the ViewModel is being destroyed.
     */
    fun release() {
        // onCleared calls this as well, so an earlier explicit call leads to a second releaseAll.
        videoController.releasePlayer()
    }

    override fun onCleared() {
        // Players are released before the base cleanup runs.
        release()
        super.onCleared()
    }
}
