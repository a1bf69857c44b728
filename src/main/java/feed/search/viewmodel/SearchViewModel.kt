/*
 * Turns the repository's Rx item stream into a StateFlow of search UI states and records the
 * user's first search. Each FeedData goes through ResultsFlow, which maps it with mapSearchResult.
 * States still loading map to null, and filterNotNull drops them. stateIn then holds the latest
 * state, starting from EMPTY_STATE. The view model is its own CoroutineScope, so the sharing
 * coroutine runs in its private scope.
 */
package feed.search.viewmodel

import app.braze.BrazeManager2
import app.feed.presenter.FeedData
import app.feed.presenter.FeedDataBinding
import app.search.ui.SearchUiState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.rx3.asFlow
import app.state.ViewState as CurrentNetworkState
import jalvero.tordeno.base.service.PreferenceServiceImpl
import jalvero.tordeno.feed.search.ui.EmptyException
import jalvero.tordeno.feed.search.ui.NoResultException
import kotlin.coroutines.CoroutineContext

class SearchViewModel(dispatcher: CoroutineDispatcher, private val preferenceService: PreferenceServiceImpl,
                      private val customerEngagementService: BrazeManager2,
                      private val repository: FeedDataBinding) : CoroutineScope {


    companion object {
        /**
         * Shared state used as the initial value and for EmptyException; it carries no query.
         */
        private val EMPTY_STATE = SearchUiState("", SearchUiState.Status.Empty)
    }

    /**
     * SupervisorJob keeps a failing child coroutine from cancelling the scope or its siblings.
     */
    private val scope: CoroutineScope = CoroutineScope(
        SupervisorJob() + dispatcher
    )

    /**
     * Delegating to scope makes this object usable as a scope, as state does.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * The stored flag is checked first, so the engagement attribute is sent only while the
     * preference is false; once set, later calls do nothing.
     */
    fun markUserSearched() {
        if (!preferenceService.getUserDidSearch()) {
            customerEngagementService.setAttribute("userDidSearch",true)
            preferenceService.setUserDidSearch(true)
        }
    }

    /**
     * NoResultException and generic errors keep the query in the state; EmptyException drops it
     * and reuses EMPTY_STATE.
     */
    private fun errorState(e: Throwable, query: String): SearchUiState {
        return when (e) {
            is NoResultException -> SearchUiState(query, SearchUiState.Status.NoResult)
            is EmptyException -> EMPTY_STATE
            else -> SearchUiState(query, SearchUiState.Status.Error)
        }
    }

    /**
     * Maps the feed data to a search state; returns null while the network state is neither an error nor a success.
     */
    private fun FeedData.mapSearchResult(): SearchUiState? {
        // Filters are joined with commas, so ["news", "sport"] becomes "news,sport".
        val dataInfo = listFilter.joinToString(",")
        // A Loaded state with a null totalCount reports 0 results.
        return when (val networkState = currentNetworkState) {
            is CurrentNetworkState.Error -> errorState(networkState.throwable, dataInfo)
            is CurrentNetworkState.Loaded -> SearchUiState(dataInfo, SearchUiState.Status.Results(totalCount ?: 0))
            else -> null
        }
    }

    /**
     * This must stay below scope: stateIn reads coroutineContext during construction, and scope
     * has to be initialized by then. SharingStarted.Eagerly starts collecting as soon as the
     * object is built, even with no subscribers.
     */
    val state =
        ResultsFlow(repository.itemsSubject.asFlow(), this).filterNotNull().stateIn(
            this,
            SharingStarted.Eagerly,
            EMPTY_STATE)

    /**
     * Cold flow: each collect subscribes to upstream again and wraps the downstream collector.
     */
    private class ResultsFlow(private val upstream: Flow<FeedData>, private val viewModel: SearchViewModel) :
        Flow<SearchUiState?> {
        override suspend fun collect(collector: FlowCollector<SearchUiState?>) {
            upstream.collect(ResultsFlowCollector(collector, viewModel))
        }
    }

    private class ResultsFlowCollector(
        private val collector: FlowCollector<SearchUiState?>,
        private val viewModel: SearchViewModel
    ) :
        FlowCollector<FeedData> {
        /**
         * The mapping is a member extension, so it must run inside viewModel's receiver. Null
         * results are still emitted here and removed later by filterNotNull.
         */
        override suspend fun emit(value: FeedData) {
            collector.emit(viewModel.run { value.mapSearchResult() })
        }
    }


}
