/*
 * Drives the password step of both login and account creation. It exposes observable fields for
 * data binding and reacts to text, editor-action and click events from the view. initialize must
 * run first: it stores the mode, binds the fragment and registers this object as the fragment's
 * lifecycle observer, so that onResume can subscribe and onPause can clear. Clicks go through a
 * throttled stream to either credential submission or an email reset confirmation, and typed text
 * goes through a debounced stream that validates the password live in creation mode. Service calls
 * run in the fragment's lifecycle scope on the default dispatcher, switching to the main
 * dispatcher only to show popups.
 */
package jalvero.starship.core.login.password.viewmodel

import android.animation.Animator
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import animator.AnimatorDelegate
import authentication.PasswordAuthenticationService
import authresult.AuthenticationResult
import concurrency.launchWithDispatcher
import rx.bridge.SubscribeBridge as Disposer
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import keyboard.hideKeyboard
import kotlin.properties.Delegates
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import logincore.NavigationViewModel
import logincore.toLoginException
import jalvero.starship.core.login.main.BaseLoginViewModel
import jalvero.starship.core.login.model.UserDO
import popup.PopupHelper
import res.StateResources
import res.Strings

/**
 * Disposer and NavigationViewModel calls are forwarded to the constructor arguments through Kotlin
 * class delegation.
 */
class LoginPasswordViewModel(
    disposer: Disposer,
    popupHelper: PopupHelper,
    private val navigationViewModel: NavigationViewModel,
    private val passwordAuthenticationService: PasswordAuthenticationService,
    private val defaultDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : BaseLoginViewModel(popupHelper),
    TextWatcher,
    TextView.OnEditorActionListener,
    DefaultLifecycleObserver,
    Animator.AnimatorListener,
    Disposer by disposer,
    NavigationViewModel by navigationViewModel {

    override val errorMessageRes: Int = Strings.invalidPassword

    /**
     * A PublishSubject replays nothing, so clicks sent while no subscription exists, such as
     * before onResume, are dropped.
     */
    private val clickStream = io.reactivex.rxjava3.subjects.PublishSubject.create<Click>()

    /**
     * A BehaviorSubject hands its latest text to each new subscriber, so after every resume in
     * creation mode the last typed password, or the empty default, is validated again once the
     * debounce passes.
     */
    private val passwordChanged = io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault("")

    private sealed class Click {
        object CredentialsClick : Click()
        object EmailResetClick : Click()
    }

    sealed class ButtonState {
        object Hidden : ButtonState()
        object Visible : ButtonState()
        data class RawString(val text: String) : ButtonState()
    }

    val titleRes: ObservableInt = ObservableInt(0)
    val subtitleRes: ObservableInt = ObservableInt(StateResources.invalid)
    val helpTextRes: ObservableInt = ObservableInt(Strings.createPasswordHelp)

    val buttonState: ObservableField<ButtonState> = ObservableField<ButtonState>(ButtonState.Visible)

    val email: ObservableField<String> = ObservableField("")

    val password: ObservableField<String> = ObservableField("")

    val isLoading = ObservableBoolean(true)

    val isEditorEnabled: ObservableBoolean = ObservableBoolean(false)

    val isEmailResetMode: ObservableBoolean = ObservableBoolean(false)

    val isPasswordVisible: ObservableBoolean = ObservableBoolean(false)

    /**
     * Reading this before initialize assigns it throws IllegalStateException, which is why
     * initialize sets it before adding the lifecycle observer that leads to onResume.
     */
    private var isAccountCreation: Boolean by Delegates.notNull()

    override fun onResume(owner: LifecycleOwner) {
        // throttleFirst passes the first click and drops any others for 512 ms, so two taps 100 ms
        // apart start only one handling.
        clickStream
            .throttleFirst(512L, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeObservable(
                onSuccess = ::handleClick
            )

        // Password rules are only checked live while creating an account
        if (isAccountCreation) {
            passwordChanged
                .debounce(300L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeObservable(
                    onSuccess = ::validatePassword
                )
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        clearDisposables()
    }

    /**
     * Returns true in both branches, so the editor action is consumed even when the editor is
     * disabled and nothing is submitted.
     */
    override fun onEditorAction(tv: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (isEditorEnabled.get()) {
            submitCredentials()
        }
        return true
    }

    fun initialize(
        fragment: NavHostFragment,
        animatorDelegate: AnimatorDelegate,
        email: String,
        accountCreation: Boolean
    ) {
        animatorDelegateReference = WeakReference(animatorDelegate)
        isAccountCreation = accountCreation

        this.email.set(email)
        bindFragment(fragment)
        fragmentReference = WeakReference(fragment)
        popupHelper.attachFragment(WeakReference(fragment))
        // Adding the observer can dispatch onResume at once if the fragment is already resumed, so
        // the mode and fragment reference must be set before this line.
        fragment.lifecycle.addObserver(this)

        // Login mode shows the email reset option and starts with loading off, while creation mode
        // starts loading until validatePassword reports a valid password.
        isEmailResetMode.set(!accountCreation)
        isLoading.set(accountCreation)
        titleRes.set(
            if (accountCreation) Strings.createPasswordTitle
            else Strings.loginPasswordTitle
        )
        helpTextRes.set(
            if (accountCreation) Strings.createPasswordHelp
            else Strings.loginPasswordHelp
        )
        setEditorEnabled(false)

        // Only login mode ties the editor to a non-empty password; in creation mode
        // validatePassword enables it instead.
        if (!accountCreation) {
            password.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    setEditorEnabled(!password.get().isNullOrEmpty())
                }
            })
        }
        errorMessage.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Changes are ignored once the fragment is gone or has no resources; otherwise the
                // message replaces the button text, so a failed pattern check shows the invalid
                // password string on the button.
                val fragment = fragmentReference.get()
                if (fragment?.resources != null) {
                    buttonState.set(ButtonState.RawString(errorMessage.get() ?: ""))
                    isPasswordVisible.set(true)
                }
            }
        })
    }

    /**
     * subtitleRes mirrors isEditorEnabled, switching between the valid and invalid state
     * resources.
     */
    fun setEditorEnabled(value: Boolean) {
        subtitleRes.set(if (value) StateResources.valid else StateResources.invalid)
        isEditorEnabled.set(value)
    }

    fun submitCredentials() {
        clickStream.onNext(Click.CredentialsClick)
    }

    fun submitEmailReset() {
        clickStream.onNext(Click.EmailResetClick)
    }

    fun showResetDialog() {
        popupHelper.showEmailResetConfirmation { _, _ ->
            startEmailResetProcess()
        }
    }

    fun startCredentialsValidation() {
        fragmentReference.get()?.activity?.let { hideKeyboard(it) }
        // Work is tied to the fragment's lifecycle scope, so it is skipped when the fragment has
        // been collected and cancelled when its lifecycle is destroyed.
        fragmentReference.get()?.lifecycleScope?.let { scope ->
            launchWithDispatcher(scope, defaultDispatcher) {
                // A null email or password ends the coroutine without any message.
                val email = email.get() ?: return@launchWithDispatcher
                val password = password.get() ?: return@launchWithDispatcher
                executeCredentialsValidation(email, password)
            }
        }
    }

    private fun startEmailResetProcess() {
        fragmentReference.get()?.activity?.let { hideKeyboard(it) }
        fragmentReference.get()?.lifecycleScope?.let { scope ->
            launchWithDispatcher(scope, defaultDispatcher) {
                val email = email.get()
                if (email != null) {
                    executeEmailResetProcess(email)
                }
            }
        }
    }

    suspend fun executeCredentialsValidation(email: String, password: String) {
        // The pattern is checked in both modes before any service call, and a mismatch only sets
        // errorMessage, which fires the callback registered in initialize.
        val matches = PASSWORD_PATTERN.matches(password)
        if (!matches) {
            fragmentReference.get()
                ?.getString(Strings.invalidPassword)
                ?.let { errorMessage.set(it) }
            return
        }
        // Because runCatching turns service failures into onFailure, this flag is reset below
        // whether the call succeeds or fails, unless the coroutine is cancelled.
        progressVisible.set(true)
        runCatching {
            if (isAccountCreation) {
                passwordAuthenticationService.createAccount(email, password)
            } else {
                passwordAuthenticationService.logIn(email, password)
            }
        }.onSuccess { result ->
            if (result == AuthenticationResult.Incomplete) {
                withContext(mainDispatcher) {
                    popupHelper.showErrorPopup()
                }
            } else if (result is UserDO) {
                handleUserLoggedIn(result)
            }
        }.onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
            handleLoginError(toLoginException(throwable))
        }
        progressVisible.set(false)
    }

    suspend fun executeEmailResetProcess(email: String) {
        progressVisible.set(true)
        runCatching {
            passwordAuthenticationService.sendPasswordReset(email)
        }.onSuccess {
            // In login mode, clearing a non-empty password fires the callback from initialize,
            // which disables the editor and sets the invalid subtitle.
            password.set("")
            withContext(mainDispatcher) {
                popupHelper.showEmailResetSuccess(email)
            }
        }.onFailure { throwable ->
            handleLoginError(toLoginException(throwable))
        }
        progressVisible.set(false)
    }

    private fun handleClick(click: Click) {
        when (click) {
            Click.CredentialsClick -> startCredentialsValidation()
            // A reset click only opens a confirmation; startEmailResetProcess runs from its
            // callback.
            Click.EmailResetClick -> showResetDialog()
        }
    }

    /**
     * In creation mode, "abc" fails the pattern, so the editor is disabled, loading stays on and
     * the button shows; "Abcdefg1" passes, which enables the editor, turns loading off and hides
     * the button.
     */
    private fun validatePassword(password: String) {
        val valid = PASSWORD_PATTERN.matches(password)
        setEditorEnabled(valid)
        updateButtonState(valid, password)
    }

    fun updateButtonState(valid: Boolean, password: String) {
        // In login mode the button is hidden and loading is off, whatever the password.
        if (valid || !isAccountCreation) {
            isLoading.set(false)
            buttonState.set(ButtonState.Hidden)
            return
        }

        isLoading.set(true)
        buttonState.set(ButtonState.Visible)
        // The password visibility flag is set only for non-empty text that fails the pattern.
        isPasswordVisible.set(password.isNotEmpty())
    }

    override fun afterTextChanged(editable: Editable?) {
        // A null Editable is skipped, so the subject never receives null.
        editable?.toString()?.let(passwordChanged::onNext)
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * The animator callbacks are left empty to satisfy Animator.AnimatorListener.
     */
    override fun onAnimationRepeat(p0: Animator) {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun onAnimationEnd(p0: Animator) {}

    override fun onAnimationCancel(p0: Animator) {}

    override fun onAnimationStart(p0: Animator) {}

    /**
     * Regex.matches must cover the whole input: "Password" has lowercase letters, an uppercase P
     * and eight characters, so it passes, and "password1" passes through the digit branch.
     */
    companion object {
        // At least 8 characters, a lowercase letter and an uppercase letter, a digit or a special character
        private val PASSWORD_PATTERN =
            "^(?=.*[a-z])(?=(?=.*[A-Z])|(?=.*\\d)|(?=.*[\\Q![@#\$%^&()+\\-=*_|\\\\/<>:;~\\'\\\"{}[\\]\\E])).{8,}$".toRegex()
    }
}
