/*
 * Drives a feed list in a RecyclerView by feeding data streams into a FeedAdapter and keeping the
 * list's scroll position in step with cards that are opened, clicked or swiped elsewhere in the
 * app. bind attaches the views, the layout manager and the adapter, then either reuses live data
 * subscriptions or subscribes anew, and starts the search or filter load; unbindFeed and
 * onDestroyView detach them again. App-bus and application-state subscriptions exist only while
 * FeedStateHelper reports active, toggled through the activeChanges subscription made in init.
 * Scroll state lives in currentPosition, scrollOffset, targetPosition and pendingSync, shared by
 * save and restore, syncToPosition and the event handlers; syncToPosition retries through scroll
 * and child-detach listeners until its target is laid out.
 */
package feed.presenter

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics2.ScreenSection
import app.article.Block
import app.article.PlacementBlock
import app.feed.seen.FeedNavigationBinder
import app.glide.transform.dpToPxInt
import ui.systembars.MainThreadPoster
import logging.Logger as AppLog
import app.player.PlayerProvider
import app.section.SectionEntity
import app.ui2.ViewUtils
import app.util.isTrue
import app.util.nameOf
import app.view.postOnLayout
import dispatch.Dispatchers
import feed.ui.ScrollToTopController
import feed.ui.adapter.FeedAdapter
import app.feed.presenter.BookmarkFeedContract
import app.feed.presenter.FeedData
import app.feed.presenter.FeedDataBinding
import feed.viewmodel.SectionState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.addTo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.AppStateChangedEvent
import jalvero.tordeno.base.CardShownAfterSwipe
import jalvero.tordeno.base.FeedEvent
import jalvero.tordeno.base.FeedForceRefreshed
import jalvero.tordeno.base.FeedItemClicked
import jalvero.tordeno.base.FeedReselectedEvent
import jalvero.tordeno.base.GlobalEvent
import jalvero.tordeno.base.LoadContentRequest
import jalvero.tordeno.base.OpenContextualFeedAction
import jalvero.tordeno.base.context.ApplicationState
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.service.DayWindowChecker
import jalvero.tordeno.feed.list.SmoothScrollLinearLayoutManager
import jalvero.tordeno.feed.ui.BaseFeedFragment
import jalvero.tordeno.feed.ui.widget.FeedRecyclerView
import rx.bridge.Optional
import rx.bridge.optionalOf
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

/**
 * Every load and data subscription goes through getFeedDataSource, so a non-null
 * dataSourceOverride replaces feedDataSource throughout; the CoroutineScope runs on feedJob plus
 * the main dispatcher.
 */
class FeedPresenter(
    onFeedPostSeenHandler: FeedNavigationBinder,
    private val feedFragment: BaseFeedFragment<*, *>,
    private val feedAdapter: FeedAdapter,
    private val navigationDirector: AppEventBus,
    private val feedStateHelper: FeedStateHelper,
    private val tordenoContextProvider: TordenoContextProvider,
    private val feedDataSource: FeedDataBinding,
    private val timeService: DayWindowChecker,
    private val schedulerProvider: Dispatchers,
    private val dataSourceOverride: BookmarkFeedContract?
) : CoroutineScope {

    /**
     * The view references are set in bind and nulled in unbindFeed, and every use is null-safe, so
     * calls made while unbound do nothing.
     */
    private var placeholderView: View? = null
    private var recyclerView: FeedRecyclerView? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    private var scrollHelper: ScrollToTopController? = null

    /**
     * setFeedViewModelFrom must run before bind, because initializeFeedData and loadFeedItems read
     * this property.
     */
    private lateinit var feedViewModel: BaseFeedViewModel

    /**
     * Pixel distance from the recycler's padding top to the top of the first visible item, saved
     * by saveScrollPosition; null means restoreScrollPosition must centre the item instead of
     * restoring an exact offset.
     */
    private var scrollOffset: Int? = null
    /**
     * Set when the contextual feed returns while a restorable target exists; onFeedUpdateFinished
     * consumes it after the next adapter submit finishes.
     */
    private var pendingSync: Boolean = false
    /**
     * Keeps onDestroyView and unbindFeed from unregistering the adapter observer twice, and bind
     * from registering it again on reuse.
     */
    private var adapterObserverRegistered: Boolean = false

    /**
     * Holds only the activeChanges subscription from init, and only cancelSubscriptions clears it.
     */
    private var feedJob: Job = Job()
    private var feedSubscriptions: CompositeDisposable = CompositeDisposable()

    init {
        // Kotlin runs property initializers and init blocks in declaration order, so this block
        // comes after feedSubscriptions, which it adds to.
        feedStateHelper.activeChanges()
            .subscribe(::setActive)
            .addTo(feedSubscriptions)
    }

    /**
     * Holds the data-stream subscriptions; shouldReuseBinding treats a non-zero size as proof that
     * a binding is still live.
     */
    private val viewSubscriptions: CompositeDisposable = CompositeDisposable()
    private val eventSubscriptions: CompositeDisposable = CompositeDisposable()

    /**
     * currentPosition is where the feed is or is heading, and targetPosition is the card to follow
     * after a click or swipe; both are NO_POSITION (-1) when unset.
     */
    private var currentPosition = RecyclerView.NO_POSITION
    private var targetPosition = RecyclerView.NO_POSITION
    /**
     * Reused by getLocationOnScreen so that no array is allocated per restore; index 1 holds the
     * on-screen y.
     */
    private val locationBuffer = IntArray(2)
    private var containerTabState = ContainerTabState.EXPANDED

    /**
     * 30dp in pixels, e.g. 60px at density 2.0; it needs the fragment attached when the presenter
     * is built, because requireContext throws otherwise.
     */
    private val topPaddingPx: Int = dpToPxInt(30, feedFragment.requireContext())
    /**
     * Gates forceSubmit in onFeedStateChanged; set true by loads without search text,
     * FeedForceRefreshed, and main states outside the contextual feed.
     */
    private val firstLoad = AtomicBoolean(true)

    private val adapterObserver = FeedAdapterObserver(this)

    // Scrolls back by the same offset once the nudge from scrollToVisibleCard has settled.
    private val itemScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                recyclerView.removeOnScrollListener(this)
                // The listener removes itself before the reverse scroll, so reaching idle again
                // does not start another pass; posting runs the scroll after this callback
                // returns.
                MainThreadPoster.post { recyclerView.smoothScrollBy(0, -topPaddingPx) }
            }
        }
    }

    /**
     * Registered by syncToPosition when the target was not bound or layout was suppressed; each
     * time scrolling settles, it retries the sync.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Unregistering first keeps the retry from stacking a second copy of these
                // listeners.
                unregisterScrollListeners()
                syncToPosition(targetPosition)
            }
        }
    }

    private val childAttachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) { /* no-op */ }

        // Detaching the target's view means it scrolled out or was recycled, so the sync is
        // retried; a NO_POSITION target makes syncToPosition return at once.
        override fun onChildViewDetachedFromWindow(view: View) {
            val pos = recyclerView?.getChildAdapterPosition(view)
            if (pos == targetPosition) {
                unregisterScrollListeners()
                syncToPosition(targetPosition)
            }
        }
    }

    init {
        onFeedPostSeenHandler.bind()
    }

    /**
     * Read once at construction; onFeedStateChanged passes it to isLastSeenStale to flag an older
     * data set.
     */
    private var lastSeenTime = timeService.today()

    private fun stopRefreshing() {
        refreshLayout?.isRefreshing = false
        // Also cancels a scroll-to-top started by refreshFeedAtTop or onFeedReselected, whose
        // callback would otherwise reload.
        scrollHelper?.cancelScrollToTop()
    }

    /**
     * Runs on deactivation: it drops the bus subscriptions and sync retries, while the data
     * subscriptions stay in place.
     */
    private fun disposeAndUnregister() {
        eventSubscriptions.clear()
        unregisterScrollListeners()
    }

    private fun disableItemAnimator() {
        // Installs a fresh DefaultItemAnimator; onDestroyView calls this after the next layout,
        // once it has nulled the animator.
        recyclerView?.itemAnimator = DefaultItemAnimator()
    }

    /**
     * Top padding is 0 when any PlacementBlock is present and 24dp otherwise (72px at density 3);
     * left, right and bottom padding are kept.
     */
    private fun applyTopPadding(view: FeedRecyclerView, items: List<Block>) {
        val hasPlacement = items.any { it is PlacementBlock }
        if (hasPlacement) {
            view.setPadding(view.paddingLeft, 0, view.paddingRight, view.paddingBottom)
        } else {
            val top = dpToPxInt(24, view.context)
            view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
        }
    }

    private fun loadFeedItems(filters: List<String>? = null) {
        // Without explicit filters, nothing loads while the view model is already flagged as
        // loading.
        if (feedViewModel.loading.value.isTrue() && filters == null) return
        // Non-blank search text loads that URL and ignores filters; otherwise the refresh uses the
        // explicit filters, then the current list's filter, then an empty list.
        val searchText = feedViewModel.searchText.value
        if (!searchText.isBlank()) {
            getFeedDataSource().loadUrl(searchText)
        } else {
            firstLoad.set(true)
            getFeedDataSource().refresh2(filters ?:
            feedViewModel.feedDataSource.itemsSubject.value?.listFilter ?: emptyList<String>())
        }
    }

    private fun rebindFeed() {
        // On reuse no new emission arrives, so the adapter's current list drives the placeholder
        // and padding.
        val listForRefresh = feedAdapter.currentList
        hidePlaceholderIfLoaded(listForRefresh)
        recyclerView?.let { view ->
            applyTopPadding(view, feedAdapter.currentList)

            if (canSyncPosition()) {
                // Posted so the sync runs after the new layout manager and adapter have laid out;
                // a target sitting exactly at the top card is dropped instead.
                view.post { scheduleScrollSync() }
            } else if (hasScrollTarget()) {
                resetScrollState()
            }
        }
    }

    private fun registerScrollListeners() {
        recyclerView?.addOnScrollListener(scrollListener)
        recyclerView?.addOnChildAttachStateChangeListener(childAttachListener)
    }

    private fun unregisterScrollListeners() {
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView?.removeOnChildAttachStateChangeListener(childAttachListener)
    }

    private fun onFeedReselected() {
        // Away from the top, it scrolls up and reloads in the completion callback; already at the
        // top, it reloads at once.
        if (!isScrolledToTop()) {
            AppLog.d("reselectFeed()->will scroll to top")
            currentPosition = 0
            scrollHelper?.scrollToTop { onScrolledToTopDone() }
        } else {
            loadFeedItems()
            AppLog.d("reselectFeed()->already on top. Forcing a refresh")
        }
    }

    private fun saveScrollPosition() {
        val recyclerView = recyclerView ?: return
        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
        // Example: item 5 is first visible, its top at y 40 with paddingTop 24, so scrollOffset
        // becomes 16; an empty list (NO_POSITION) leaves the state untouched.
        val position = lm.findFirstVisibleItemPosition()
        if (position != RecyclerView.NO_POSITION) {
            val firstView = lm.findViewByPosition(position) ?: return
            currentPosition = position
            scrollOffset = firstView.top - recyclerView.paddingTop
            pendingSync = false
        }
    }

    /**
     * A one-shot restore: both branches call resetScrollState, whether or not a scroll happened.
     */
    private fun restoreScrollPosition() {
        val recyclerView = recyclerView ?: return
        val lm = recyclerView.layoutManager as? LinearLayoutManager
        when {
            scrollOffset != null -> {
                if (currentPosition != RecyclerView.NO_POSITION && lm != null) {
                    // A saved offset gives an exact jump back to the place saved before the
                    // contextual feed opened.
                    lm.scrollToPositionWithOffset(currentPosition, scrollOffset!!)
                }
                resetScrollState()
            }
            else -> {
                // Without an offset, the item is brought to the centre through scrollHelper; if it
                // is not bound, nothing scrolls but the state is still cleared.
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(currentPosition)
                if (viewHolder != null) {
                    val view = viewHolder.itemView
                    recyclerView.getLocationOnScreen(locationBuffer)
                    val screenTop = locationBuffer[1]
                    val offset = if (viewHolder is PlayerProvider) {
                        0f
                    } else {
                        ((view.height - recyclerView.height + screenTop) / 2f)
                    }

                    scrollHelper?.scrollToOffset(currentPosition, offset)
                }
                resetScrollState()
            }
        }
    }

    private fun onScrolledToTopDone() {
        AppLog.d("reselectFeed()->scrolling to top DONE. Forcing a refresh")
        loadFeedItems()
    }

    private fun resetScrollState() {
        currentPosition = RecyclerView.NO_POSITION
        scrollOffset = null
        targetPosition = RecyclerView.NO_POSITION
        pendingSync = false
    }

    /**
     * Returns true when it has started a scroll-to-top whose callback reloads; on false the caller
     * must load itself.
     */
    private fun refreshFeedAtTop(filters: List<String>? = null): Boolean {
        val pos = (recyclerView?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
        // Example: position 3 with null filters proceeds; position 0 with null filters returns
        // false; any non-null list, even an empty one, proceeds at position 0 too.
        if (pos != RecyclerView.NO_POSITION && (pos != 0 || filters != null)) {
            AppLog.d("Scrolling feed to top and refreshing")
            this.currentPosition = 0
            scrollHelper?.scrollToTop { refreshFeedWithList(filters) }
            // The spinner is shown at once, before the scroll finishes and before any data
            // arrives.
            refreshLayout?.isRefreshing = true
            return true
        }
        return false
    }

    /**
     * Acts only on NEWS_FEED with a filter other than "-1": it opens the default section's
     * contextual feed and refreshes unfiltered.
     */
    private fun syncFeedAfterSwipe(): Boolean {
        val main = tordenoContextProvider.state as? ApplicationState.Main
        val top = main?.context ?: return false
        if (top.feedType == ScreenSection.NEWS_FEED && top.filter != "-1") {
            val section = SectionEntity.createDefault(feedFragment.requireContext())

            navigationDirector.emitOpenContextualSectionFeed(
                section.sectionId,
                section.displayName,
                section.displayText,
                section.deprecatedStyleModel.color to section.deprecatedDarkStyleModel?.color,
                OpenContextualFeedAction.ScreenOrigin.FEED_MAIN
            )

            // The empty list is non-null, so the refresh is not skipped when already at position
            // 0.
            return refreshFeedAtTop(listOf())
        }
        return false
    }

    private fun refreshFeedWithList(filters: List<String>?) {
        loadFeedItems(filters)
    }

    private fun readCurrentFilter(): String? {
        val main = tordenoContextProvider.state as? ApplicationState.Main
        // Returns null outside the Main application state.
        val top = main?.context ?: return null
        return top.filter
    }

    fun scrollToPosition(position: Int) {
        recyclerView?.let { rv ->
            val sm = rv.layoutManager as? SmoothScrollLinearLayoutManager
            if (sm != null) {
                sm.scrollToPositionSmoothly(rv, position)
            }
        }
    }

    /**
     * True only after saveScrollPosition has stored both the position and the offset.
     */
    private fun hasScrollTarget(): Boolean = currentPosition != RecyclerView.NO_POSITION && scrollOffset != null

    /**
     * A target at position 0 with offset 0 has nothing to restore.
     */
    private fun canSyncPosition() = hasScrollTarget() && !isAtTopCard()

    private fun subscribeToFeedData() {
        // Clearing first keeps repeated binds from doubling the subscriptions; data is read on io
        // and delivered on main, where the adapter is updated.
        viewSubscriptions.clear()
        getFeedDataSource().itemsSubject
            .distinctUntilChanged()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe { data -> onFeedStateChanged(data) }
            .addTo(viewSubscriptions)

        getFeedDataSource().sectionState()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe { state -> onSectionChanged(state) }
            .addTo(viewSubscriptions)
    }

    private fun shouldReuseBinding(isReturning: Boolean): Boolean {
        // Reuse needs a fresh view rather than a saved-state return, a saved target, adapter items
        // and still-live data subscriptions.
        return !isReturning && hasScrollTarget() &&
            feedAdapter.itemCount != 0 && viewSubscriptions.size() > 0
    }

    private fun onFeedStateChanged(data: FeedData) {
        val items = data.feedItems
        val hasNoItems = items.isEmpty()
        val olderDataSet = !data.hasFiltersChanged && ViewUtils.isLastSeenStale(lastSeenTime, timeService)
        // An empty list is submitted as null; forceSubmit needs both forceFullRefresh and
        // firstLoad, and the callback then runs onFeedUpdateFinished.
        feedAdapter.submitFeedList(
            items = (if (hasNoItems) null else items),
            olderDataSet,
            forceSubmit = data.forceFullRefresh && firstLoad.get()
        ) {
            onFeedUpdateFinished()
        }
        feedAdapter.prefetchAds(data.feedItems)

        hidePlaceholderIfLoaded(data.feedItems)
        if (data.hasFiltersChanged) {
            recyclerView?.scrollToPosition(0)
        }
        // The flag is cleared on the FeedData itself, so the jump to the top happens only once for
        // that object.
        data.hasFiltersChanged = false
        recyclerView?.let { applyTopPadding(it, data.feedItems) }
    }

    private fun onFeedUpdateFinished() {
        if (pendingSync) {
            pendingSync = false
            // Posted so the deferred sync sees the layout of the newly submitted list.
            recyclerView?.post { scheduleScrollSync() }
        }
    }

    /**
     * Example: target 12 is not bound, so it jumps to 12 and waits; once scrolling settles the
     * listener calls back, 12 is bound, and it smooth-scrolls there only if currentPosition
     * differs.
     */
    private fun syncToPosition(position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        unregisterScrollListeners()
        AppLog.d("Feed position is being synced to $position following a card scroll")

        if (recyclerView?.findViewHolderForAdapterPosition(position) == null) {
            recyclerView?.scrollToPosition(position)
            registerScrollListeners()
            return
        }

        // With layout suppressed it scrolls nothing and leaves the listeners to retry after the
        // next scroll or detach.
        if (recyclerView?.isLayoutSuppressed == true) {
            AppLog.d("feed recyclerview layout is frozen, will retry after next layout change.")
            registerScrollListeners()
        } else if (currentPosition != position) {
            currentPosition = position
            recyclerView?.smoothScrollToPosition(position)
        }
    }

    private fun onSectionChanged(state: SectionState) {
        // Forwards a section change as a contextual section feed, but only while the feed is
        // active.
        if (feedStateHelper.isActive()) {
            navigationDirector.emitOpenContextualSectionFeed(
                state.section.sectionId,
                state.section.displayName,
                state.section.displayText,
                state.section.deprecatedStyleModel.color to state.section.deprecatedDarkStyleModel?.color,
                OpenContextualFeedAction.ScreenOrigin.FEED_SECTION
            )
        }
    }

    private fun initializeFeedData(
        searchText: String?,
        isReturning: Boolean,
        position: Int,
        reuse: Boolean
    ) {
        // On reuse the view model keeps its query, so no search is issued.
        if (reuse) {
            AppLog.d("${nameOf(feedFragment)} skip initializeFeedData on return from contextual")
        } else {
            if (searchText == null) {
                // "-1" is treated as no filter, matching reloadFeed.
                val filter = readCurrentFilter().let {
                    if (it == "-1") null else it
                }
                val list = if (filter != null) listOf(filter) else emptyList()
                feedViewModel.search(list)
            } else {
                feedViewModel.updateSearchText(searchText)
            }

            if (feedAdapter.itemCount != 0 || isReturning) {
                if (isReturning) {
                    // Setting currentPosition to the same value before syncing means a target
                    // already bound is not scrolled again.
                    targetPosition = position
                    currentPosition = position
                    syncToPosition(position)
                }
            }
        }
    }

    private fun isAtTopCard(): Boolean {
        if (currentPosition == 0) {
            scrollOffset?.let {
                // A null offset counts as not at the top card, even at position 0.
                return it == 0
            }
        }
        return false
    }

    private fun isScrolledToTop(): Boolean {
        // With no recycler bound it reports true, so reselecting only reloads.
        val rv = recyclerView ?: return true
        return rv.computeVerticalScrollOffset() == 0
    }

    private fun loadContent(contentId: String) {
        getFeedDataSource().loadFeedByUrl(contentId)
    }

    private fun hidePlaceholderIfLoaded(items: List<Block>) {
        if (placeholderView?.visibility == View.VISIBLE && items.isNotEmpty()) {
            placeholderView?.visibility = View.GONE
        }
    }

    private fun getFeedDataSource(): FeedDataBinding = dataSourceOverride ?: feedDataSource

    override val coroutineContext: CoroutineContext
        get() = feedJob + kotlinx.coroutines.Dispatchers.Main

    companion object

    /**
     * Driven by the activeChanges subscription, and possibly by the active flag restored at the
     * end of bind.
     */
    private fun setActive(active: Boolean) {
        if (active) subscribeToEvents() else disposeAndUnregister()
    }

    private fun subscribeToEvents() {
        // Clearing first means repeated activation does not duplicate handlers; feed events are
        // handled on whatever thread emits them.
        eventSubscriptions.clear()
        navigationDirector.appObservable.ofType(GlobalEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event -> onGlobalEvent(event) }
            .addTo(eventSubscriptions)

        navigationDirector.feedObservable.ofType(FeedEvent::class.java)
            .subscribe { event -> onFeedEvent(event) }
            .addTo(eventSubscriptions)

        val cardSwipes = navigationDirector.cardObservable
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it is CardShownAfterSwipe }
            .map { it as CardShownAfterSwipe }
        // With withLatestFrom, swipes are dropped until the state flow has emitted at least one
        // Main state.
        val singleCardShown = tordenoContextProvider.stateFlow
            .filter { it is ApplicationState.Main }
            .map { it as ApplicationState.Main }
            .map { it.stack.size == 1 }
        // A swipe only moves the feed while a single card is open.
        cardSwipes
            .withLatestFrom(
                singleCardShown,
                BiFunction<CardShownAfterSwipe, Boolean, Optional<CardShownAfterSwipe>> { swipeEvent, shouldSyncFeedPosition ->
                    optionalOf(if (!shouldSyncFeedPosition) null else swipeEvent)
                }
            )
            .subscribe { swipe -> onCardShownAfterSwipe(swipe) }
            .addTo(eventSubscriptions)

        tordenoContextProvider.stateFlow
            .filter { it is ApplicationState.Main }
            .map { it as ApplicationState.Main }
            .distinctUntilChanged()
            .subscribe { main -> onMainStateChanged(main) }
            .addTo(eventSubscriptions)
    }

    /**
     * The checks are independent ifs, so one event passes through each test.
     */
    private fun onGlobalEvent(event: GlobalEvent) {
        if (event is FeedReselectedEvent) {
            onFeedReselected()
        }
        // Ignored during state transitions, while inactive, or when the new state is background.
        if (event is AppStateChangedEvent && !tordenoContextProvider.isTransitioning() && feedStateHelper.isActive()) {
            if (event.newState !is ApplicationState.Main.InBackground) {
                val feedType = (event.newState as? ApplicationState.Main)?.context?.feedType
                if (feedType == ScreenSection.CONTEXTUAL_NEWS_FEED) {
                    // If a restorable target exists, the sync waits for the next submit through
                    // pendingSync; otherwise it is scheduled now.
                    pendingSync = canSyncPosition()
                    if (!pendingSync) {
                        MainThreadPoster.post { scheduleScrollSync() }
                    }
                } else {
                    AppLog.i("All cards are closed; restoring feed position for " + nameOf(feedFragment))
                    feedAdapter.setLoadingVisible(false)
                    MainThreadPoster.post { scheduleScrollSync() }
                }
            }
        }
        if (event is OpenContextualFeedAction) {
            // Saves the position before the contextual feed covers the list, for
            // restoreScrollPosition later.
            saveScrollPosition()
        }
    }

    private fun onFeedEvent(event: FeedEvent) {
        if (event is FeedItemClicked) {
            AppLog.i("feedClick received; Sync from " + event.selfLink + " and add padding item")
            stopRefreshing()
            // The spinner and any scroll-to-top are stopped, a loading row is shown, and the list
            // follows the clicked card.
            feedAdapter.setLoadingVisible(true)
            targetPosition = event.feedPositionId
            syncToPosition(targetPosition)
        }
        if (event is LoadContentRequest) {
            loadContent(event.contentId)
        }
        if (event is FeedForceRefreshed) {
            firstLoad.set(true)
        }
    }

    private fun onCardShownAfterSwipe(optional: Optional<CardShownAfterSwipe>) {
        val swipe = optional.value ?: return
        AppLog.i("Sync feed to feedPositionId:" + swipe.cardEventData.feedPositionId + " / " + swipe.cardEventData.id)
        // A null feedPositionId becomes NO_POSITION, which syncToPosition ignores.
        targetPosition = swipe.cardEventData.feedPositionId ?: RecyclerView.NO_POSITION
        syncToPosition(targetPosition)
    }

    private fun onMainStateChanged(main: ApplicationState.Main) {
        // Only a contextual-feed state clears firstLoad, so its emissions are not force-submitted.
        firstLoad.set(main.context.feedType != ScreenSection.CONTEXTUAL_NEWS_FEED)
    }

    fun onDestroyView() {
        placeholderView?.visibility = View.GONE

        if (adapterObserverRegistered) {
            feedAdapter.unregisterAdapterDataObserver(adapterObserver)
            adapterObserverRegistered = false
        }

        // The animator is removed now and replaced after the next layout; the recycler reference
        // itself is kept.
        recyclerView?.itemAnimator = null
        recyclerView?.postOnLayout { disableItemAnimator() }
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("BUNDLE_FRAGMENT_ACTIVE_STATE", feedStateHelper.isActive())
        // The keys are read back in bind; a restored position of -1 means no card was shown.
        outState.putInt("currentDisplayedCard", currentPosition)
    }

    /**
     * Views, layout manager and adapter are set before any emission or rebind; the reuse decision
     * is made before anything is changed.
     */
    fun bind(
        emptyInitialRecyclerPlaceholder: View,
        recyclerView: FeedRecyclerView,
        swipeRefreshLayout: SwipeRefreshLayout,
        bundle: Bundle?,
        searchText: String?
    ) {
        placeholderView = emptyInitialRecyclerPlaceholder
        this.recyclerView = recyclerView
        refreshLayout = swipeRefreshLayout

        val isReturning = bundle != null
        val reuse = shouldReuseBinding(isReturning)

        recyclerView.layoutManager = SmoothScrollLinearLayoutManager(recyclerView.context)
        recyclerView.adapter = feedAdapter

        if (reuse) {
            AppLog.d("${nameOf(feedFragment)} reuse existing feed binding on return from contextual")
            rebindFeed()
        } else {
            subscribeToFeedData()
        }

        // A bundle without the key yields 0, since Bundle.getInt defaults to 0.
        val position = bundle?.getInt("currentDisplayedCard") ?: 0
        initializeFeedData(searchText, isReturning, position, reuse)

        if (!reuse) {
            feedAdapter.registerAdapterDataObserver(adapterObserver)
            adapterObserverRegistered = true
        }

        scrollHelper = ScrollToTopController(recyclerView)
        // The active flag is restored last, after scrollHelper and the observer are in place.
        bundle?.let { feedStateHelper.setActive(it.getBoolean("BUNDLE_FRAGMENT_ACTIVE_STATE", false)) }
    }

    fun reloadFeed(filterId: String?) {
        val filter = if (filterId == "-1") null else filterId
        val list = if (filter != null) listOf(filter) else emptyList()
        // The list is never null, so this falls back to a direct load only when nothing is visible
        // (NO_POSITION).
        if (!refreshFeedAtTop(list)) {
            loadFeedItems(list)
        }
    }

    fun scrollToVisibleCard(): Boolean {
        // The adapter's first post not yet seen, not the field of the same name.
        val currentPosition = feedAdapter.findFirstPendingIndex()
        if (currentPosition < 0) return false
        // If no item is completely visible, both values are -1, the range test fails, and it
        // smooth-scrolls instead.
        val first = (recyclerView?.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: return false
        val last = (recyclerView?.layoutManager as? LinearLayoutManager)?.findLastCompletelyVisibleItemPosition() ?: return false
        if (first <= currentPosition && currentPosition <= last) {
            recyclerView?.addOnScrollListener(itemScrollListener)
            // A target that is already fully visible gets a nudge of topPaddingPx that
            // itemScrollListener then undoes.
            recyclerView?.smoothScrollBy(0, topPaddingPx)
        } else {
            recyclerView?.smoothScrollToPosition(currentPosition)
        }
        return true
    }

    fun setTabStateFromParent(parentContainerTabState: ContainerTabState) {
        // COLLAPSED makes scheduleScrollSync wait frame by frame until another state is set.
        containerTabState = parentContainerTabState
    }

    fun setFeedViewModelFrom(feedViewModel: BaseFeedViewModel) {
        this.feedViewModel = feedViewModel
    }

    fun handleFeedEvents(): Boolean =
        syncFeedAfterSwipe() || refreshFeedAtTop()

    fun cancelSubscriptions() {
        viewSubscriptions.clear()
        eventSubscriptions.clear()
        // Clearing feedSubscriptions ends the activeChanges subscription, so setActive no longer
        // runs.
        feedSubscriptions.clear()
    }

    /**
     * The subscriptions survive unbinding, so data keeps reaching the adapter and a later bind can
     * reuse it.
     */
    fun unbindFeed() {
        if (adapterObserverRegistered) {
            feedAdapter.unregisterAdapterDataObserver(adapterObserver)
            adapterObserverRegistered = false
        }
        unregisterScrollListeners()
        recyclerView?.adapter = null
        placeholderView = null
        refreshLayout = null
        recyclerView = null
        scrollHelper = null
    }

    private fun scheduleScrollSync() {
        // Retries on each frame while items animate or the container is collapsed, then restores
        // exactly once.
        if (recyclerView?.itemAnimator?.isRunning == true || containerTabState == ContainerTabState.COLLAPSED) {
            MainThreadPoster.postNextFrame { scheduleScrollSync() }
            return
        }
        restoreScrollPosition()
    }
}
