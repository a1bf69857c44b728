/*
 * Turns a feed data source's state stream into UI signals for a feed screen: a layout state in
 * uiState, a loading flag, and a refreshing flag derived from it. A coroutine collects loading to
 * raise refreshing and, after flowext's debounce of 600 ms, to lower it. An Rx subscription writes
 * loading and uiState on the main thread and reports offline errors to the navigation director.
 * The fragment's lifecycle drives the rest: each resume reports the shown page type, and destroy
 * disposes the subscription and cancels the coroutine scope.
 */
package jalvero.tordeno.feed.ui

import androidx.databinding.ObservableInt
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import feeddata.FeedDataSource
import ad.feed.State
import feedres.FeedConfig
import feedres.FeedViewState
import feedstatus.LoadingStatus
import flowext.debounce
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import jalvero.tordeno.base.NavigationDirector
import org.koin.core.component.KoinComponent
import pagetype.PageType
import kotlin.coroutines.CoroutineContext

open class BaseFeedVM(
    fragment: BaseFeedFragment<*, *>,
    val feedDataSource: FeedDataSource,
    val navigationDirector: NavigationDirector,
    dispatcher: CoroutineDispatcher
) : CoroutineScope, KoinComponent {

    /**
     * SupervisorJob keeps a failing child coroutine from cancelling the other children of this
     * scope.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatcher)

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    companion object

    val uiState = ObservableInt()
    val loading = MutableStateFlow(false)
    private val refreshing = MutableStateFlow(false)
    val refreshingState: StateFlow<Boolean> = refreshing.asStateFlow()
    private val disposables = CompositeDisposable()

    /**
     * Subclasses may override this page size.
     */
    open val limit: Int = FeedConfig.PAGING_LIMIT

    init {
        // Raise refreshing as soon as loading starts; lower it only from the delayed stop signal
        launch {
            // The true case runs before the debounce, so refreshing rises as soon as loading turns
            // true.
            loading.onEach { isLoading ->
                if (isLoading) {
                    refreshing.emit(true)
                }
            }.debounce(600L)
                .collect { isLoading ->
                    if (!isLoading) {
                        refreshing.emit(false)
                    }
                }
        }
        // observeOn moves each state to the main thread before uiState and loading are written.
        val feedDisp = feedDataSource.feedData()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { s: State ->
                loading.value = s.status == LoadingStatus.Loading
                // With no items, the empty state is shown only when emptyResId is non-zero; a
                // subclass returning 0 keeps SPINNER_AND_DATA even for an empty list.
                if (s.items.isEmpty() && hasPlaceholderItem()) {
                    uiState.set(emptyResId)
                } else {
                    uiState.set(FeedViewState.SPINNER_AND_DATA)
                }

                // Offline-mode errors are forwarded on every state that carries them, so a
                // repeated state reports again.
                if (s.status is LoadingStatus.ErrorOfflineMode) {
                    navigationDirector.onOfflineError((s.status as LoadingStatus.ErrorOfflineMode).siteName)
                }
            }

        feedDisp.addTo(disposables)

        fragment.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    // Any other page type reports nothing.
                    when (fragment.getPageType()) {
                        PageType.NEWS_FEED -> {
                            navigationDirector.onNewsFeedShown()
                        }
                        PageType.TRENDING_TODAY -> {
                            navigationDirector.onTrendingTodayShown()
                        }
                        PageType.TRENDING_WEEKLY -> {
                            navigationDirector.onTrendingWeeklyShown()
                        }
                        PageType.BOOKMARK -> {
                            navigationDirector.onBookmarkShown()
                        }
                        PageType.SHOWCASE -> {
                            navigationDirector.onShowcaseShown()
                        }
                        else -> {
                        }
                    }
                }

                // Once this runs, the subscription and the coroutines are stopped, and this object
                // cannot restart them.
                override fun onDestroy(owner: LifecycleOwner) {
                    disposeResources()
                    scope.cancel()
                }
            }
        )
    }

    open val emptyResId: Int
        get() = FeedViewState.EMPTY

    /**
     * Repeats the last query, or an empty one if the source holds no state yet.
     */
    open fun refresh() {
        navigationDirector.onFeedRefresh()
        feedDataSource.requestData(currentQueryList())
    }

    private fun currentQueryList(): List<String> {
        // A null current value gives an empty query list.
        return feedDataSource.feedData().value?.queryString ?: emptyList()
    }

    private fun hasPlaceholderItem(): Boolean {
        return emptyResId != 0
    }

    private fun disposeResources() {
        disposables.dispose()
    }

    /**
     * Unlike refresh, this sends the new query straight to the source without notifying the
     * navigation director.
     */
    fun updateQuery(queryString: List<String>) {
        feedDataSource.requestData(queryString)
    }
}
