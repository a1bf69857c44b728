/*
 * Shows a paged list of bookmarks, filling each one with its full feed item from the network, a
 * cached JSON copy or a placeholder. A filter change starts a full reload on the IO executor. That
 * reload fetches the first page of five bookmarks and then resolves every bookmark in parallel.
 * The results go to the feedState and itemsState subjects for the screen and analytics. onLoadMore
 * appends the next page, keyed by the last bookmark's savedDate. The refreshInProgress flag stops
 * a second reload or page load from starting while one is running.
 */
package feed.bookmark2

import android.content.Context
import app.analytics2.ScreenSection
import app.analytics2.TimelineItem
import app.article.Article
import app.article.ArticleMeta
import app.article.ArticleReference
import app.article.Badge
import app.article.BadgeType
import app.article.BaseFeedItemModel
import app.article.ContentBlock
import app.article.ListFooter
import app.article.PhotoModuleModel
import app.bookmark.BookmarkEntity
import app.bookmarks.R
import app.date.DateModel
import app.executor.AppExecutors
import app.feed.assembler.FeedAssembler
import app.feed.presenter.FeedData
import app.feed.presenter.FeedDataBinding
import app.feed.presenter.PlaceholderStrategy
import app.feed.presenter.StoryData
import app.feed.state.FeedLoadState
import app.image.emptyImage
import logging.Logger
import app.metadata.emptyMetadata
import app.textobject.TextObjectModel
import bookmarks.cache.BookmarkCacheDao
import bookmark.cache.BookmarkCacheEntity
import bookmark.sync.LorsaNixManager
import com.google.gson.Gson
import feed.bookmark.BookmarkData
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import jalvero.tordeno.base.service.DayWindowChecker
import jalvero.starship.core.network.dataobject.FeedItemDO
import jalvero.starship.core.network.dataobject.FeedItemPayloadDO
import rx.bridge.SubscribeBridgeImpl
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject

class BookmarkFeedPresenter(
  private val context: Context,
  private val appExecutors: AppExecutors,
  private val feedModelAssembler: FeedAssembler,
  private val bookmarkNetworkRepository: BookmarkFeedApiClient,
  private val bookmarkRepository: LorsaNixManager,
  private val jsonConverter: Gson,
  private val bookmarkCacheDao: BookmarkCacheDao,
  private val timeService: DayWindowChecker,
  private val bookmarkDataFactory: FeedHeaderFactory,
  private val placeholderStrategy: PlaceholderStrategy,
  override val pageSize: Int
) : FeedDataBinding {

  override fun onUrlOpen(url: String) {
  }

  override fun onUrlClick(url: String) {
  }

  /**
   * This class only creates this flow with Loading and hands it out through getFeedType; it never
   * emits another value here.
   */
  private val listFeedData = MutableStateFlow<FeedLoadState>(FeedLoadState.Loading)

  override fun getFeedType(): MutableStateFlow<FeedLoadState> {
    return listFeedData
  }

  override fun onLoadingChanged(isLoading: Boolean) {
    super.onLoadingChanged(isLoading)
  }

  /**
   * Any filter change asks for a full reload, and the filter list itself is never read; the call
   * is ignored while a refresh or page load is running.
   */
  override fun onFilterChanged(listFilter: List<Any>) {
    refreshIfNotStarted()
  }

  private val section = ScreenSection.BOOKMARK

  override fun getScreenSection(): ScreenSection = section

  /**
   * BehaviorSubjects keep their latest value, so a new subscriber gets the current list at once,
   * starting with the values seeded in init.
   */
  override val feedState: BehaviorSubject<FeedData> = BehaviorSubject.create()
  override val itemsState: BehaviorSubject<StoryData> = BehaviorSubject.create()

  /**
   * Holds the entries in display order; after a refresh with a non-empty page, the first entry is
   * the header from bookmarkDataFactory, so indices here match feedItems indices, minus the
   * trailing footer.
   */
  private val bookmarkItems = ArrayList<BookmarkData>()

  /**
   * Set true before a full refresh or page load starts, and cleared only in onBookmarksRefreshed
   * or handleBookmarksLoaded.
   */
  private var refreshInProgress = false

  init {
    // Seeds the screen with one loading PhotoModuleModel in Idle state, and with no timeline
    // items.
    feedState.onNext(
      FeedData(
        createLoadingItems(),
        FeedLoadState.Idle,
        listOf()
      )
    )
    itemsState.onNext(StoryData(listOf()))
  }

  private fun createLoadingItems(): ArrayList<PhotoModuleModel> {
    return arrayListOf(PhotoModuleModel())
  }

  /**
   * An empty page leaves the feed as it is, but the flag is still cleared so a later scroll can
   * try again.
   */
  private fun handleBookmarksLoaded(bookmarks: List<BookmarkEntity>) {
    if (bookmarks.isNotEmpty()) {
      publishItems(bookmarks)
    }
    refreshInProgress = false
  }

  /**
   * Replaces stored bookmarks whose uid differs from the uid of their loaded item
   */
  private fun syncBookmarkItems() {
    bookmarkItems.forEach { item ->
      val baseFeedItemModel = item.baseFeedItemModel

      if (baseFeedItemModel is ContentBlock) {
        if (item.bookmarkEntity.bookmarkUid != baseFeedItemModel.uid) {
          bookmarkRepository.removeBadBookmark(
            item.bookmarkEntity.bookmarkUid,
            BookmarkEntity(
              baseFeedItemModel.uid,
              baseFeedItemModel.selfLink,
              item.bookmarkEntity.savedDate
            )
          )
        }
      }
    }
  }

  /**
   * Example: a header plus three resolved bookmarks gives [header, A, B, C, ListFooter(4)]; an
   * empty list gets no footer.
   */
  private fun buildFeedItems(): MutableList<BaseFeedItemModel> {
    syncBookmarkItems()

    return bookmarkItems.map {
      it.baseFeedItemModel
    }.toMutableList().apply {
      if (isNotEmpty()) {
        add(ListFooter(size))
      }
    }
  }

  private fun startRefresh() {
    // Runs off the caller's thread because publishItems blocks until every bookmark is resolved.
    appExecutors.ioExecutor().execute {
      doRefresh()
    }
  }

  /**
   * Reloads the first page of bookmarks from the repository
   */
  private fun doRefresh() {
    Logger.debug("doRefresh START")

    val subscribeBridge = SubscribeBridgeImpl()

    with(subscribeBridge) {
      // Asks for a page of 5 bookmarks starting from the newest (null cursor); onLoadMore passes a
      // savedDate instead to continue.
      bookmarkRepository.observeExists(5, null).subscribeMaybe { bookmarkEntities ->
        onBookmarksRefreshed(
          subscribeBridge,
          bookmarkEntities
        )
      }
    }
  }

  private fun onBookmarksRefreshed(
    subscribeBridge: SubscribeBridgeImpl,
    bookmarkEntities: List<BookmarkEntity>
  ) {
    // Clearing first makes positions start again at 0, with the header at 0 and bookmarks from 1.
    bookmarkItems.clear()
    if (bookmarkEntities.isNotEmpty()) {
      val bookmarkData = bookmarkDataFactory.create()
      bookmarkItems.add(bookmarkData)
    }
    // Called even for an empty page, so the feed leaves Loading and shows an empty list with no
    // footer.
    publishItems(bookmarkEntities)
    refreshInProgress = false
    // The bridge is disposed after the first result, so this refresh reacts to one emission only.
    subscribeBridge.dispose()
    Logger.debug("doRefresh END")
  }

  private fun refreshIfNotStarted() {
    Logger.debug("doRefreshIfNotStarted START refreshInProgress:$refreshInProgress")
    if (!refreshInProgress) {
      refreshInProgress = true
      publishLoadingState()
      startRefresh()
    }
    Logger.debug("doRefreshIfNotStarted END")
  }

  private fun publishLoadingState() {
    // Keeps the items already shown while the state is Loading, and uses the single loading item
    // only when nothing has been published yet.
    feedState.onNext(
      FeedData(
        feedItems = feedState.value?.feedItems ?: createLoadingItems(),
        feedState = FeedLoadState.Loading,
        filtersUids = listOf()
      )
    )
  }

  private fun createPlaceholderItem(position: Int, bookmark: BookmarkEntity, title: String): BaseFeedItemModel {
    // Builds a bare "stdPost" Article from only the bookmark's uid and selfLink, with the
    // publisher name as its title; every other field is a default.
    return Article(
      position,
      bookmark.bookmarkUid,
      "stdPost",
      bookmark.selfLink,
      TextObjectModel.createDefault(),
      TextObjectModel.createDefault(),
      TextObjectModel.createDefault(),
      TextObjectModel.createDefault(),
      null,
      emptyImage(),
      emptyImage(),
      TextObjectModel.createDefault(),
      TextObjectModel.createDefault(),
      Badge("", BadgeType.NONE),
      ArticleMeta(),
      DateModel.createDefault(),
      DateModel.createDefault(),
      emptyMetadata(),
      false,
      null,
      title,
      ArticleReference(bookmark.bookmarkUid, bookmark.selfLink)
    )
  }

  private fun resolveFeedItem(position: Int, bookmark: BookmarkEntity, index: Int): BookmarkData {
    // The request uses the bookmark's selfLink, while the cache is keyed by bookmarkUid and is
    // read up front whatever the network result.
    val bookmarkedItem = bookmarkNetworkRepository.fetchPayload(bookmark.selfLink)
    val cachedBookmark = bookmarkCacheDao.get(bookmark.bookmarkUid)
    val publisherName = context.getString(R.string.bookmarks_publisher_name)
    // fetchPayload never throws, so a failed request goes straight to the fallbacks: cached JSON,
    // then the item at the same position, then a placeholder.
    val feedItem =
      (bookmarkedItem.data as? FeedItemDO)?.let { feedItemDO ->
        bookmarkCacheDao.insert(
          BookmarkCacheEntity(
            bookmark.bookmarkUid,
            jsonConverter.toJson(bookmarkedItem),
            timeService.today()
          )
        )

        // On success the cache is refreshed first: the whole payload is stored as JSON under
        // bookmarkUid with today's date, so a later failed request can rebuild the block.
        feedModelAssembler.buildBlock(
          viewType = position,
          feedItem = feedItemDO,
          title = "",
          publisherName = publisherName,
          feedPosition = index
        )
      } ?: run {
        // Fall back to the cached copy, then to the current item or a placeholder
        val cachedFeedDO =
          jsonConverter.fromJson(cachedBookmark?.json, FeedItemPayloadDO::class.java)
        // Gson returns null for a null string, so a bookmark with no cache row also ends up in the
        // else branch.
        val cachedModel = cachedFeedDO?.data
        when {
          cachedFeedDO != null && cachedModel != null -> {
            feedModelAssembler.buildBlock(
              viewType = position,
              feedItem = cachedModel as FeedItemDO,
              title = "",
              publisherName = publisherName,
              feedPosition = index
            )
          }

          else -> {
            // Reuses the block already on screen at this position if it is for the same bookmark,
            // so a failed reload does not turn a loaded item into a placeholder.
            findCachedItem(position, bookmark) ?: createPlaceholderItem(
              position,
              bookmark,
              publisherName
            )
          }
        }
      }
    return BookmarkData(bookmark, feedItem)
  }

  private fun findCachedItem(position: Int, bookmark: BookmarkEntity): BaseFeedItemModel? {
    // Position is an index into the list currently shown; a header, footer, loading item or a
    // different uid at that index gives null.
    return when (val item = feedState.value?.feedItems?.getOrNull(position)) {
      is ContentBlock -> {
        if (item.uid == bookmark.bookmarkUid) item else null
      }

      else -> {
        null
      }
    }
  }

  private fun toTimelineItems(list: List<BaseFeedItemModel>): List<TimelineItem> {
    return list
      .withIndex()
      .mapNotNull { (index, element) ->
        when (element) {
          is ContentBlock -> {
            // The index is the item's place in the full list, header included, so skipping
            // non-ContentBlock items leaves gaps: [header, A, footer] gives A index 1.
            TimelineItem(
              uid = element.uid,
              selfLink = element.selfLink,
              index = index,
              rank = element.rank,
              blockName = element.blockName
            )
          }

          else -> null
        }
      }.toList()
  }

  private fun publishItems(bookmarks: List<BookmarkEntity>) {
    // Resolve all bookmarks in parallel and wait for the results
    runBlocking(Dispatchers.Default) {
      bookmarks.mapIndexed { index, bookmarkEntity ->
        async {
          // The position continues from what is already stored. Example: after a refresh with a
          // header, three bookmarks get positions 1, 2, 3 and feed positions 0, 1, 2.
          resolveFeedItem(bookmarkItems.size + index, bookmarkEntity, index)
        }
      }.run {
        // Awaiting in list order keeps the bookmark order, whatever order the parallel fetches
        // finish in.
        map { deferred ->
          deferred.await()
        }
      }.run {
        bookmarkItems.addAll(this)
      }
    }
    // Rebuilt from all stored entries, so a loaded page is appended to the earlier ones rather
    // than replacing them.
    val items = buildFeedItems()
    val networkFeedItems = toTimelineItems(items)
    feedState.onNext(
      FeedData(
        feedItems = items,
        feedState = FeedLoadState.Idle,
        filtersUids = listOf()
      )
    )
    itemsState.onNext(StoryData(networkFeedItems))
  }

  override fun onLoadMore(position: Int) {
    if (refreshInProgress) return
    // Example: with 6 entries, lastIndex is 5, so only positions 3 and above trigger a load and
    // position 2 returns early.
    val cache = bookmarkItems

    // Only load more when close to the end of the list
    if (position < cache.lastIndex - 2) return

    if (feedState.value == null) return
    // Uses the savedDate of the last stored entry as the cursor for the next page of five.
    val lastBookmark = cache.lastOrNull() ?: return
    // Set before subscribing so repeated scroll events do not start several page loads;
    // handleBookmarksLoaded clears it.
    refreshInProgress = true

    // Load the next page of bookmarks
    bookmarkRepository.observeExists(5, lastBookmark.bookmarkEntity.savedDate)
      .subscribeOn(Schedulers.io())
      .subscribe { bookmarkList: List<BookmarkEntity> ->
        handleBookmarksLoaded(bookmarkList)
      }
  }
}
