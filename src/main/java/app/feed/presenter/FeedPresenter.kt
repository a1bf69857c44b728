/*
 * Keeps a paged feed as a list of blocks and publishes every change through two BehaviorSubjects:
 * one for the blocks with their view state and filter, and one for analytics models of the posts.
 * A separate StateFlow carries the latest ViewState. Refresh, URL loads and next-page loads run on
 * one coroutine scope behind one mutex. Each hands a callback to the repository, whose payload the
 * assembler turns into blocks that emitFeedData publishes. Within this class, itemsSubject
 * receives values only in emitFeedData, and the current list is always read back from that
 * subject's last value. Refresh and URL loads stamp a request id, and any callback carrying an
 * older id is not applied to the list.
 */
package app.feed.presenter

import app.analytics.FeedItemModel
import app.analytics2.ScreenSection
import app.article.Article
import app.article.ArticleBlock
import app.article.Block
import app.article.CarouselBlock2
import app.article.FeedContainer
import app.article.HeaderBlock
import app.article.ListPostBlock
import app.article.PhotoModuleModel
import app.article.PlacementBlock
import app.article.PostBlock
import app.braze.BrazeManager2
import app.feed.assembler.FeedAssembler
import app.feed.assembler.FeedAssemblerProvider
import app.feed.block.FeedBlock
import app.feed2.FeedCache
import app.feed6.FeedLoadCallback
import app.feed6.FeedRepository
import app.game.post.GameButtonPost
import app.game.post.PromoteGamePost
import app.garvonia.GarvoniaService
import logging.Logger
import app.state.ViewState
import feedresources.FeedTrackingKeys
import app.userdata.UrlParameterInjector
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.service.DayWindowChecker
import jalvero.starship.core.network.dataobject.FeedDO
import jalvero.starship.core.network.dataobject.FeedItemDO
import jalvero.starship.core.network.dataobject.FeedNextDO
import jalvero.starship.core.network.dataobject.GenericFeedDO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Subclasses must supply feedType. pageSize is exposed through FeedDataBinding and defaults to the
 * tracking constant.
 */
abstract class FeedPresenter(
    private val feedModelAssemblerConfigurator: FeedAssemblerProvider,
    private val pagedFeedNetworkRepository: FeedRepository,
    private val feedModelAssembler: FeedAssembler,
    private val tordenoContextProvider: TordenoContextProvider,
    private val timeService: DayWindowChecker,
    private val postStatusService: FeedCache,
    private val customerEngagementService: BrazeManager2,
    private val garvoniaService: GarvoniaService,
    private val placeholderStrategy: PlaceholderStrategy = PlaceholderStrategy.Default,
    override val pageSize: Int = FeedTrackingKeys.DEFAULT_PAGE_SIZE,
    private val userMetaData: UrlParameterInjector,
) : FeedDataBinding {

    /**
     * Holds the last FeedData. The private getters below read its value with !!, so it needs a
     * value before any of them run; the init block provides one.
     */
    override val itemsSubject: BehaviorSubject<FeedData> = BehaviorSubject.create()
    /**
     * Gets a new value only when emitFeedData receives a non-null extra list. When null is passed,
     * the previous stories stay.
     */
    override val extraItemsSubject: BehaviorSubject<StoryData> = BehaviorSubject.create()

    /** The screen this feed shows on, for its analytics and stored data. */
    abstract override val feedType: ScreenSection

    /**
     * Tracks the state apart from the one inside FeedData. Some callbacks set it even when they
     * drop a stale result, so the two can differ.
     */
    private val viewState = MutableStateFlow<ViewState>(ViewState.Idle)

    override val viewStateFlow: StateFlow<ViewState> = viewState.asStateFlow()

    /**
     * Request id shared by refresh2 and loadUrl. It is restamped just before each request and
     * compared with the id each callback returns.
     */
    private var lastRefreshTime = timeService.today().toInstant().toEpochMilli()

    /**
     * Shown on first load, after reset, when a payload assembles to nothing, and after a refresh
     * error that follows a filter change.
     */
    private val placeholderItems = arrayListOf<Block>(PhotoModuleModel())

    /**
     * The SupervisorJob keeps one failed load from cancelling the scope, so later launches still
     * run. All loads run on Dispatchers.Default.
     */
    private val scope = CoroutineScope(SupervisorJob(null).plus(Dispatchers.Default))
    /**
     * Each public loader returns at once while this is locked, so a call made during a running
     * load is dropped, not queued.
     */
    private val mutex = Mutex()

    /**
     * Property initializers and init blocks run in declaration order, so this must stay below
     * itemsSubject, extraItemsSubject and placeholderItems. Otherwise it would publish before
     * those fields are set.
     */
    init {
        emitFeedData(ViewState.Idle, placeholderItems, emptyList(), emptyList(), null, false)
    }

    private val items: List<Block>
        get() {
            return itemsSubject.value!!.feedItems
        }

    private val extraItems: List<FeedItemModel>
        get() {
            return extraItemsSubject.value!!.stories
        }

    protected val currentList: List<String>
        get() {
            return itemsSubject.value!!.listFilter
        }

    protected val repository: FeedRepository = pagedFeedNetworkRepository

    /**
     * Returns the last Article, not the last block. For [Article A, Carousel, Header] it gives A,
     * and for a list with no Article it gives null.
     */
    private val lastFeedItem: Article?
        get() {
            return items.lastOrNull() { it -> it is Article } as Article?
        }

    /**
     * A load triggers only within the last nine positions of a list longer than ten. With 25
     * items, index 16 passes (16 > 15) and index 15 does not. With 10 or fewer items it is always
     * false.
     */
    private fun isNearEnd(index: Int): Boolean {
        if (items.size > 10 && index > items.size - 10) {
            return true
        }
        return false
    }

    /**
     * Publishes one FeedData snapshot. Passing null for extraItems leaves the story subject as it
     * was, which the single-item replacements below rely on.
     */
    private fun emitFeedData(
        state: ViewState,
        feedItems: List<Block>,
        extraItems: List<FeedItemModel>?,
        listFilter: List<String>,
        totalCount: Int? = null,
        forceFullRefresh: Boolean = false
    ) {

        itemsSubject.onNext(
            FeedData(
                feedItems,
                state,
                listFilter,
                totalCount,
                forceFullRefresh = forceFullRefresh
            )
        )
        if (extraItems != null) {
            extraItemsSubject.onNext(StoryData(extraItems))
        }

    }

    private fun applyGenericFeedItem(url: String, genericFeedDO: GenericFeedDO) {
        // Articles are searched before carousels, so if both share a selfLink the Article wins. If
        // neither matches, nothing is emitted.
        var block: Block? = items.filterIsInstance<Article>().firstOrNull { it.selfLink == url }
        if (block == null) {
            block = items.filterIsInstance<CarouselBlock2>().firstOrNull { it.selfLink == url }
        }
        if (block is CarouselBlock2) {
            replaceGenericItem(genericFeedDO, block)

        } else if (block is Article) {
            // The payload must actually be a FeedItemDO here, or the cast throws.
            replaceFeedItem(genericFeedDO as FeedItemDO, block)
        }
    }

    /**
     * Publishes the current items and stories unchanged under Loading(url), and sets the same
     * state on the flow.
     */
    private fun showLoadingFor(url: String, message: String) {
        emitFeedData(ViewState.Loading(url), items, extraItems, currentList, null, false)
        viewState.value = ViewState.Loading(url)
    }

    /**
     * The rank is shifted by the number of models produced by earlier carousels and feed blocks.
     * modulePosition is the article's index inside this carousel.
     */
    private fun createFeedItemModel(
        carousel: CarouselBlock2,
        article: Article,
        blockIndex: Int,
        rankOffset: Int,
        postIndex: Int
    ): FeedItemModel {
        return FeedItemModel(
            feedId = article.uid,
            postUrl = article.selfLink,
            carouselPosition = blockIndex,
            rank = article.rank + rankOffset,
            blockName = article.blockName,
            modulePosition = postIndex,
            carouselId = carousel.carouselId,
            header = carousel.navigationHeader
        )
    }

    private fun replaceFeedItem(feedItemDO: FeedItemDO?, article: Article) {
        if (feedItemDO == null) {
            return
        }
        // The header count passed to the assembler is the number of HeaderBlocks before the
        // article. For [Header, Article, Header, Article], replacing index 3 passes 2.
        val indexOf = items.indexOf(article)
        val collection = items.subList(0, indexOf).filterIsInstance<HeaderBlock>()

        val size =
            collection.size
        val assembled: List<Block> = listOf(feedModelAssembler.assembleFeedItemModel(
            article.position,
            feedItemDO,
            article.nextLink,
            article.blockName,
            size,
            FeedContainer.FEED
        ))
        val updatedItems = items.toMutableList()
        // Only this one slot is swapped in a copy, so other blocks and the story list (null below)
        // stay as they are.
        updatedItems[indexOf] = assembled.get(0)
        emitFeedData(ViewState.Loaded, updatedItems, null, currentList, null, false)
    }

    private fun replaceGenericItem(genericFeedDO: GenericFeedDO, carousel: CarouselBlock2) {
        val indexOf = items.indexOf(carousel)
        // The carousel's list index is passed as both the position and the last argument. Only the
        // first assembled block replaces the carousel.
        val assembled: List<CarouselBlock2> =
            feedModelAssembler.assembleGenericFeed(indexOf, genericFeedDO, carousel.nextLink, carousel.blockName, indexOf) as List<CarouselBlock2>
        val updatedItems = items.toMutableList()
        updatedItems[indexOf] = assembled.get(0)
        emitFeedData(ViewState.Loaded, updatedItems, null, currentList, null, false)
    }

    /**
     * Works on a fresh copy, so the list still held by itemsSubject is not changed while the
     * assembler appends the next page to it.
     */
    private fun mergeNextFeed(list: List<Block>, feedNextDO: FeedNextDO?): ArrayList<Block> {
        val arrayList = arrayListOf<Block>()
        arrayList.addAll(list)
        feedModelAssembler.appendNextItems(feedNextDO, arrayList)
        return arrayList
    }

    /**
     * Flattens blocks into analytics models. For [Carousel with 3 Articles, Article with rank 2],
     * the carousel yields ranks r+0 with carouselPosition 0, and the Article gets rank 5 with
     * carouselPosition 1.
     */
    private fun toFeedItemModels(list: List<Any>): List<FeedItemModel> {
        val models = arrayListOf<FeedItemModel>()
        var blockIndex = 0
        var rankOffset = 0
        // blockIndex advances for every block, including ones that yield no model, so
        // carouselPosition is the block's index in the full list.
        for (item in list) {
            val nextBlockIndex = blockIndex + 1
            val block = item as Block
            if (block is CarouselBlock2) {
                val articles = block.posts.filterIsInstance<Article>()
                val collection: MutableCollection<FeedItemModel> =
                    ArrayList<FeedItemModel>(articles.size)
                var postIndex = 0
                for (article in articles) {
                    val nextPostIndex = postIndex + 1
                    collection.add(createFeedItemModel(block, article, blockIndex, rankOffset, postIndex))
                    postIndex = nextPostIndex
                }
                val carouselModels: List<FeedItemModel> = collection.toList()
                // Later blocks' ranks are shifted by how many models this carousel produced.
                rankOffset += carouselModels.size
                models.addAll(carouselModels)
            } else if (block is FeedBlock) {
                val posts = block.items
                val collection: MutableCollection<FeedItemModel> =
                    ArrayList<FeedItemModel>(posts.size)
                var postIndex = 0
                for (post in posts) {
                    val nextPostIndex = postIndex + 1
                    // Every item of a FeedBlock is cast to PostBlock; any other item type makes
                    // this throw.
                    val postBlock = post as PostBlock
                    collection.add(
                        FeedItemModel(
                            feedId = postBlock.uid,
                            postUrl = postBlock.selfLink,
                            carouselPosition = blockIndex,
                            rank = postBlock.rank + rankOffset,
                            blockName = postBlock.blockName,
                            header = block.head
                        )
                    )
                    postIndex = nextPostIndex
                }
                val blockModels: List<FeedItemModel> = collection.toList()
                rankOffset += blockModels.size
                models.addAll(blockModels)
            } else if (block !is ListPostBlock && block !is GameButtonPost && block !is PromoteGamePost) {
                if (block is Article) {
                    models.add(
                        FeedItemModel(
                            feedId = block.uid,
                            postUrl = block.selfLink,
                            carouselPosition = blockIndex,
                            rank = block.rank + rankOffset,
                            blockName = block.blockName
                        )
                    )
                } else if (block is ArticleBlock) {
                    models.add(
                        FeedItemModel(
                            feedId = block.uid,
                            postUrl = block.selfLink,
                            carouselPosition = blockIndex,
                            rank = block.rank + rankOffset,
                            blockName = block.blockName
                        )
                    )
                }
            }
            blockIndex = nextBlockIndex
        }
        return models.toList()
    }

    /**
     * @param feedDO holds feed data
     */
    protected open fun onFeedLoaded(
        feedDO: FeedDO,
        listFilter: List<String>,
        hasFiltersChanged: Boolean,
        forceFullRefresh: Boolean
    ) {
        // Returns without emitting, so the list keeps its last snapshot while callers still set
        // the flow state afterwards.
        if (feedDO.data == null) {
            Logger.warn("Feed data is null !! This is not supposed to happens.")
            return
        }


        garvoniaService.notifyFeedLoaded()

        // Saving the payload, the loaded notice and the session start all happen before assembly,
        // including when the branch below keeps the old items.
        postStatusService.saveFeedPayload(feedDO.data, feedType)

        customerEngagementService.startSession()

        val list =
            feedModelAssembler.assembleFeedPayload(
                feedDO.data,
                feedModelAssemblerConfigurator.configuration
            ) as List<Block>

        var newItems: List<Block> = list

        // An empty assembly falls back to the placeholder, so the list shown is never empty.
        if (newItems.isEmpty()) {
            newItems = placeholderItems
        }
        val feedItemModels = toFeedItemModels(
            newItems
        )

        // Placement ids become engagement tags only for the news feed screen.
        if (feedType == ScreenSection.NEWS_FEED) {
            val placementIds = newItems.filterIsInstance<PlacementBlock>().map { it.placementId }
            customerEngagementService.addTags(placementIds)
        }
        // When hasCard is true and more than one item is shown, the new blocks are not applied:
        // current items and stories are re-emitted under the new filter, and forceFullRefresh is
        // not passed.
        if (tordenoContextProvider.hasCard() && items.size > 1) {
            emitFeedData(
                ViewState.Loaded,
                items,
                extraItems,
                listFilter
            )
        } else {
            emitFeedData(
                ViewState.Loaded,
                newItems,
                feedItemModels,
                listFilter,
                forceFullRefresh = forceFullRefresh
            )
        }
    }

    /**
     * Resets the feed to its placeholder items.
     */
    override fun reset(clear: Boolean) {
        // Both the flow and the subjects go back to Idle with the placeholder and an empty filter
        // and story list.
        viewState.value = ViewState.Idle

        emitFeedData(
            ViewState.Idle,
            placeholderItems,
            emptyList(),
            emptyList(),
            null,
            false
        )
    }

    override fun loadFeedByUrl(url: String) {
        // The resolved URL is what is requested, but the raw url is what is matched against
        // selfLink and reported as loading.
        val resolvedUrl = userMetaData.replaceUrlPlaceholders(url)

        repository.loadListContent(resolvedUrl, {
            applyGenericFeedItem(url, it as GenericFeedDO)
        }, {
            showLoadingFor(url, it as String)
        })
    }

    override fun refresh2(listFilter: List<String>) {
        // A refresh while any load holds the mutex is ignored.
        if (mutex.isLocked) {
            return
        }
        scope.launch {
            mutex.withLock {
                Logger.debug("refresh()")
                try {
                    viewState.value = ViewState.Idle
                    // This new id makes any in-flight callback from an earlier refresh or loadUrl
                    // stale.
                    lastRefreshTime = timeService.today().toInstant().toEpochMilli()
                    // Captured before the request, so the callbacks can tell whether this refresh
                    // changed the filter.
                    val previousFilter = currentList
                    repository.refreshFeed(
                        listFilter = listFilter,
                        refreshId = lastRefreshTime,
                        object : FeedLoadCallback {
                            override fun onSuccess(
                                feedDO: FeedDO,
                                newtimeMaxFrozenFeedMs: Long
                            ) {
                                // Stale results are not applied, yet the flow is still set to
                                // Loaded below.
                                if (lastRefreshTime == newtimeMaxFrozenFeedMs) {
                                    onFeedLoaded(
                                        feedDO = feedDO,
                                        listFilter,
                                        previousFilter != listFilter,
                                        true
                                    )
                                }
                                viewState.value = ViewState.Loaded

                            }

                            override fun onError(
                                t: Throwable,
                                newtimeMaxFrozenFeedMd: Long
                            ) {
                                if (lastRefreshTime == newtimeMaxFrozenFeedMd) {
                                    // With the same filter the current list stays visible under
                                    // the error. With a changed filter the old items belong to
                                    // another filter, so the placeholder and an empty story list
                                    // are shown.
                                    var pair = if (listFilter == previousFilter) {
                                        Pair(items, extraItems)
                                    } else {
                                        Pair(placeholderItems, emptyList<FeedItemModel>())
                                    }
                                    emitFeedData(
                                        ViewState.Error(t),
                                        pair.first,
                                        pair.second,
                                        listFilter,
                                        null,
                                        false
                                    )
                                }
                                viewState.value = ViewState.Error(t)
                            }
                        }
                    )
                } catch (e: Exception) {
                    // Only exceptions thrown while issuing the request land here. The flow then
                    // stays Idle and nothing is emitted.
                    Logger.error("JSON is not formatted properly: $e")
                }

            }
        }
    }

    override fun loadNextPage(index: Int) {
        if (mutex.isLocked) {
            return
        }
        scope.launch {
            mutex.withLock {
                // only load more when near feed end
                if (!isNearEnd(index)) {
                    return@launch
                }

                // Nothing more to load when the last article has no next page link.
                val endItem = lastFeedItem ?: return@launch
                if (endItem.nextLink.isEmpty()) {
                    return@launch
                }
                // Set only after both guards pass, so an ignored call leaves the state alone.
                viewState.value = ViewState.Idle
                // On success, models are rebuilt for the whole merged list, so ranks and positions
                // cover every page. On error, the current items stay under an Error state carrying
                // the message.
                repository.loadNextPage(
                    nextUrl = endItem.nextLink,
                    onSuccess = {
                        val mergeNextFeed = mergeNextFeed(items.toList(), it as FeedNextDO?)
                        var feedItemModels = toFeedItemModels(
                            mergeNextFeed
                        )
                        val loadedState = ViewState.Loaded
                        emitFeedData(
                            loadedState,
                            mergeNextFeed,
                            feedItemModels,
                            currentList,
                            null,
                            false
                        )
                        viewState.value = loadedState
                    },
                    onError = { givenEvent ->
                        val str = givenEvent as String
                        emitFeedData(
                            ViewState.Error(java.lang.Exception(str)),
                            items,
                            extraItems,
                            currentList,

                            )
                        viewState.value = ViewState.Error(java.lang.Exception(str))
                    }
                )
            }
        }
    }

    override fun loadUrl(url: String) {
        if (mutex.isLocked) {
            return
        }
        scope.launch {
            mutex.withLock {
                viewState.value = ViewState.Idle
                // Restamps the same id that refresh2 uses, so a refresh still in flight is dropped
                // when it returns.
                lastRefreshTime = timeService.today().toInstant().toEpochMilli()
                repository.loadFeedFromUrl2(
                    url, lastRefreshTime,
                    object : FeedLoadCallback {
                        // Like onError, success is applied only when the timestamp matches
                        // lastRefreshTime.
                        override fun onSuccess(
                            feedDO: FeedDO,
                            newtimeMaxFrozenFeedMd: Long
                        ) {
                            if (lastRefreshTime == newtimeMaxFrozenFeedMd) {
                                // A URL load clears the filter and does not force a full refresh.
                                onFeedLoaded(feedDO, emptyList(), false, false)
                            }

                            viewState.value = ViewState.Loaded

                        }

                        override fun onError(
                            t: Throwable,
                            newtimeMaxFrozenFeedMd: Long
                        ) {
                            // Set before the id check, so even a stale error changes the flow
                            // while the list keeps its last snapshot.
                            viewState.value = ViewState.Error(t)
                            if (lastRefreshTime != newtimeMaxFrozenFeedMd) {
                                return
                            }
                            emitFeedData(
                                ViewState.Error(t),
                                items,
                                extraItems,
                                currentList,

                                )
                        }

                    })
            }
        }

    }
}
