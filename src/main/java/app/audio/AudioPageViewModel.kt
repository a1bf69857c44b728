/*
 * Backs an audio post page: a module model is mapped to view state and, when the post has paywall
 * content, handed to the base player to start audio. Clicks on the post, share and bookmark
 * elements go through a shared flow. That flow is throttled with throttleFirst(600) and conflated
 * before it is turned into navigation events. The base player's uiState is reduced to a simpler
 * PlaybackState. Bookmark status is written into state through optics lenses when refresh runs.
 * Post clicks navigate only after setItems has supplied a list containing the post.
 */
package app.audio

import android.app.Application
import app.analytics2.AnalyticsItem
import app.android.throttleFirst
import app.article.BookmarkModel
import app.audio.model.AudioTracker
import app.audio.model.AudioPlaybackStateFactory
import app.audio.model.AudioPlayerViewModel
import app.audio.model.AudioTimeFormatter
import app.audio.model.AudioViewModelDelegate
import app.audio.model.PlaybackState
import app.analytics2.ContentSource
import app.bookmark.BookmarkStatus
import app.layout.LayoutType
import app.content.isBookmarked
import app.content.visible
import app.links.LinkOrigin.IgnoredOrigin
import app.loading.PageLoader
import media.MediaControllerBuilderHelper
import app.module.ModuleListener
import app.module.ModuleModel
import app.post.PostModuleModel
import app.theme.isSystemInDarkTheme
import arrow.optics.optics
import audio.AudioRepository
import bookmark.sync.LorsaNixManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import jalvero.tordeno.base.AppEventBus
import ui.systembars.launchOnMain

class AudioPageViewModel(
  private val dispatcher: CoroutineDispatcher,
  application: Application,
  mediaPositionDelegate: AudioTimeFormatter,
  mediaControllerBuilderHelper: MediaControllerBuilderHelper,
  audioEventHandler: AudioTracker,
  audioViewModelDelegate: AudioViewModelDelegate,
  audioRepository: AudioRepository,
  audioStateMapper: AudioPlaybackStateFactory,
  private val navigationDirector: AppEventBus,
  private val bookmarkRepository: LorsaNixManager,
  private val postModuleMapper: PostModuleMapper,
) : AudioPlayerViewModel(
  application = application,
  mediaPositionDelegate = mediaPositionDelegate,
  mediaControllerBuilderHelper = mediaControllerBuilderHelper,
  audioEventHandler = audioEventHandler,
  audioViewModelDelegate = audioViewModelDelegate,
  audioRepository = audioRepository,
  audioStateMapper = audioStateMapper,
), ModuleListener, AudioPageView {

  /**
   * Null until setItems is called; while it is null, empty or lacks the post, a post click emits
   * nothing.
   */
  private var items: List<AnalyticsItem>? = null
  private val pageLoader = PageLoader(dispatcher = dispatcher)
  private val mutableState = MutableStateFlow(State.create())
  val state: StateFlow<State> = mutableState.asStateFlow()

  /**
   * Despite its name, this holds the playback status derived from uiState and is exposed read-only
   * as playbackState.
   */
  private val bookmarkState: MutableStateFlow<PlaybackState> = MutableStateFlow(value = PlaybackState.Initial)
  val playbackState: StateFlow<PlaybackState>
    get() = bookmarkState

  /**
   * With no replay and no buffer, a click emitted while nothing is collecting is dropped.
   */
  private val clickedElements = MutableSharedFlow<ClickAction>()

  init {
    launchOnMain { observeBookmarks() }

    launch {
      uiState.collectLatest {
        // Paused and Playing both map to Playing; an error at position 0 gives Idle, while an
        // error after playback began gives Restart.
        bookmarkState.value = when (it.playingState) {
          is PlayingState.Ended -> PlaybackState.Completed
          is PlayingState.Error -> if (uiState.value.currentPosition > 0) PlaybackState.Restart else PlaybackState.Idle
          is PlayingState.Paused,
          is PlayingState.Playing -> PlaybackState.Playing
        }
      }
    }
  }

  private suspend fun observeBookmarks() {
    // The first click in each throttle window is kept, and conflate drops clicks queued while a
    // handler is still running.
    clickedElements.throttleFirst(600)
      .conflate()
      .collect {
        onClickAction(it.clickedElement, it.uid)
      }
  }

  /**
   * The lens replaces only the bookmark status and keeps the rest of the state.
   */
  private suspend fun loadBookmark(postUid: String) {
    bookmarkRepository
      .observeExists(postUid)
      .map { exist -> BookmarkStatus.Visible(exist) }
      .collectLatest { bookmarkInfo ->
        mutableState.value = State.module.bookmarkStatus
          .set(state.value, bookmarkInfo)
      }
  }

  /**
   * Until the first model arrives, the state holds an empty module and a light theme.
   */
  private fun State.Companion.create() =
    State(module = PostModule.empty(), isSystemInDarkTheme = false)

  private fun onClickAction(
    clickedElement: ClickedElement,
    uid: String,
  ) {
    when (clickedElement) {
      ClickedElement.POST -> select { viewState ->
        val module = viewState.module
        val post = module.post
        // indexOfFirst yields -1 when the post is absent, so the check below is needed before the
        // index is passed on.
        val itemIndex = items?.indexOfFirst { item -> item.uid == post.uid() }
        if (!items.isNullOrEmpty() && itemIndex != null && itemIndex >= 0) {
          navigationDirector.emitOpenCards(
            items = checkNotNull(items),
            itemIndex = itemIndex,
            origin = IgnoredOrigin,
            openMethod = module.openMethod,
            header = module.navigationHeader
          )
        }
      }

      ClickedElement.SHARE -> share(uid)
      ClickedElement.BOOKMARK -> toggleBookmark()
    }
  }

  private fun share(uid: String) = select { viewState ->
    navigationDirector.emitShareClicked(uid = uid, sharing = viewState.module.post.sharing)
  }

  private fun toggleBookmark() = select { viewState ->
    val info = viewState.bookmarkInformation
    // This is null when the status is not the visible case, for example Unknown, and then no
    // bookmark event is emitted.
    val isBookmark = State.module.bookmarkStatus
      .visible
      .isBookmarked
      .getOrNull(state.value)

    if (info == null || isBookmark == null) return@select
    // A bookmarked post emits a removal by bookmark uid, and an unbookmarked one emits a click
    // with the full model.
    if (isBookmark) {
      navigationDirector.emitBookmarkRemoved(bookmarkUid = info.bookmarkUid)
    } else {
      navigationDirector.emitBookmarkClicked(bookmark = info)
    }
  }

  /**
   * Passes fn a snapshot of the current state; it does not read later updates.
   */
  private inline fun select(fn: (State) -> Unit) {
    fn(state.value)
  }

  private fun buildViewState(model: PostModuleModel, isSystemInDarkTheme: Boolean) =
    postModuleMapper.createModule(model, isSystemInDarkTheme)

  override fun getItems() = items

  override fun setItems(items: List<AnalyticsItem>?) {
    this.items = items
  }

  override fun onModelChanged(model: PostModuleModel) {
    CoroutineScope(dispatcher).launch {
      // The whole state is replaced by the mapper's result, so bookmark information and status
      // come only from that result.
      mutableState.value = buildViewState(model, isSystemInDarkTheme())
      model.post.paywall?.let { paywall ->
        super.setAudio(
          audio = paywall,
          resolver = if (model.layout == LayoutType.Podcast) ContentSource.SERIE else ContentSource.EPISODE
        )
      }
    }
  }

  /**
   * A model that is not a PostModuleModel fails here with ClassCastException.
   */
  override fun onModel(model: ModuleModel) = onModelChanged(model as PostModuleModel)

  fun onElementClicked(clickedElement: ClickedElement, uid: String) {
    CoroutineScope(dispatcher).launch {
      clickedElements.emit(ClickAction(clickedElement, uid))
    }
  }

  override fun load(parentId: String, uid: String) = requestLoad(parentId, uid)

  override fun requestLoad(parentId: String, uid: String) = pageLoader.load(parentId, uid)

  override fun scheduleLoad(parentId: String, uid: String, block: suspend () -> Unit) =
    pageLoader.scheduleLoad(parentId, uid, block)

  /**
   * Without bookmark information the status is set to Unknown; otherwise the bookmark's existence
   * is observed from then on.
   */
  override fun refresh(parentId: String, uid: String) = scheduleLoad(parentId, uid) {
    val bookmarkUid = state.value.bookmarkInformation?.bookmarkUid
    if (bookmarkUid == null) {
      mutableState.value = State.module.bookmarkStatus
        .set(state.value, BookmarkStatus.Unknown)
    } else {
      loadBookmark(bookmarkUid)
    }
  }

  @optics
  data class State(
    val module: PostModule,
    val bookmarkInformation: BookmarkModel? = null,
    val isSystemInDarkTheme: Boolean,
  ) {
    companion object
  }
}
