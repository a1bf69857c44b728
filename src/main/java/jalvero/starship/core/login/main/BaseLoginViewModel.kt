/*
 * Holds the sign-in screens' shared state. A successful login moves loginState from Idle through
 * Loading to Success, while a failure is shown as errorMessage or as a dialog. A subclass supplies
 * the invalid-credentials text and must set fragment before handleLoginFailure receives
 * InvalidCredentialsException, because reading an unset lateinit throws.
 */
package jalvero.starship.core.login.main

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.NavHostFragment
import app.support.LoginCore
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import login.AuthDialogs
import jalvero.starship.core.login.model.UserDO
import java.lang.ref.WeakReference

abstract class BaseLoginViewModel(
    protected val popupHelper: AuthDialogs
) : ViewModel() {

    /**
     * Resolved on the first onLoginSuccess, not at construction.
     */
    private val authService by lazy { LoginCore.resultBus }

    protected lateinit var fragment: WeakReference<NavHostFragment>

    @get:StringRes
    protected abstract val invalidCredentialsMessageId: Int

    protected val mutableLoginState: MutableStateFlow<LoginProgress> =
        MutableStateFlow(LoginProgress.Idle)
    val loginState: StateFlow<LoginProgress> = this.mutableLoginState.asStateFlow()

    protected val mutableErrorMessage: MutableStateFlow<String> = MutableStateFlow("")
    val errorMessage: StateFlow<String> = this.mutableErrorMessage.asStateFlow()

    fun onLoginSuccess(user: UserDO) {
        Logger.info("Login successful. Logged user is ${user.id}")
        // Both values are set in one synchronous call, so a StateFlow collector may see only
        // Success.
        mutableLoginState.value = LoginProgress.Loading
        authService.completeLogin()
        mutableLoginState.value = LoginProgress.Success
    }

    suspend fun handleLoginFailure(throwable: Throwable) {
        Logger.error(throwable, "Error while login with email/password")
        // Invalid credentials become inline text, and nothing is shown once the fragment is gone.
        // Every other exception opens a dialog instead.
        when (throwable) {
            is InvalidCredentialsException -> {
                (fragment.get())?.getString(invalidCredentialsMessageId)?.let { message ->
                    mutableErrorMessage.value = message
                }
            }

            is WeakPasswordException -> {
                // The dialogs are shown on the main thread, whichever dispatcher the caller runs
                // on.
                withContext(Dispatchers.Main) {
                    popupHelper.showDefaultError()
                }
            }

            is NetworkException -> {
                withContext(Dispatchers.Main) {
                    popupHelper.showNoticeMessage()
                }
            }

            else -> {
                withContext(Dispatchers.Main) {
                    popupHelper.showError(throwable)
                }
            }
        }
    }
}
