/*
 * Drives a password screen that either signs a user in or creates an account, depending on the
 * flag given to setup. Field edits update a single state flow read by the view. They also feed a
 * debounced subject, which in account-creation mode checks the password against a pattern and
 * toggles the continue button and helper text. Submit and cancel clicks pass through a second
 * debounced subject, then start login, account creation or a password reset through
 * PasswordAuthenticationService. setup must run before the first resume, because onResume reads
 * isAccountCreation; the subscriptions made in onResume are disposed in onPause.
 */
package app.password

import android.animation.Animator
import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import auth.PasswordAuthenticationService
import coroutines.launchWithDefaultDispatcher as coroutine
import rx.bridge.SubscribeBridge
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import login.AuthDialogs
import app.login3.toLoginException
import app.login3.NavigationViewModel
import app.support.LoginState
import jalvero.starship.core.login.main.BaseLoginViewModel
import jalvero.starship.core.login.main.LoginEvent
import jalvero.starship.core.login.main.LoginProgress
import jalvero.starship.core.login.model.UserDO
import jalvero.starship.core.login.model.UserSession
import support.R
import androidx.core.content.ContextCompat
import app.android.hideKeyboard
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

/**
 * SubscribeBridge is delegated to disposer, so subscribeObservable and dispose in this class
 * resolve to it; NavigationViewModel calls likewise go to navigationViewModel.
 */
class LoginPasswordViewModel(
    private val disposer: SubscribeBridge,
    popupHelper: AuthDialogs,
    private val navigationViewModel: NavigationViewModel,
    private val passwordAuthenticationService: PasswordAuthenticationService,
    private val defaultDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : BaseLoginViewModel(popupHelper), TextWatcher, TextView.OnEditorActionListener,
    DefaultLifecycleObserver, Animator.AnimatorListener, SubscribeBridge by disposer,
    NavigationViewModel by navigationViewModel {

    companion object {
        /**
         * This value is interpolated into the regex quantifier as {8,}. With Regex.matches the
         * whole string must fit: "abcdefg1" passes (lower-case letter plus digit, 8 characters),
         * "abcdefgh" fails (no upper-case, digit or special character), and "Abcdef1" fails (7
         * characters).
         */
        private const val minPasswordLength = 8

        // A password must contain a lower-case character and at least one
        // upper-case character, number or special character.
        // Moreover, theses rules define a password should be at least 8 characters.
        private val passwordPattern: Regex =
            "^(?=.*[a-z])(?=(?=.*[A-Z])|(?=.*\\d)|(?=.*[\\Q![@#\$%^&()+\\-=*_|\\\\/<>:;~\\'\\\"{}[\\]\\E])).{$minPasswordLength,}$".toRegex()
    }

    override val invalidCredentialsMessageId = R.string.password_title

    /**
     * A PublishSubject does not replay, so clicks made while nothing is subscribed, such as before
     * onResume, are dropped.
     */
    private val clickSubject = PublishSubject.create<Click>()
    /**
     * A BehaviorSubject hands its latest password to each new subscriber, so the subscription made
     * on every resume validates the current text again after the debounce.
     */
    private val passwordSubject = BehaviorSubject.createDefault("")

    /**
     * These are placeholder values; setup overwrites subtitle, email, helper error flag,
     * forgot-password visibility and button text.
     */
    private val state = MutableStateFlow(
        PasswordState(
            subtitle = 0,
            email = "",
            password = "",
            isHelperTextInError = true,
            helperText = HelperText.ResourceText,
            isForgotPasswordCtaVisible = false,
            continueCtaBackground = R.drawable.button_continue_disabled,
            continueCtaEnabled = false,
            continueCtaText = R.string.password_hint_create_account,
            showHelperText = false
        )
    )

    /**
     * Reading this before setup assigns it throws IllegalStateException, which is what onResume
     * would do if it ran first.
     */
    private var isAccountCreation: Boolean by Delegates.notNull()

    private val uiState: StateFlow<PasswordState> = state.asStateFlow()

    /**
     * What the screen shows at each step of the sign-in: the form while idle, nothing while
     * loading, the success animation and then the end of the login.
     */
    val events: Flow<LoginEvent> = loginState.transform { progress ->
        when (progress) {
            LoginProgress.Idle -> emit(LoginEvent.Ready)
            LoginProgress.Loading -> emit(LoginEvent.Loading)
            // A success emits two events in order, so collectors see Success before Finish.
            LoginProgress.Success -> {
                emit(LoginEvent.Success)
                emit(LoginEvent.Finish)
            }
        }
    }


    private sealed class Click {
        object Submit : Click()
        object Cancel : Click()
    }

    sealed class HelperText {
        object ResourceText : HelperText()
        object Empty : HelperText()
        data class RawString(val text: String) : HelperText()


        companion object {
            fun getText(context: Context, helperText: HelperText): String =
                when (helperText) {
                    is RawString -> helperText.text
                    Empty -> ""
                    ResourceText -> context.getString(R.string.password_helper_text)
                }


            fun getTextColor(context: Context, error: Boolean): ColorStateList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        if (error) R.color.helper_text_error else R.color.helper_text_default
                    )
                )
        }
    }

    /**
     * On each pause, dispose is called on the bridge that holds the subscriptions made in
     * onResume, and the next resume subscribes again.
     */
    override fun onPause(owner: LifecycleOwner) {
        dispose()
    }

    override fun onResume(owner: LifecycleOwner) {
        // A click is handled only after 512 ms without another, so two taps 200 ms apart produce
        // one handleClick, about 512 ms after the second tap.
        clickSubject.debounce(512, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribeObservable(onNext = ::handleClick)
        // Pattern validation is subscribed only when creating an account; in login mode the
        // debounced passwords are not checked here.
        if (isAccountCreation) {
            passwordSubject.debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeObservable(onNext = ::validatePassword)
        }
    }

    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationEnd(animation: Animator) = Unit
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) =
        Unit


    /**
     * The state takes the new text at once, while validation sees it only after the 300 ms
     * debounce.
     */
    override fun afterTextChanged(editable: Editable?) {
        editable?.let {
            val password = it.toString()
            state.value = state.value.copy(password = password)
            passwordSubject.onNext(password)
        }
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) =
        Unit

    /**
     * Returns true even when the button is disabled, so the editor action is consumed without
     * submitting.
     */
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (this.state.value.continueCtaEnabled) {
            submit()
        }
        return true
    }

    suspend fun login(
        email: String,
        password: String
    ) {
        // Runs in both modes, before any network call, so a password that fails the pattern never
        // reaches the service. The message goes to mutableErrorMessage, which the collector
        // started in setup turns into helper text.
        if (!passwordPattern.matches(password)) {
            fragment.get()?.getString(R.string.password_title)?.let {
                mutableErrorMessage.value = it
            }
            return
        }

        // runCatching also catches CancellationException, which is why the failure branch rethrows
        // it after resetting the progress to Idle.
        runCatching {
            mutableLoginState.value = LoginProgress.Loading
            if (isAccountCreation) {
                passwordAuthenticationService.createAccount(email, password)
            } else {
                passwordAuthenticationService.login(email, password)
            }
        }.onSuccess { userSession ->
            mutableLoginState.value = LoginProgress.Idle
            when (userSession) {
                UserSession.Anonymous -> {
                    // login runs on defaultDispatcher when started from submitLogin, so the popup
                    // is switched to mainDispatcher.
                    withContext(mainDispatcher) {
                        popupHelper.showNoticeMessage()
                    }
                }
                is UserDO -> {
                    onLoginSuccess(userSession)
                }
            }
        }.onFailure { throwable ->
            mutableLoginState.value = LoginProgress.Idle
            if (throwable is CancellationException) throw throwable
            val error = throwable.toLoginException()
            handleLoginFailure(error)
        }
    }


    suspend fun resetPassword(email: String) {
        // Loading is set outside runCatching, and Idle after it, so both outcomes end in Idle.
        mutableLoginState.value = LoginProgress.Loading

        runCatching {
            passwordAuthenticationService.sendPasswordReset(email)
        }.onSuccess {
            // Only the password held in the state is cleared; the email is kept.
            state.value = state.value.copy(password = "")
            withContext(mainDispatcher) {
                popupHelper.showEmailAlert(email)
            }
        }.onFailure { throwable ->
            val error = throwable.toLoginException()
            handleLoginFailure(error)
        }
        mutableLoginState.value = LoginProgress.Idle
    }


    private fun handleClick(event: Click) {
        when (event) {
            Click.Submit -> submitLogin()
            Click.Cancel -> showConfirmationDialog()
        }
    }

    /**
     * The flag is assigned before addObserver, because registering with a fragment that is already
     * resumed delivers onResume right away, and onResume reads the flag.
     */
    fun setup(
        fragment: NavHostFragment,
        email: String,
        isAccountCreation: Boolean
    ) {
        this.isAccountCreation = isAccountCreation
        bindFragment(fragment)
        this.fragment = WeakReference(fragment)
        popupHelper.fragment = WeakReference(fragment)
        fragment.lifecycle.addObserver(this)
        state.value = state.value.copy(
            subtitle = if (isAccountCreation) {
                R.string.password_subtitle_create_account
            } else {
                R.string.password_subtitle_login
            },
            email = email,
            isHelperTextInError = isAccountCreation,
            isForgotPasswordCtaVisible = !isAccountCreation,
            continueCtaText = if (isAccountCreation) {
                R.string.password_hint_create_account
            } else {
                R.string.password_hint_login
            }
        )
        // Starts with the continue button disabled until a password is entered or validated.
        updateLoadingState(false)
        // Show each incoming message as helper text while the fragment is still there
        viewModelScope.launch {
            // collectLatest applies each new message; a message is shown only while the weakly
            // held fragment is still present.
            errorMessage.collectLatest { message ->
                val currentFragment = this@LoginPasswordViewModel.fragment.get()
                if (currentFragment?.resources != null) {
                    state.value = state.value.copy(
                        helperText = HelperText.RawString(message),
                        showHelperText = true
                    )
                }
            }
        }
    }

    /**
     * Both clicks go through the debounced subject and are ignored while the screen is paused.
     */
    fun submit() {
        clickSubject.onNext(Click.Submit)
    }

    fun cancel() {
        clickSubject.onNext(Click.Cancel)
    }

    /**
     * A non-empty password enables the button whatever its content; an empty one disables it
     * without clearing the stored password.
     */
    fun onPasswordChanged(newPassword: String) {
        if (newPassword.isEmpty()) {
            updateLoadingState(false)
        } else {
            updateLoadingState(true)
            state.value = state.value.copy(password = newPassword)
        }
    }

    fun showConfirmationDialog() {
        popupHelper.showConfirmDialog { _, _ ->
            requestPasswordReset()
        }
    }

    /**
     * For example, "abc" fails the pattern, which disables the button and shows the resource
     * helper text as an error because the text is non-empty.
     */
    private fun validatePassword(password: String) {
        val patternMatches =
            passwordPattern.matches(password)
        updateLoadingState(patternMatches)
        updateHelperText(patternMatches, password)
    }

    fun updateHelperText(valid: Boolean, password: String) {
        // In login mode the helper is always cleared. The valid branch leaves showHelperText
        // unchanged, so the helper stays visible, but with empty text.
        if (valid || !isAccountCreation) {
            state.value = state.value.copy(
                isHelperTextInError = false,
                helperText = HelperText.Empty
            )
        } else {
            state.value = state.value.copy(
                isHelperTextInError = true,
                helperText = HelperText.ResourceText,
                showHelperText = password.isNotEmpty()
            )

        }
    }


    /**
     * Email and password are read from the state when the coroutine starts. The work runs in the
     * fragment's lifecycleScope, so it is cancelled with that lifecycle, and nothing happens if
     * the fragment is gone.
     */
    fun submitLogin() {
        fragment.get()?.let { fragment ->
            fragment.activity?.hideKeyboard()
            fragment.lifecycleScope.coroutine(defaultDispatcher) {
                login(state.value.email, state.value.password)
            }
        }
    }

    private fun requestPasswordReset() {
        fragment.get()?.let { fragment ->
            fragment.activity?.hideKeyboard()
            // An empty email sends no reset request.
            state.value.email.takeIf { it.isNotEmpty() }?.let { email ->
                fragment.lifecycleScope.coroutine(defaultDispatcher) {
                    resetPassword(email)
                }
            }
        }
    }

    /**
     * The flag drives whether the button is enabled: true sets the enabled drawable and makes it
     * clickable, false reverses both.
     */
    fun updateLoadingState(loading: Boolean) {
        state.value = state.value.copy(
            continueCtaBackground = if (loading) {
                R.drawable.button_continue_enabled
            } else {
                R.drawable.button_continue_disabled
            },
            continueCtaEnabled = loading
        )
    }

    /**
     * Exposes the read-only view, so only this class writes the state.
     */
    fun getUiState(): StateFlow<PasswordState> {
        return uiState
    }
}
