/*
 * Turns application state updates into an authentication StateFlow and forwards profile and logout
 * actions. On construction it subscribes to the context provider's state through the delegated
 * SubscribeBridge, mapping each update to LoggedIn or LoggedOut. dispose2 ends that subscription
 * and is called by the view model when it is cleared.
 */
package app.settings

import app.support.LoginCore
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.context.ApplicationState
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.starship.core.login.model.UserDO
import rx.bridge.SubscribeBridge
import signin.ui.EntrySource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AuthenticationDelegate(
    tordenoContextProvider: TordenoContextProvider,
    private val disposer: SubscribeBridge,
    private val navigationDirector: AppEventBus,
) : SubscribeBridge by disposer {

    /**
     * Initial stays until the first application state arrives, so it is not the same as LoggedOut.
     */
    private val authState = MutableStateFlow<AuthState>(AuthState.Initial)
    val state: StateFlow<AuthState> = authState.asStateFlow()

    init {
        tordenoContextProvider.stateFlow.subscribeObservable(onNext = ::onApplicationStateChanged)
    }

    private fun onApplicationStateChanged(applicationState: ApplicationState) {
        authState.value = if (applicationState.isLoggedIn) {
            // The email falls back to an empty string when the user is not a UserDO or has no
            // email.
            AuthState.LoggedIn(
                email = (applicationState.user as? UserDO)?.email ?: "",
            )
        } else {
            AuthState.LoggedOut
        }
    }

    fun dispose2() = dispose()

    fun openProfile() = navigationDirector.emitStartLogin(EntrySource.PROFILE)

    fun logout() {
        navigationDirector.emitLogout()
        LoginCore.injectionLibrary.signOut()
    }

    /**
     * Describes current authentication state
     */
    sealed interface AuthState {
        object Initial : AuthState //Starting state
        object LoggedOut : AuthState
        data class LoggedIn(val email: String) : AuthState
    }
}
