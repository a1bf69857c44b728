/*
 * Turns the base feed view model's load callbacks into one ViewState flow that the fragment
 * collects. The state starts as Idle, and feed observation begins at construction. onLoading,
 * onDataLoaded and onError replace the state with Loading, Loaded, or LoadingFailed carrying the
 * throwable, and onResumeLoad only emits the games-feed-visible event.
 */
package jalvero.tordeno.feed.game.ui

import connectivity.ConnectivityService
import app.feed.presenter.FeedDataBinding
import feed.presenter.BaseFeedViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import jalvero.tordeno.base.AppEventBus

class GamesFeedViewModel(
    repository: FeedDataBinding,
    navigationDirector: AppEventBus,
    connectivityService: ConnectivityService
) : BaseFeedViewModel(repository, navigationDirector, connectivityService) {

    /**
     * A plain interface, not a sealed one, so any when over it needs an else branch, as the
     * fragment's collector has.
     */
    interface ViewState {
        data object Loading: ViewState
        data object Loaded: ViewState
        data object Idle : ViewState
        data class LoadingFailed(val throwable: Throwable) : ViewState
    }

    /**
     * StateFlow skips values equal to the current one, so setting Loading while already in Loading
     * does not notify collectors again.
     */
    private val _state = MutableStateFlow<ViewState>(ViewState.Idle)
    val state = _state.asStateFlow()

    init {
        // _state is declared before this block, so it already exists if observeFeed triggers a
        // callback right away.
        observeFeed()
    }

    override fun onResumeLoad() {
        navigationDirector.emitGamesFeedVisible()
    }

    override fun onDataLoaded() {
        _state.value = ViewState.Loaded
    }

    override fun onLoading() {
        _state.value = ViewState.Loading
    }

    override fun onError(throwable: Throwable) {
        _state.value = ViewState.LoadingFailed(throwable)
    }
}
