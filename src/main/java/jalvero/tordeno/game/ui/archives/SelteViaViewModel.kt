/*
 * Holds the archive screen's state (tab list, selected game type and progress filter) in one state
 * flow and asks the store to page entries each time a Loading state appears. selectTab and
 * updateProgress move to Loading only when their value changes, and markLoaded then turns that
 * Loading into Loaded with the same fields. Paged entries come from the store's progress flow
 * rather than from this state.
 */
package jalvero.tordeno.game.ui.archives

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.archive.SelteViaStore
import seltevia.SelteViaEntry
import seltevia.SelteViaFilter
import seltevia.SelteViaTabInfo
import seltevia.SelteViaTabInfo.Companion.toTabInfos
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper
import app.analytics2.ScreenSection

class SelteViaViewModel(
    private val remoteConfig: RemoteConfigurationValuesHelper,
    private val pagingDelegate: SelteViaStore,
    private val contextProvider: TordenoContextProvider
) : ViewModel() {
    /**
     * Every variant carries the same three fields, so the updaters can copy them forward whatever
     * the current variant is.
     */
    interface ArchiveState {
        val tabs: List<SelteViaTabInfo>
        val currentType: String
        val currentProgress: SelteViaFilter

        /**
         * Idle is the starting state; its defaults select "wordle_4" and the Any filter until a
         * tab or filter is chosen.
         */
        data class Idle(
            override val tabs: List<SelteViaTabInfo> = emptyList(),
            override val currentType: String = "wordle_4",
            override val currentProgress: SelteViaFilter = SelteViaFilter.Any
        ) : ArchiveState

        data class Loaded(
            override val tabs: List<SelteViaTabInfo>,
            override val currentType: String,
            override val currentProgress: SelteViaFilter
        ) : ArchiveState

        data class Loading(
            override val tabs: List<SelteViaTabInfo>,
            override val currentType: String,
            override val currentProgress: SelteViaFilter
        ) : ArchiveState
    }

    /**
     * Tabs come from the remote game configuration's levels, and the list is empty when the
     * configuration or its levels are null.
     */
    private val tabsState: MutableStateFlow<ArchiveState> =
        MutableStateFlow(
            ArchiveState.Idle(
                tabs = remoteConfig.gameConfiguration?.levels?.let {
                    it.toTabInfos()
                } ?: emptyList()
            )
        )

    val uiState: StateFlow<ArchiveState> = tabsState.asStateFlow()

    init {
        // Reloads the archive each time a new loading state is emitted.
        viewModelScope.launch {
            // Because Loaded is filtered out before distinctUntilChanged, the sequence Loading(A),
            // Loaded(A), Loading(A) calls observeArchive only once.
            tabsState.filterIsInstance<ArchiveState.Loading>().distinctUntilChanged().collect { state ->
                pagingDelegate.observeArchive(state.currentType, state.currentProgress)
            }
        }
    }

    val selteViaTabs: StateFlow<PagingData<SelteViaEntry>>
        get() = pagingDelegate.progress

    /**
     * Each call rebuilds the tabs from remote configuration and replaces the state, whichever
     * variant it was.
     */
    fun startLoading(type: String, progress: SelteViaFilter) {
        tabsState.value = ArchiveState.Loading(
            tabs = remoteConfig.gameConfiguration?.levels?.let {
                it.toTabInfos()
            } ?: emptyList(),
            currentType = type,
            currentProgress = progress
        )
    }

    /**
     * Acts only when the current state is Loading; in Idle or Loaded the call does nothing.
     */
    fun markLoaded() {
        val loading = tabsState.value
        if (loading is ArchiveState.Loading) {
            tabsState.value = ArchiveState.Loaded(
                tabs = loading.tabs,
                currentType = loading.currentType,
                currentProgress = loading.currentProgress
            )
        }
    }

    fun selectGame(gameId: String) {
        pagingDelegate.setGameId(gameId)
    }

    fun invokeOpenGame(openGame: (isRestoreState: Boolean) -> Unit) {
        // Passes true whenever the layout state is anything other than GAMES.
        openGame.invoke(contextProvider.layoutState != ScreenSection.GAMES)
    }

    fun updateProgress(selteViaProgress: SelteViaFilter) {
        val tabsState = tabsState.value
        // Filters are compared by id, so a different filter object with the same id does not
        // reload.
        if (tabsState.currentProgress.id == selteViaProgress.id) return
        this.tabsState.value = ArchiveState.Loading(
            tabs = tabsState.tabs,
            currentType = tabsState.currentType,
            currentProgress = selteViaProgress
        )
    }

    fun selectTab(selteViaTabInfo: SelteViaTabInfo) {
        val tabsState = tabsState.value
        // Reselecting the current tab does nothing; otherwise the type changes and the progress
        // filter is kept.
        if (tabsState.currentType == selteViaTabInfo.id) return
        this.tabsState.value = ArchiveState.Loading(
            tabs = tabsState.tabs,
            currentType = selteViaTabInfo.id,
            currentProgress = tabsState.currentProgress
        )
    }
}
