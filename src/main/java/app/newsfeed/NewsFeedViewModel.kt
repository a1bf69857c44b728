package app.newsfeed

import android.view.View
import androidx.lifecycle.Lifecycle
import connectivity.ConnectivityService
import app.feed.news.NewsFeedModel
import feed.presenter.BaseFeedViewModel
import feed.presenter.FeedPresenter
import app.feed.presenter.FeedDataBinding
import app.feed.scroll.FeedEventDispatcher
import app.lannedex2.FeedRefreshListener
import app.android.throttleFirst
import app.loading.LoadingOverlay
import logging.Logger
import app.analytics2.ScreenSection
import app.lifecycle.ViewLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.FeedForceRefreshed
import jalvero.tordeno.base.FeedUpdated
import jalvero.tordeno.base.FilterChanged
import jalvero.tordeno.base.context.TordenoContextProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import rx.bridge.SubscribeBridge
import rx.bridge.SubscribeBridgeImpl
import kotlinx.coroutines.rx3.asObservable

/**
 * The main NewsFeed displayed in the app.
 */
class NewsFeedViewModel(
  override val navigationDirector: AppEventBus,
  private val baseFeedController: FeedPresenter,
  private val feedRefreshListener: FeedRefreshListener,
  private val newsFeedDataSource: NewsFeedModel,
  private val contextProvider: TordenoContextProvider,
  private val feedScrollEventDispatcher: FeedEventDispatcher,
  connectivityService: ConnectivityService,
  repository: FeedDataBinding
) : BaseFeedViewModel(repository, navigationDirector, connectivityService), ViewLifecycle.Listener, CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Default), SubscribeBridge by SubscribeBridgeImpl() {
  private val presenter = LoadingOverlay()
  private var pendingItemCount = 0

  // Set while a requested refresh waits for the next FeedForceRefreshed event
  private val loadingState = MutableStateFlow(false)
  val loadingStateFlow: StateFlow<Boolean> = loadingState
  private var refreshDeferred = false
  private var viewScope: CoroutineScope? = null

  init {
    observeFeed()
  }

  override fun onViewCreated(view: View) {
    attachPresenter(view)
    observeFeedUpdates(this)
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    viewScope = scope

    // clear pending updates when user scrolls or click the top button
    feedScrollEventDispatcher.eventFlow.asObservable().subscribeObservable { clearPendingUpdates() }
    view.findViewById<View>(R.id.new_posts)?.setOnClickListener { v -> onTopButtonClicked(v) }

    // clear the pending updates while loading, show them otherwise
    loading.onEach { isForeground ->
      if (isForeground) {
        clearPendingUpdates()
      } else {
        tryShowPendingUpdates()
      }
    }.launchIn(scope)

    // Repeated identical loading values are dropped, so the same clear or show step does not run
    // twice in a row.
    newsFeedDataSource.getNewPostsSubject()
      .distinctUntilChanged()
      .subscribeObservable {
        onLoadingStateChanged(it)
      }

    navigationDirector.feedObservable
      .ofType(FilterChanged::class.java)
      .map(::extractFilterId)
      .subscribeObservable {
        onFilterIdChanged(it)
      }

    // loadingState is cleared only by a force-refresh event that arrives while the news feed
    // section is on screen. Events are rate-limited by throttleFirst(1500) before the section
    // check.
    ForceRefreshFlow(navigationDirector.feedFlow)
      .throttleFirst(1500)
      .filter { contextProvider.layoutState == ScreenSection.NEWS_FEED }
      .onEach { loadingState.value = false }
      .launchIn(scope)

    // show updates immediately if any happened before its creation
    tryShowPendingUpdates()
  }

  override fun onViewDestroyed(view: View) {
    detachPresenter()
    // Cleared so a recreated view can show the counter. pendingItemCount is kept, so counts from
    // before the view existed can still be shown.
    refreshDeferred = false
    viewScope?.cancel()
    viewScope = null
    dispose()
  }

  /**
   * Force a feed refresh and notify the refresh listener.
   */
  override fun reload() {
    Logger.info("Forcing the feed refresh")
    super.reload()
    feedRefreshListener.onFeedRefresh()
  }

  /**
   * Attach the view and initialize the [LoadingOverlay].
   *
   * @param feed The view containing the items to update.
   */
  fun attachPresenter(feed: View) {
    presenter.bindViews(feed)
  }

  fun detachPresenter() {
    presenter.unbindViews()
  }

  /**
   * Scroll to the visible card and hide the count message.
   *
   * @param doSomething The view which trigger the action
   */
  private fun onTopButtonClicked(doSomething: View) {
    baseFeedController.scrollToVisibleCard()
    clearPendingUpdates()
  }

  private fun onLoadingStateChanged(isLoading: Boolean) {
    if (isLoading) {
      clearPendingUpdates()
    } else {
      tryShowPendingUpdates()
    }
  }

  /**
   * Extract section id from the filter
   */
  private fun extractFilterId(it: FilterChanged) = it.sectionId

  /**
   * Handle selected section filter change.
   *
   * @param sectionId
   */
  private fun onFilterIdChanged(sectionId: String?) {
    // "-1" is passed to reloadFeed as null instead of as a section id.
    val id = if (sectionId == "-1") {
      null
    } else {
      sectionId
    }
    baseFeedController.reloadFeed(id)
  }

  /**
   * Observe new posts and save the increments.
   * Display the [LoadingOverlay] when new updates are available.
   *
   */
  private fun observeFeedUpdates(scope: SubscribeBridge) {
    with(scope) {
      navigationDirector.feedObservable
        .ofType(FeedUpdated::class.java)
        .filter(::isNewsFeedUpdate)
        .map(::extractUpdatedCount)
        .filter(::isPositiveCount)
        .subscribeObservable {
          accumulatePendingCount(it)
        }
    }
  }

  /**
   * FeedUpdated events for other feed types are ignored. Counts of zero or below are filtered out
   * afterwards, so they never reach the total.
   */
  private fun isNewsFeedUpdate(it: FeedUpdated) = it.feedType == ScreenSection.NEWS_FEED

  /**
   * Extract the number of new created posts
   */
  private fun extractUpdatedCount(it: FeedUpdated) = it.newFeedItemCount

  /**
   * Checks if the number of new posts is positive
   */
  private fun isPositiveCount(it: Int) = it > 0

  /**
   * Accumulate pending count and try to show updates if possible
   */
  private fun accumulatePendingCount(integer: Int) {
    pendingItemCount += integer
    tryShowPendingUpdates()
  }

  /**
   * Try to display loaded content.
   */
  private fun tryShowPendingUpdates() {
    val itemCount = pendingItemCount
    if (itemCount > 0 && canRefreshNow()) {
      // Once the counter is shown, canRefreshNow() stays false until clearPendingUpdates() runs,
      // so later updates only add to pendingItemCount. For example, 3 new posts show 3; 2 more
      // make the pending count 5, but the counter is not shown again in the meantime.
      refreshDeferred = true

      // When not resumed, the counter is set directly, without the show animation.
      if (lifecycleStateFlow.value == Lifecycle.State.RESUMED) {
        showNewItemsNow(itemCount)
        return
      }
      queueNewItems(itemCount)
    }
  }

  /**
   * Show the count of new items while the feed is resumed.
   *
   * @param itemCount The number of new posts.
   */
  fun showNewItemsNow(itemCount: Int) {
    presenter.showAndUpdate(itemCount)
  }

  /**
   * Show the count of new items while the feed is not resumed.
   *
   * @param itemCount The number of new posts.
   */
  fun queueNewItems(itemCount: Int) {
    presenter.showCounterImmediately(itemCount)
  }

  /**
   * Checks if feed is ready to refresh
   */
  private fun canRefreshNow(): Boolean {
    val newPostsLoading = newsFeedDataSource.getNewPostsSubject().value
    // A null from newPostsSubject counts as not loading. Any lifecycle state from CREATED upward
    // is accepted; only RESUMED gets the animated display.
    return !loading.value && lifecycleStateFlow.value.isAtLeast(Lifecycle.State.CREATED) && newPostsLoading != true && !refreshDeferred
  }

  /**
   * Reset the [LoadingOverlay] counter.
   * The feed data SHOULDN'T be reloaded here.
   */
  private fun clearPendingUpdates() {
    // The flag is reset last, after the count is zeroed and the overlay is hidden, so the next
    // positive update can show a fresh counter.
    pendingItemCount = 0
    resetPresenter()
    refreshDeferred = false
  }

  fun resetPresenter() {
    presenter.hideWithAnimation()
  }

  override fun onResumeLoad() {
    navigationDirector.emitFeedNewsVisible()
  }

  fun navigateToPreviousScreen() {
    navigationDirector.emitLanneDexDisplayed()
  }

  fun startLoadingAndNavigate() {
    // Set before navigating. It stays true until a matching FeedForceRefreshed event clears it.
    loadingState.value = true
    navigationDirector.emitLanneDexClosed()
  }

  /**
   * Passes on only FeedForceRefreshed events from the upstream flow and drops every other value.
   */
  internal class ForceRefreshFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
      upstream.collect(ForceRefreshFilter(collector))
    }
  }

  private class ForceRefreshFilter(private val collector: FlowCollector<Any?>) :
    FlowCollector<Any?> {
    override suspend fun emit(it: Any?) {
      if (it is FeedForceRefreshed) {
        collector.emit(it)
      }
    }
  }

  companion object
}
