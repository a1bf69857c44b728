/*
 * Drives a login screen as two state flows: one for the screen step and one for an optional
 * dialog. The email path runs from an entry step through an account lookup to a sign-in or sign-up
 * step, each holding lambdas that call back into this class. Each network call runs in
 * viewModelScope, and its outcome either moves the screen to the success state or clears the
 * loading flag and shows an error dialog. Loading flags are set only when the current state has
 * the expected subtype, so a state replaced in the meantime is left alone.
 */
package auth.login

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.android.DialogText
import app.login.AccountLookupUseCase
import app.login.AuthErrorMapper
import app.login.LoginUseCase
import app.login.PasswordResetUseCase
import app.login.SignUpUseCase
import ca.brideria.android.lapressemobile.R.string as SupportStrings
import auth.result.LoginResult
import auth.result.SignupResult
import com.google.firebase.auth.AuthCredential
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import result.CheckAccountResult as AuthResult
import login2.LoginPopupModel
import login2.LoginState

class LoginViewModel(
    private val isUserAlreadyRegisteredUseCase: AccountLookupUseCase,
    private val createAccountUseCase: SignUpUseCase,
    private val resetPasswordUseCase: PasswordResetUseCase,
    private val loginWithOAuthUseCase: AuthErrorMapper,
    private val loginWithEmailPasswordUseCase: LoginUseCase,
) : ViewModel() {

    companion object

    /**
     * Starts with no loading indicator; every later change either replaces the whole state or
     * copies it only when its subtype matches.
     */
    private val uiState = MutableStateFlow<LoginState>(LoginState.Initial(loading = false))
    val uiStateFlow: StateFlow<LoginState> = uiState.asStateFlow()

    /**
     * A null value means no dialog is shown; each dialog's dismiss and button callbacks set it
     * back to null.
     */
    private val dialogState = MutableStateFlow<LoginPopupModel?>(null)
    val dialogFlow: StateFlow<LoginPopupModel?> = dialogState.asStateFlow()

    /**
     * With no arguments, this shows the default error title and no message, as used for unknown
     * failures.
     */
    private fun showDialog(
        title: DialogText = DialogText.Res(SupportStrings.DEFAULT_ERROR_TITLE),
        message: DialogText? = null
    ) {
        dialogState.value = LoginPopupModel(
            title = title,
            message = message,
            positiveButtonText = DialogText.Res(android.R.string.ok),
            onDismissRequest = { dialogState.value = null },
            onPositiveButtonClicked = { dialogState.value = null }
        )
    }

    private fun showResetPasswordDialog(email: String) {
        // The confirm button sends the reset request without closing this dialog. The dialog stays
        // visible until the result replaces it with the confirmation, the default error or the
        // generic error.
        dialogState.value = LoginPopupModel(
            title = DialogText.Res(SupportStrings.RESET_PASSWORD_TITLE),
            message = DialogText.Res(SupportStrings.RESET_PASSWORD_MESSAGE),
            positiveButtonText = DialogText.Res(SupportStrings.RESET_PASSWORD_SEND),
            onPositiveButtonClicked = {
                viewModelScope.launch {
                    // The result type is the same one the account lookup returns, so only success,
                    // unknown and network cases are handled.
                    when (resetPasswordUseCase(email)) {
                        is AuthResult.Success ->
                            dialogState.value = LoginPopupModel(
                                title = DialogText.Res(SupportStrings.RESET_PASSWORD_TITLE),
                                message = DialogText.ResFormat(SupportStrings.RESET_PASSWORD_SENT_MESSAGE, email),
                                positiveButtonText = DialogText.Res(SupportStrings.RESET_PASSWORD_SENT_OK),
                                onDismissRequest = { dialogState.value = null },
                                onPositiveButtonClicked = { dialogState.value = null }
                            )
                        is AuthResult.Failure.Unknown -> showDialog()
                        is AuthResult.Failure.Network -> showGenericError()
                    }
                }
            },
            onDismissRequest = { dialogState.value = null },
            negativeButtonConfiguration = DialogText.Res(SupportStrings.CANCEL) to {
                dialogState.value = null
            },
        )
    }

    /**
     * Network failures from every flow go through here, so they all share the same message.
     */
    private fun showGenericError() = showDialog(
        message = DialogText.Res(SupportStrings.GENERIC_ERROR)
    )

    fun signInWithEmail(email: String, password: String) {
        // The loading indicator only appears if the request takes longer than 300 ms.
        val loadingDelayJob = viewModelScope.launch {
            // If the login answers in 120 ms, the job is cancelled before this wakes and no
            // spinner appears. At 800 ms the spinner shows from 300 ms until the result arrives.
            delay(300)
            // Only the initial screen gets the flag, so a state changed while waiting is not
            // overwritten.
            uiState.update { current ->
                if (current is LoginState.Initial) current.copy(loading = true) else current
            }
        }
        viewModelScope.launch {
            when (val result = loginWithEmailPasswordUseCase(email, password)) {
                is LoginResult.Success -> {
                    // Cancelling here stops a delayed spinner from showing after the screen has
                    // already moved to success.
                    loadingDelayJob.cancel()
                    uiState.value = LoginState.Success
                }
                is LoginResult.Failure -> {
                    loadingDelayJob.cancel()
                    // This clears a spinner that may already have appeared, because the delay job
                    // could have fired before the failure returned.
                    uiState.update { current ->
                        if (current is LoginState.Initial) current.copy(loading = false) else current
                    }
                    handleLoginResult(result)
                }
            }
        }
    }

    /**
     * Called from the sign-in step's lambda. Unlike the public entry points, it sets loading at
     * once with no 300 ms delay.
     */
    private fun loginWithEmail(email: String, password: String) {
        uiState.update { if (it is LoginState.BackableState.SignIn) it.copy(loading = true) else it }
        viewModelScope.launch {
            when (val result = loginWithEmailPasswordUseCase(email, password)) {
                is LoginResult.Success -> uiState.value = LoginState.Success
                is LoginResult.Failure -> {
                    uiState.update {
                        if (it is LoginState.BackableState.SignIn) it.copy(loading = false)
                        else it
                    }
                    handleLoginResult(result)
                }
            }
        }
    }

    /**
     * The Unknown case shows the raw error code as the message. When the code is null, the dialog
     * has only the default title.
     */
    private fun handleLoginResult(failure: LoginResult.Failure) {
        when (failure) {
            is LoginResult.Failure.InvalidCredentials -> showDialog(
                message = DialogText.Res(SupportStrings.INVALID_CREDENTIALS))
            is LoginResult.Failure.TooManyRequests -> showDialog(
                message = DialogText.Res(SupportStrings.TOO_MANY_REQUESTS))
            is LoginResult.Failure.UserCollision -> showDialog(
                title = DialogText.Res(SupportStrings.USER_COLLISION_TITLE),
                message = DialogText.Res(SupportStrings.USER_COLLISION_MESSAGE)
            )
            is LoginResult.Failure.Network -> showGenericError()
            is LoginResult.Failure.Unknown -> showDialog(
                message = failure.errorCode?.let { DialogText.Str(it) })
        }
    }

    fun signInWithCredential(credentials: AuthCredential) {
        val loadingDelayJob = viewModelScope.launch {
            delay(300)
            uiState.update { if (it is LoginState.Initial) it.copy(loading = true) else it }
        }
        viewModelScope.launch {
            // Credential sign-in goes through the error-mapper dependency, and its result uses the
            // signup result types rather than the login ones.
            val loginResult = loginWithOAuthUseCase.handleCredential(credentials)
            // The delay job is cancelled before the branch, so it is stopped on both success and
            // failure.
            loadingDelayJob.cancel()
            when (loginResult) {
                is SignupResult.Success -> uiState.value = LoginState.Success
                is SignupResult.Failure -> {
                    uiState.update { if (it is LoginState.Initial) it.copy(loading = false) else it }
                    // This inner when covers only the failure subtypes, so it has no
                    // login-specific invalid-credential or rate-limit cases.
                    when (loginResult) {
                        is SignupResult.Failure.UserCollision -> showDialog(
                            title = DialogText.Res(SupportStrings.USER_COLLISION_TITLE),
                            message = DialogText.Res(SupportStrings.USER_COLLISION_MESSAGE)
                        )
                        is SignupResult.Failure.Network -> showGenericError()
                        is SignupResult.Failure.Unknown -> showDialog(
                            message = loginResult.errorCode?.let { DialogText.Str(it) })
                    }
                }
            }
        }
    }

    /**
     * Called from the sign-up step's lambda. Loading only affects a SignUp state.
     */
    private fun createAccount(email: String, password: String) {
        uiState.update { if (it is LoginState.BackableState.SignUp) it.copy(loading = true) else it }
        viewModelScope.launch {
            when (val result = createAccountUseCase(email, password)) {
                is AuthResult.Success -> uiState.value = LoginState.Success
                is AuthResult.Failure.Unknown -> {
                    uiState.update { if (it is LoginState.BackableState.SignUp) it.copy(loading = false) else it }
                    showDialog()
                }
                is AuthResult.Failure.Network -> {
                    uiState.update { if (it is LoginState.BackableState.SignUp) it.copy(loading = false) else it }
                    showGenericError()
                }
            }
        }
    }

    /**
     * Despite its name, this opens the email entry step with an empty email. Its back action
     * returns to the initial screen.
     */
    fun showLoading() {
        uiState.value = LoginState.BackableState.EnterEmail(
            loading = false,
            onBack = { uiState.value = LoginState.Initial(loading = false) },
            email = null,
        )
    }

    /**
     * A null message gives a dialog with only the default title.
     */
    fun showErrorMessage(message: String?) = showDialog(
        message = message?.let { DialogText.Str(it) })

    /**
     * A null message shows nothing. Otherwise the text is resolved through the error mapper and
     * converted to a string for display.
     */
    fun showResolvedError(context: Context, message: String?) {
        message?.let {
            showDialog(message = DialogText.Str(loginWithOAuthUseCase.getErrorMessage(context, it).toString()))
        }
    }

    /**
     * The typed email is saved into the entry step first, so it remains there if the lookup fails.
     */
    fun resetPassword(email: String) {
        uiState.update { if (it is LoginState.BackableState.EnterEmail) it.copy(email = email) else it }
        val loadingDelayJob = viewModelScope.launch {
            delay(300)
            uiState.update { if (it is LoginState.BackableState.EnterEmail) it.copy(loading = true) else it }
        }
        viewModelScope.launch {
            // The lookup tells whether an account exists for the email; its value picks the next
            // step.
            val result = isUserAlreadyRegisteredUseCase(email)
            loadingDelayJob.cancel()
            when (result) {
                is AuthResult.Success -> {
                    // Back from either next step rebuilds the entry step with the email filled in,
                    // and its own back goes to the initial screen.
                    val onBack = {
                        uiState.value = LoginState.BackableState.EnterEmail(
                            loading = false,
                            onBack = { uiState.value = LoginState.Initial(loading = false) },
                            email = email,
                        )
                    }
                    // True means an account exists, so the user gets the sign-in step; false leads
                    // to sign-up. Both steps capture this email for their actions.
                    uiState.value = if (result.value) {
                        LoginState.BackableState.SignIn(
                            loading = false,
                            onBack = onBack,
                            email = email,
                            onEmailSignIn = { password -> loginWithEmail(email, password) },
                            onForgotPassword = { showResetPasswordDialog(email) },
                        )
                    } else {
                         LoginState.BackableState.SignUp(
                            loading = false,
                            onBack = onBack,
                            email = email,
                            onEmailSignUp = { password -> createAccount(email, password) },
                        )
                    }
                }
                is AuthResult.Failure.Unknown -> {
                    // On failure the user stays on the entry step with loading cleared, and an
                    // error dialog is shown over it.
                    uiState.update { if (it is LoginState.BackableState.EnterEmail) it.copy(loading = false) else it }
                    showDialog()
                }
                is AuthResult.Failure.Network -> {
                    uiState.update { if (it is LoginState.BackableState.EnterEmail) it.copy(loading = false) else it }
                    showGenericError()
                }
            }
        }
    }
}
