/*
 * Backs the search screen: the typed query lives in a UI state flow, and a debounced watcher of
 * that flow asks the use case to search. A second collector turns the use case's reported state
 * back into loading, error, empty, result-count and last-query flows. Both collectors start in
 * init on viewModelScope, after observeFeed runs and the span count is read from the feed config.
 * The visibility flows are derived from the UI state with stateIn and shared eagerly. A blank
 * query skips the debounce: it resets the counters and runs an empty search.
 */
package jalvero.tordeno.feed.search.ui

import androidx.lifecycle.viewModelScope
import connectivity.ConnectivityService
import rx.bridge.SubscribeBridge
import feedconfig.FeedConfig
import app.feed.presenter.FeedDataBinding
import feed.presenter.BaseFeedViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import logging.Logger
import jalvero.tordeno.base.AppEventBus
import feed.search.viewmodel.SearchViewModel as SearchUseCase
import app.search.ui.SearchUiState.Status as State

/**
 * Implements SubscribeBridge by delegating to disposer, so subscription calls made on this view
 * model reach the same object that dispose releases.
 */
class SearchViewModel(
    repository: FeedDataBinding,
    navigationDirector: AppEventBus,
    private val disposer: SubscribeBridge,
    connectivityService: ConnectivityService,
    private val useCase: SearchUseCase

) : BaseFeedViewModel(repository, navigationDirector, connectivityService) , SubscribeBridge by disposer {
    companion object

    private val _uiState: MutableStateFlow<UISearchState> = MutableStateFlow(
        UISearchState(
            query = "",
            nbResult = 0
        )
    )
    val uiState: StateFlow<UISearchState> = _uiState.asStateFlow()

    // true until the use case reports a state other than loading
    private val _initialLoading: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val initialLoading: StateFlow<Boolean> = _initialLoading.asStateFlow()

    private val _loading: MutableStateFlow<Boolean> = MutableStateFlow(true)
    override val loading: StateFlow<Boolean> = _loading.asStateFlow()

    private val _error: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val error: StateFlow<Boolean> = _error.asStateFlow()

    private val _empty: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val empty: StateFlow<Boolean> = _empty.asStateFlow()

    // last query reported by the use case state
    private val _lastQuery: MutableStateFlow<String> = MutableStateFlow("")
    val lastQuery: StateFlow<String> = _lastQuery.asStateFlow()

    /** The layout the results show in, the feed's default span. */
    val resultLayoutId: Int get() = getDefaultSpan()

    /** The search's default view shows while no query is typed. */
    val defaultSearchVisibility: StateFlow<Boolean> =
        _uiState.map { it.query.isBlank() }.stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /** The results title shows while the last search found stories. */
    val searchActionVisibility: StateFlow<Boolean> =
        _uiState.map { it.nbResult > 0 }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** The query the shown results are for. */
    val searchTitleUpdates: Flow<String> = _lastQuery.filter { it.isNotBlank() }

    /** The no-result warning shows while the last search found nothing. */
    val noResultVisibility: StateFlow<Boolean> = empty


    private val spanCount: Int
    init {
        observeFeed()

        spanCount = FeedConfig.SPAN_COUNT

        useCase.state.onEach {
            Logger.log("search : new state: received $it")
            // An Empty status counts as loading, only NoResult sets empty and only Error sets
            // error, so each flag is false for the other statuses.
            _loading.tryEmit(it.status is State.Empty)
            _empty.tryEmit(it.status is State.NoResult)
            _error.tryEmit(it.status is State.Error)

            if (it.status !is State.Empty) {
                _initialLoading.tryEmit(false)
            }

            val results = it.status as? State.Results
            if (results != null) {
                // same query with no result keeps the current count
                val nbResult: Int? = if (it.query == _uiState.value.query && results.count == 0) {
                    null
                } else {
                    results.count
                }

                if (nbResult != null) {
                    _uiState.value = _uiState.value.copy(nbResult = nbResult)
                }
            }

            if (it.status !is State.Results) {
                _uiState.value = _uiState.value.copy(nbResult = 0)
            }

            _lastQuery.tryEmit(it.query)
        }.launchIn(viewModelScope)


        uiState.onEach {
            if (it.query.isBlank()) {
                // Writing _uiState inside its own collector does not loop, because StateFlow drops
                // a value equal to the current one, so this reset re-emits at most once.
                _uiState.value = _uiState.value.copy(nbResult = 0)
                _loading.tryEmit(true)
                _empty.tryEmit(false)
                _lastQuery.tryEmit("")

                search(listOf())
            }
        }.debounce(512).filter { !it.query.isBlank() && it.query != _lastQuery.value }.onEach {
            navigationDirector.emitArticleSearchQuery(it.query)
            useCase.markUserSearched()

            search(listOf(it.query))
        }.launchIn(viewModelScope)
    }

    override fun onResumeLoad() {
        this.navigationDirector.emitGamesFeedVisible()
    }

    override fun getDefaultCount(): Int = 0
    override fun getDefaultSpan(): Int = spanCount

    fun updateQuery(query: String) {
        // A query over 200 characters is dropped and the previous query stays.
        if (query.length <= 200) {
            _uiState.value = _uiState.value.copy(query = query)
        }
    }

    /**
     * Replaces the whole state with a blank query, which makes the blank-query branch in init
     * reset loading and run an empty search.
     */
    fun clearQuery() {
        _uiState.value = UISearchState(
            query = "",
            nbResult = 0
        )
    }

    override fun dispose() {
        this.disposer.dispose()
    }

    data class UISearchState(
        val query: String,
        val nbResult: Int
    )
}
