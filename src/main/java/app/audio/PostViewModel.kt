/*
 * Drives one post row on top of the audio player view model: it turns the player's UI state into a
 * simpler playback state and builds a State that holds the display module and its feed actions.
 * bind resets the State for a new post, hands any paywall audio to the player, then subscribes to
 * bookmark and garvonia results, and each result rebuilds the whole State through createState.
 * Items passed to setItems are read again on every rebuild. Post action, bookmark and garvonia
 * calls that are not overridden go to the injected delegates.
 */
package app.audio

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.analytics2.CardItemState
import app.audio.model.AudioTracker
import app.audio.model.AudioPlaybackStateFactory
import app.audio.model.AudioPlayerViewModel
import app.audio.model.AudioPlayerViewModel.PlayingState
import app.audio.model.AudioPlayerViewModel.UiState as PlayingUiState
import app.audio.model.AudioTimeFormatter
import app.audio.model.AudioViewModelDelegate
import app.audio.model.PlaybackState
import app.analytics2.ContentSource
import app.feed.navigation.PostActionDelegate
import app.feed.player.FeedAction
import app.post.PostModuleModel
import app.textobject.filterNonBlank
import audio.AudioRepository
import app.bookmarks.BookmarkDelegate
import settings.FeatureFlags
import feed.presenter.PostPresenter
import garvonia.GarvoniaDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import media.MediaControllerBuilderHelper
import date.DateMetadataAssembler
import app.module.ModuleModel
import modules.ModuleViewModel
import app.bookmark.BookmarkStatus
import app.layout.LayoutType
import app.bookmark.BookmarkState
import garvonia.GarvoniaState
import ui.systembars.DurationUtil

class PostViewModel(
    application: Application,
    mediaPositionDelegate: AudioTimeFormatter,
    mediaControllerBuilderHelper: MediaControllerBuilderHelper,
    audioEventHandler: AudioTracker,
    audioViewModelDelegate: AudioViewModelDelegate,
    audioRepository: AudioRepository,
    audioStateMapper: AudioPlaybackStateFactory,
    private val postActionDelegate: PostActionDelegate,
    private val bookmarkDelegate: BookmarkDelegate,
    private val garvoniaDelegate: GarvoniaDelegate,
    private val dateMetadataAssembler: DateMetadataAssembler,
    private val durationUtil: DurationUtil
) : AudioPlayerViewModel(application, mediaPositionDelegate, mediaControllerBuilderHelper, audioEventHandler, audioViewModelDelegate, audioRepository, audioStateMapper), ModuleViewModel, AudioPageView, PostActionDelegate by postActionDelegate, BookmarkDelegate by bookmarkDelegate, GarvoniaDelegate by garvoniaDelegate {
    /**
     * Holds the single current State, which each rebuild replaces as a whole; it stays at
     * State.default until the first bind.
     */
    private val mutableState = MutableStateFlow(State.default)

    val state: StateFlow<State> = mutableState.asStateFlow()

    /**
     * Stays Initial until the player's UI state first emits.
     */
    private val playbackStateFlow = MutableStateFlow<PlaybackState>(PlaybackState.Initial)
    val playbackState: StateFlow<PlaybackState>
        get() = playbackStateFlow

    /**
     * Feed card states. While null, the State has no open-card action and the post position is -1.
     */
    private var items: List<CardItemState>? = null

    init {
        launch {
            // Playing and Paused both map to Playing. Error maps to Restart when the position read
            // from uiState's current value is above 0 (for example 15000 gives Restart) and to
            // Idle at 0. Ended maps to Completed. collectLatest drops an unfinished mapping when a
            // newer state arrives.
            uiState.collectLatest { newUiState: PlayingUiState ->
                playbackStateFlow.value = when (newUiState.playingState) {
                    is PlayingState.Playing,
                    is PlayingState.Paused -> PlaybackState.Playing
                    is PlayingState.Error -> if (uiState.value.currentPosition > 0L) PlaybackState.Restart else PlaybackState.Idle
                    is PlayingState.Ended -> PlaybackState.Completed
                }
            }
        }
    }

    /**
     * Only stores the list, so it shows up in the State at the next bind or callback rebuild.
     */
    override fun setItems(list: List<CardItemState>?) {
        this.items = list
    }

    /**
     * A model that is not a PostModuleModel fails the cast and throws.
     */
    override fun bind(model: ModuleModel) {
        bindModel(model as PostModuleModel)
    }

    fun bindModel(model: PostModuleModel) {
        // Called before anything from the new post is applied.
        pauseIfNeeded()

        // Starts from an unknown bookmark and the default garvonia state, so nothing from a
        // previously bound post carries over. The two async callbacks below fill these in.
        mutableState.value = createState(model, items, null, GarvoniaState.Default)

        // The paywall is the audio source; when it is null, setAudio is skipped for this post.
        val audio = model.post.paywall

        audio?.let {
            // The Podcast layout is tagged SERIE and every other layout EPISODE.
            super.setAudio(it, if (model.layout == LayoutType.Podcast) ContentSource.SERIE else ContentSource.EPISODE)
        }

        // Each callback rebuilds the whole state and keeps the other half from the current state,
        // so bookmark and garvonia results may arrive in either order.
        observeBookmark(model.post.uid) { bookmarkState ->
            onBookmarkStateChanged(model, bookmarkState)
        }

        // Unlike the bookmark result, the garvonia result is applied at once, inside the callback.
        start(model.post.uid, model.post.published) { garvoniaState ->
            onGarvoniaStateChanged(model, garvoniaState)
        }
    }

    /**
     * Only BookmarkStateOn gives Bookmarked, with the post uid as the bookmark and isBookmarked as
     * isSaved. Every other state gives NotBookmarked.
     */
    private fun mapBookmarkState(bookmarkState: BookmarkState, uid: String): BookmarkStatus =
        when (bookmarkState) {
            is BookmarkState.BookmarkStateOn -> BookmarkStatus.Bookmarked(bookmark = uid, isSaved = bookmarkState.isBookmarked)
            else -> BookmarkStatus.NotBookmarked
        }

    /**
     * Builds a full State from the model, items and the two async results; the dark theme flag is
     * read again on each call.
     */
    private fun createState(
        model: PostModuleModel,
        items: List<CardItemState>?,
        bookmarkState: BookmarkState?,
        garvoniaState: GarvoniaState
    ): State {
        val post = model.post
        val key = post.kind
        val title = post.title.filterNonBlank()
        val subTitle = post.supTitle.filterNonBlank()
        val enumeratedOffset =
            model.enumeratedOffset?.filterNonBlank()
        // Tag section data is built only for the Standard layout and is null for all others.
        val tagSectionData =
            if (model.layout == LayoutType.Standard) PostPresenter.tagSectionData(
                post
            ) else null
        // A null bookmark state is treated as Off, so the module shows NotBookmarked until a
        // result arrives. The reading duration is null when rank2 is null.
        val postModule = PostModule(
            key = key,
            layout = model.layout,
            style = model.style,
            darkStyle = model.darkStyle,
            post = post,
            title = title,
            subTitle = subTitle,
            enumeratedOffset = enumeratedOffset,
            tagSectionData = tagSectionData,
            visual = post.visual,
            bookmarkStatus = mapBookmarkState(bookmarkState ?: BookmarkState.BookmarkStateOff, post.uid),
            footerMetadata = dateMetadataAssembler.assemble(
                post.published,
                post.modified,
                model.layout,
                post.rank2,
                garvoniaState
            ),
            readingDuration = post.rank2?.let { durationUtil.formatDuration(it) },
            navigationHeader = model.header,
            openMethod = model.openMethod,
            parentId = model.parentId
        )

        // Gives the index of the first card whose id equals the post uid, for example 1 for ids
        // [a, b, c] and uid b; gives -1 when there is no match or items is null.
        val postItemPosition = items?.indexOfFirst {
            it.id == post.uid
        } ?: -1

        // The open-card action exists only when items is non-null. The bookmark action exists only
        // when a bookmark state is passed in. A null bookmark state is stored as Off, so later
        // rebuilds never pass null.
        return State(
            module = postModule,
            postOpenCard = if (items != null) model.toPostLightsModel(
                items,
                postItemPosition
            ) else null,
            postClickableBookmark = bookmarkState?.let {
                model.toBookmarkModel(it)
            },
            postClickableShare = model.toStatsModel(),
            isSystemInDarkTheme = FeatureFlags.isSystemInDarkTheme(),
            bookmarkState = bookmarkState ?: BookmarkState.BookmarkStateOff,
            garvoniaState = garvoniaState
        )
    }

    private fun onBookmarkStateChanged(
        model: PostModuleModel,
        bookmarkState: BookmarkState
    ) {
        // Applied in a later coroutine rather than immediately, unlike the garvonia update, and the
        // garvonia state is read at that later time.
        viewModelScope.launch {
            mutableState.value =
                createState(model, items, bookmarkState, mutableState.value.garvoniaState)
        }
    }

    private fun onGarvoniaStateChanged(
        model: PostModuleModel,
        garvoniaState: GarvoniaState
    ) {
        // The stored bookmark state is never null, so after this rebuild the bookmark action is
        // present even if no bookmark result has come in yet.
        mutableState.value =
            createState(model, items, mutableState.value.bookmarkState, garvoniaState)
    }

    data class State(
        val module: PostModule,
        val postOpenCard: FeedAction.SeparatedFromFeed?,
        val postClickableBookmark: FeedAction.Bookmark?,
        val postClickableShare: FeedAction.Share?,
        val isSystemInDarkTheme: Boolean,
        val bookmarkState: BookmarkState,
        val garvoniaState: GarvoniaState
    ) {
        companion object {
            /**
             * The placeholder state exposed before the first bind: an empty module, no actions,
             * bookmark Off and garvonia Default.
             */
            val default = State(
                module = PostModule.default,
                postOpenCard = null,
                postClickableBookmark = null,
                postClickableShare = null,
                isSystemInDarkTheme = false,
                bookmarkState = BookmarkState.BookmarkStateOff,
                garvoniaState = GarvoniaState.Default
            )
        }
    }

    fun updateGarvoniaProgress(scrollPosition: Float) {
        // Passes the garvonia state currently held, so progress builds on the latest loaded state.
        onProgressStateChanged(scrollPosition, mutableState.value.garvoniaState)
    }
}
