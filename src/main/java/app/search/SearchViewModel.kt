/*
 * Decides whether a search request may go ahead: when the context provider reports a logged-in
 * user, the caller's callback runs; otherwise a login dialog flag is raised in the exposed state.
 * The flag is cleared by dismissLoginDialog, and also whenever contextProvider.scopeJob emits,
 * which the init block collects for the ViewModel's lifetime. openSearch sends a login start to
 * the event bus, tagged with the search entry source.
 */
package app.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.menu.section.FavoriteSectionContract
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.starship.core.login.model.UserDO
import signin.ui.EntrySource

class SearchViewModel(
    private val contextProvider: TordenoContextProvider,
    private val navigationDirector: AppEventBus,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel(), FavoriteSectionContract {

    private val mutableState: MutableStateFlow<State> = MutableStateFlow(
        State(
            isLoginDialogShowing = false
        )
    )

    val state: StateFlow<State> = mutableState.asStateFlow()

    init {
        // Any change of the user's login state closes the login dialog
        contextProvider.scopeJob
            .map { it.user is UserDO }
            .onEach {
                mutableState.value = State(
                    isLoginDialogShowing = false
                )
            }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }

    fun openSearch() {
        navigationDirector.emitStartLogin(EntrySource.SEARCH)
    }

    fun dismissLoginDialog() {
        mutableState.value = state.value.copy(isLoginDialogShowing = false)
    }

    fun onSearchOpenRequested(emitSearchOpenRequest: () -> Unit) {
        if (contextProvider.state.isLoggedIn) {
            emitSearchOpenRequest()
        } else {
            mutableState.value = state.value.copy(isLoginDialogShowing = true)
        }
    }

    data class State(
        val isLoginDialogShowing: Boolean,
    )
}
