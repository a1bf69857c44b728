/*
 * A base view model for a feed screen that drives a FeedDataBinding and mirrors its state into
 * StateFlows for the UI. Nothing is observed until a subclass calls observeFeed. After that, item
 * emissions set pendingCount, view states drive the loading flag and the hooks, and a restored
 * connection reloads after an error. onResume hands loading to the subclass, and onDestroy tears
 * down subscriptions and the scope.
 */
package feed.presenter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feed.presenter.FeedDataBinding
import app.state.ViewState
import resources.ContextualFeedViewIds
import feedresources.FeedTrackingKeys
import app.feed.viewmodel.FeedItemComponent
import logging.Logger
import connectivity.ConnectivityService
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import jalvero.tordeno.base.AppEventBus

abstract class BaseFeedViewModel(
        val feedDataSource: FeedDataBinding,
        open val navigationDirector: AppEventBus,
        private val connectivityService: ConnectivityService
) : ViewModel(), FeedItemComponent, DefaultLifecycleObserver {

    /**
     * Null until the first item emission arrives; after that it holds either the default count or
     * NO_COUNT.
     */
    private val pendingCountState = MutableStateFlow<Int?>(null)
    val pendingCount: StateFlow<Int?> = pendingCountState.asStateFlow()

    private val loadingState = MutableStateFlow(false)
    open val loading: StateFlow<Boolean> = loadingState.asStateFlow()

    private val searchTextState = MutableStateFlow("")
    val searchText = searchTextState.asStateFlow()

    private val lifecycleState = MutableStateFlow(Lifecycle.State.INITIALIZED)

    /**
     * The last view state seen; the connectivity collector reads it to decide whether to reload.
     */
    private var networkState: ViewState? = null

    protected val lifecycleStateFlow: StateFlow<Lifecycle.State> = lifecycleState.asStateFlow()

    /**
     * The filter list from the latest emitted feed data, or empty when nothing has been emitted
     * yet.
     */
    private fun currentItems(): List<String> =
            feedDataSource.itemsSubject.value?.listFilter ?: emptyList()

    open fun getDefaultCount(): Int = ContextualFeedViewIds.DEFAULT_COUNT

    /**
     * A subclass that returns 0 from getDefaultCount turns off the empty-feed count.
     */
    private fun shouldShowCount(): Boolean = getDefaultCount() != 0

    private val defaultSpan = FeedTrackingKeys.DEFAULT_SPAN

    open fun getDefaultSpan(): Int = defaultSpan

    /**
     * Emits a forced-refresh event, then loads with the current filter list, so non-blank search
     * text still takes precedence.
     */
    open fun reload() {
        navigationDirector.emitFeedForceRefreshed()
        loadFeed(currentItems())
    }

    open fun onDataLoaded() {
    }
    open fun onLoading() {
    }
    open fun onError(throwable: Throwable) {
    }

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Non-blank search text goes to loadUrl; otherwise the list goes to refresh2.
     */
    private fun loadFeed(list: List<String>) {
        if (searchText.value.isNotBlank()) {
            feedDataSource.loadUrl(searchText.value)
        } else {
            feedDataSource.refresh2(list)
        }
    }

    /**
     * The query list is used only when the search text is blank; otherwise it is ignored and the
     * stored text is loaded.
     */
    fun search(queryString: List<String>) {
        if (searchText.value.isNotBlank()) {
            feedDataSource.loadUrl(searchText.value)
        } else {
            loadFeed(queryString)
        }
    }

    /**
     * Loads the given url at once, even if it is blank. Storing it first makes later reload and
     * search calls use loadUrl while it stays non-blank.
     */
    fun updateSearchText(url: String) {
        searchTextState.value = url
        feedDataSource.loadUrl(url)
    }

    protected fun observeFeed() {
        val disposable = feedDataSource
                .itemsSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { feedData ->
                    if (feedData.feedItems.isEmpty() && shouldShowCount()) {
                        pendingCountState.value = getDefaultCount()
                    } else {
                        pendingCountState.value = ContextualFeedViewIds.NO_COUNT
                    }
                }

        // Kept in disposables so that onDestroy can dispose it.
        disposable.addTo(disposables)

        // Two child coroutines, so that view-state and connectivity collection run side by side.
        viewModelScope.launch {
            launch {
                feedDataSource.viewStateFlow.collectLatest { state ->
                    Logger.log("FeedData currentNetworkState: $state")
                    networkState = state
                    // Loading is true only while the state is Idle, which a source sets as each
                    // load starts.
                    loadingState.value = state == ViewState.Idle
                    when (state) {
                        is ViewState.Idle -> onLoading()
                        is ViewState.Loaded -> onDataLoaded()
                        is ViewState.Error -> onError(state.throwable)
                        is ViewState.Loading ->
                            navigationDirector.emitLoadPostContentFailed(state.url)
                    }
                }
            }
            launch {
                connectivityService.connectivityFlow.collect { isConnected ->
                    // retry once the connection is back after a failed load
                    if (isConnected && networkState is ViewState.Error) {
                        reload()
                    }
                }
            }
        }
    }
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    /**
     * Records the owner's current state for lifecycleStateFlow before asking the subclass to load.
     */
    override fun onResume(owner: LifecycleOwner) {
        lifecycleState.value = owner.lifecycle.currentState
        onResumeLoad()
    }

    abstract fun onResumeLoad()

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * Calls onCleared directly, then disposes the Rx subscriptions and cancels viewModelScope.
     * After this, anything launched in that scope no longer runs.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        onCleared()
        disposables.dispose()
        viewModelScope.cancel()
    }
}
