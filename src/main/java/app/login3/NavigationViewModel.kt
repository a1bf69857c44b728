package app.login3

import androidx.navigation.fragment.NavHostFragment
import app.support.LoginState
import kotlinx.coroutines.flow.StateFlow

/**
 * Navigation of the login screens: the close and back buttons, the close button's state and the
 * login status shared between the screens.
 */
interface NavigationViewModel {
    fun bindFragment(fragment: NavHostFragment)

    fun onCloseClicked()

    fun onBackClicked()

    fun getStateFlow(): StateFlow<CloseButtonState>

    fun updateStatus(status: LoginState?)

    fun getCurrentStatus(): LoginState?
}
