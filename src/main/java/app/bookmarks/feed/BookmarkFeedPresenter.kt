/*
 * Keeps a feed of a user's saved bookmarks and publishes it to the screen. Bookmarks are read from
 * the repository five at a time as uid, link and saved date. Each bookmark's content is fetched
 * concurrently and turned into a block, either through the assembler or as a placeholder article.
 * The shared `items` list is changed only by refresh and next-page work, which run one at a time
 * under `mutex`. Every change is pushed through `publishState` to a state flow and two subjects,
 * and login changes from the context provider start a refresh or clear the feed.
 */
package app.bookmarks.feed

import android.content.Context
import app.analytics.FeedItemModel
import app.analytics2.ScreenSection
import app.article.Article
import app.article.Block
import app.article.BookmarkModel
import app.article.ContentBlock
import app.article.FeedContainer
import app.article.GradientStyle
import app.article.EmptyFeedItemMedia
import app.article.PhotoModuleModel
import app.article.StyledMediaSource
import bookmarks.cache.BookmarkCacheEntity as BookmarkEntity
import bookmark.domain.BookmarkRepository
import app.feed.assembler.FeedAssembler
import resources.BookmarkStrings
import app.feed.presenter.BookmarkFeedContract
import app.feed.presenter.FeedData
import app.feed.presenter.PlaceholderStrategy
import app.feed.presenter.StoryData
import app.timezone.TimeZones
import org.threeten.bp.ZonedDateTime
import logging.Logger
import app.sharing.SharingDefaults
import app.state.ViewState
import app.style.StyleModel
import app.textobject.TextObjectModel
import feed.bookmark.BookmarkData
import feed.bookmark2.FeedHeaderFactory
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import jalvero.tordeno.base.context.ApplicationState
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.foundation.bookmark.data.models.BookmarkRepositoryDO
import jalvero.starship.core.login.model.UserDO
import jalvero.starship.core.network.dataobject.FeedItemDO

/*
This class will render a bookmark feed, using loadBookmarks from BookmarkRepository.
BookmarkRepositoryDO items contains the list of bookmark urls without content, which needs to be hydrated.
It will also call bookmarkNetworkRepository to get the Feed Item Objects.

    It creates a BookmarkData object to combine the following:
     1. BookmarkEntity contains the bookmark uid, selflink and saved date taken from the BookmarkRepositoryDO.
     2. The feed item model built from the feed response, or a placeholder item when none could be built.
 */
class BookmarkFeedPresenter(
    private val context: Context,
    private val bookmarkRepository: BookmarkRepository,
    private val tordenoContextProvider: TordenoContextProvider,
    private val bookmarkDataFactory: FeedHeaderFactory,
    private val bookmarkNetworkRepository: BookmarkFeedLoader,
    private val feedModelAssembler: FeedAssembler,
    private val placeholderStrategy: PlaceholderStrategy,
    private val windowSize: Int
) : BookmarkFeedContract {

    /**
     * Holds the latest published FeedData; its value is read back to reuse blocks already on
     * screen, and a null value stops paging.
     */
    private val stateSubject = BehaviorSubject.create<FeedData>()
    private val storySubject = BehaviorSubject.create<StoryData>()
    /**
     * Ordered bookmarks backing the feed; after a refresh the first entry comes from
     * `bookmarkDataFactory`, followed by the bookmarks that were not already present by uid.
     */
    private val items = ArrayList<BookmarkData>()
    override val feedType: ScreenSection = ScreenSection.BOOKMARK
    private val stateMutableFlow = MutableStateFlow<ViewState>(ViewState.Idle)
    override val viewStateFlow: StateFlow<ViewState> = stateMutableFlow.asStateFlow()
    /**
     * A single photo module, published at construction and used as the fallback when nothing has
     * been published yet.
     */
    private val emptyItems = arrayListOf<Block>(PhotoModuleModel())

    /**
     * SupervisorJob lets one failed coroutine end without cancelling the scope, so the login
     * collector keeps running.
     */
    private val scope =
        CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Serializes refresh and paging; the `isLocked` checks drop new requests while one runs
     * instead of queueing them.
     */
    private val mutex = Mutex()

    override val itemsSubject: BehaviorSubject<FeedData>
        get() = stateSubject

    override val extraItemsSubject: BehaviorSubject<StoryData>
        get() = storySubject

    override fun reset(clear: Boolean) {
    }

    init {
        // Publishing first gives the BehaviorSubjects a value at once, so subscribers and the null
        // check in `loadNextPage` see a Loaded state before any data exists.
        publishState(state = ViewState.Loaded, items = emptyItems)

        scope.launch {
            // Only Main application states count, and distinctUntilChanged stops repeated
            // emissions with the same login status from refreshing again; on logout the bookmark
            // cache is cleared and an empty list is published.
            tordenoContextProvider.scopeJob.filter { it is ApplicationState.Main }
                .map { it.isLoggedIn }
                .distinctUntilChanged()
                .collect { isLoggedIn ->
                    if (isLoggedIn) {
                        refreshIfLoggedIn()
                    } else {
                        bookmarkRepository.clearCache()
                        publishState(state = ViewState.Loaded, items = emptyList())
                    }
                }
        }
    }


    override val pageSize: Int
        get() = windowSize

    override fun loadFeedByUrl(url: String) {
    }

    /**
     * The filter argument is not used; this only starts a refresh.
     */
    override fun refresh2(listFilter: List<String>) {
        refreshIfLoggedIn()
    }

    // Triggers a refresh when a user is logged in; the callback itself is not invoked.
    fun refresh(callback: () -> Unit) {
        refreshIfLoggedIn()
    }

    override fun loadNextPage(position: Int) {
        val userId = currentUserId() ?: return
        // Paging starts only near the end of the list: with 6 items the last index is 5, so
        // positions 3 and above load more and positions 0 to 2 return.
        if (mutex.isLocked || position < items.lastIndex - 2 || stateSubject.value == null) return
        // The last bookmark's created date is the cursor for the next page.
        val bookmark = items.lastOrNull() ?: return
        scope.launch {
            loadBookmarksAfter(userId, bookmark)
        }
    }

    override fun loadUrl(url: String) {

    }

    private fun getPlaceholderItem(
        position: Int,
        index: Int,
        bookmarkRepositoryDO: BookmarkRepositoryDO,
        bookmarkName: String
    ): Block {
        // Looks up the block already on screen for this uid so it can be kept when no fresh item
        // could be built.
        val existingList = stateSubject.value?.feedItems
        val feedItem = existingList?.firstOrNull { it is ContentBlock && it.uid == bookmarkRepositoryDO.uid }
        // Reuses an already published content block with the same uid, so a failed fetch keeps what
        // is on screen.
        return if (feedItem != null && feedItem is ContentBlock && feedItem.uid == bookmarkRepositoryDO.uid) {
            feedItem
        } else {
            // Otherwise builds an Article from only the bookmark's uid and selflink, the current
            // time in `TimeZones.zone` for both dates, default text and style models, and the
            // given name.
            Article(
                position,
                bookmarkRepositoryDO.uid,
                "stdPostV2",
                bookmarkRepositoryDO.selflink,
                TextObjectModel.default,
                TextObjectModel.default,
                TextObjectModel.default,
                TextObjectModel.default,
                null,
                ZonedDateTime.now(TimeZones.zone),
                ZonedDateTime.now(TimeZones.zone),
                TextObjectModel.default,
                TextObjectModel.default,
                StyledMediaSource("", GradientStyle.NONE),
                EmptyFeedItemMedia(),
                StyleModel.default,
                StyleModel.default,
                SharingDefaults.create(),
                false,
                null,
                bookmarkName,
                BookmarkModel(bookmarkRepositoryDO.uid, bookmarkRepositoryDO.selflink)
            )
        }
    }

    private suspend fun loadBookmarkItems(
        userId: String,
        bookmarkRepositoryDOs: List<BookmarkRepositoryDO>
    ): List<BookmarkData> = coroutineScope {
        // Each bookmark is fetched in its own async child, and awaitAll returns results in input
        // order. Positions continue after the existing items: with 7 items, the third bookmark of
        // the page gets 9. If one fetch throws, coroutineScope cancels the others and rethrows.
        val bookmarks = bookmarkRepositoryDOs.mapIndexed { position: Int, bookmarkRepositoryDO: BookmarkRepositoryDO ->
            async {
                loadItem(
                    items.size + position,
                    bookmarkRepositoryDO,
                    position
                )
            }
        }.awaitAll()
        // Bookmarks whose loaded item carries another uid are saved again under that item's uid and selflink
        bookmarks.forEach { bookmark ->
            val feedItem = bookmark.baseFeedItemModel
            if (feedItem is ContentBlock && bookmark.bookmarkEntity.uid != feedItem.uid) {
                // The old uid finds the stored record; the original created date is kept, so the
                // bookmark stays at the same place in date-based paging.
                bookmarkRepository.updateBookmark(
                    userId,
                    bookmark.bookmarkEntity.uid,
                    BookmarkRepositoryDO(
                        feedItem.uid,
                        feedItem.selfLink,
                        bookmark.bookmarkEntity.createdDate
                    )
                )
            }
        }
        bookmarks.toList()
    }

    private suspend fun refreshBookmarks(userId: String) {
        Logger.debug("${BookmarkFeedPresenter::class.java.simpleName} - refreshBookmarks START in progress.")
        // Starts from the blocks already published, so the screen keeps its content while the
        // state is Idle during loading.
        var feedItems: List<Block> = (stateSubject.value?.feedItems ?: emptyItems)
        publishState(state = ViewState.Idle, items = feedItems)
        // Loads the first page of five; a null date means no cursor.
        bookmarkRepository.loadBookmarks(userId, 5, null)
            .onSuccess { bookmarkRepositoryDOs ->
                items.clear()
                // This local `items` shadows the field, so the field is reached through
                // `this@BookmarkFeedPresenter`. With a refresh flag, updateItems puts the factory
                // header first.
                val items = loadBookmarkItems(userId, bookmarkRepositoryDOs)
                if (items.isNotEmpty()) updateItems(items, true)
                // A page that yields no bookmarks leaves the field empty, so an empty list is
                // published instead of the fallback module.
                feedItems = if (this@BookmarkFeedPresenter.items.isEmpty()) {
                    emptyList()
                } else {
                    buildListItems()
                }
            }
            .onFailure { rc ->
                Logger.error("${BookmarkFeedPresenter::class.java.simpleName} - refreshBookmarks error: $rc")
                // On failure the current list stays on screen.
                feedItems = (stateSubject.value?.feedItems ?: emptyItems)
            }
        publishState(ViewState.Loaded, feedItems)
        Logger.debug("${BookmarkFeedPresenter::class.java.simpleName} - refreshBookmarks END")
    }

    private fun refreshIfLoggedIn() {
        if (mutex.isLocked) return
        // With no logged-in UserDO there is no user id, and nothing is loaded.
        val userId = currentUserId() ?: return
        scope.launch {
            mutex.withLock {
                refreshBookmarks(userId)
            }
        }
    }

    private fun currentUserId(): String? =
        (tordenoContextProvider.state.user as? UserDO)?.id

    private suspend fun loadBookmarksAfter(userId: String, bookmark: BookmarkData) {
        mutex.withLock {
            // Requests five more bookmarks, using the last item's created date as the cursor.
            bookmarkRepository.loadBookmarks(
                userId,
                5,
                date = bookmark.bookmarkEntity.createdDate
            )
                .onSuccess { bd ->
                    if (bd.isEmpty()) return
                    val items = loadBookmarkItems(userId, bd)
                    if (items.isNotEmpty()) {
                        // The new bookmarks are appended without a header, and the list is
                        // republished only when something was loaded.
                        updateItems(items, false)
                        publishState(ViewState.Loaded, buildListItems())
                    }
                }
                .onFailure { rc ->
                    Logger.error("${BookmarkFeedPresenter::class.java.simpleName} - onAdapterViewBinded error: $rc")
                }
        }
    }

    private fun publishState(state: ViewState, items: List<Block>) {
        // The state flow is set first, then the full block list and its story form are sent to the
        // two subjects.
        stateMutableFlow.value = state
        stateSubject.onNext(FeedData(feedItems = items, currentNetworkState = state, listFilter = emptyList()))
        storySubject.onNext(
            StoryData(
                stories = items.toFeedItems()
            )
        )
    }

    private fun updateItems(feedItems: List<BookmarkData>, isRefreshing: Boolean) {
        if (isRefreshing) {
            // Because refresh clears `items` beforehand, this header ends up at index 0.
            items.add(bookmarkDataFactory.create())
        }
        // Drops incoming bookmarks whose uid is already in `items`.
        val uids = items.map { it.bookmarkEntity.uid }.toSet()
        items.addAll(feedItems.filter { !uids.contains(it.bookmarkEntity.uid) }.toList())
        // Renumbers every block so its position equals its index, which fixes the offsets given
        // during loading.
        items.forEachIndexed { i, feedData ->
            feedData.baseFeedItemModel.position = i
        }
    }

    private suspend fun loadItem(
        position: Int,
        bookmarkRepositoryDO: BookmarkRepositoryDO,
        index: Int
    ): BookmarkData {
        // Fetches content by selflink; data that is not a FeedItemDO falls back to the
        // placeholder.
        val bookmarkFeedItem = bookmarkNetworkRepository.fetchFeedItem(bookmarkRepositoryDO.selflink)
        val feedItemTitle: String = context.getString(BookmarkStrings.title)
        val feedItemModel: Block = (bookmarkFeedItem.data as? FeedItemDO)?.let {
            feedModelAssembler.assembleFeedItemModel(
                position,
                it,
                "",
                feedItemTitle,
                index,
                FeedContainer.FEED
            )
        } ?: getPlaceholderItem(
            position,
            index,
            bookmarkRepositoryDO,
            feedItemTitle
        )

        // The entity keeps the repository's uid, selflink and saved date, not the assembled
        // item's, so `loadBookmarkItems` can detect a changed uid.
        return BookmarkData(
            BookmarkEntity(
                uid = bookmarkRepositoryDO.uid,
                selflink = bookmarkRepositoryDO.selflink,
                createdDate = bookmarkRepositoryDO.savedDate
            ), feedItemModel
        )
    }

    private fun buildListItems(): MutableList<Block> {
        val feedItems: MutableList<Block> = items.map { it.baseFeedItemModel }.toMutableList()
        if (feedItems.isNotEmpty()) {
            // A trailing photo module is added only to a non-empty list, with its position equal
            // to the count: after 4 blocks it gets 4.
            feedItems.add(PhotoModuleModel(feedItems.size))
        }
        return feedItems
    }

    companion object
}

/**
 * Keeps only ContentBlock entries, but `carouselPosition` is the index in the whole list, so a
 * ContentBlock after one other block gets 1.
 */
private fun List<Block>.toFeedItems() =
    mapIndexedNotNull { env, it ->
        (it as? ContentBlock)?.run {
            FeedItemModel(
                feedId = uid,
                postUrl = selfLink,
                carouselPosition = env,
                rank = rank,
                blockName = blockName
            )
        }
    }
