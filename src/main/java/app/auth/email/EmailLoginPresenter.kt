/*
 * Drives the email step of login: each text edit goes through an Rx subject, is checked on the io
 * scheduler and is folded into an EmailState flow that the screen observes, while submits are
 * throttled and lead to an email provider lookup and then navigation to the password screen.
 * bindFragment must run first, because resource lookups, keyboard hiding, the coroutine scope and
 * navigation all read the weak fragment reference it stores. Subscriptions are made in onResume
 * and dispose is called in onPause. A PublishSubject does not replay, so edits or submits pushed
 * before onResume subscribes are lost.
 */
package app.auth.email

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.android.hideKeyboard
import app.auth.email.EmailState
import app.support.CtaBackgrounds
import ca.brideria.android.lapressemobile.R
import app.support.LoginState
import app.support.SupportColors
import coroutines.launchWithDefaultDispatcher
import rx.bridge.SubscribeBridge
import firebase.FirebaseTopicSubscriber
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import logging.Logger
import login.AuthDialogs
import ui.email.ToLoginPasswordFragmentDirections
import jalvero.starship.core.login.main.LoginProgress
import jalvero.starship.core.login.main.BaseLoginViewModel
import strings.SupportTextIds
import app.login3.NavigationViewModel
import app.login3.toLoginException
import app.navigation.entry.navigate as navigateByAction
import app.validation.EmailValidator
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class EmailLoginPresenter(
    disposer: SubscribeBridge,
    popupHelper: AuthDialogs,
    private val navigationViewModel: NavigationViewModel,
    private val emailAuthenticationService: FirebaseTopicSubscriber,
    private val defaultDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : BaseLoginViewModel(popupHelper),
    NavigationViewModel by navigationViewModel,
    TextWatcher,
    TextView.OnEditorActionListener,
    DefaultLifecycleObserver,
    SubscribeBridge by disposer {

    override val invalidCredentialsMessageId: Int = R.string.invalidCredentialsMessage

    /**
     * Fed by submit(); onResume throttles it before starting the provider check.
     */
    private val submitSubject: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = io.reactivex.rxjava3.subjects.PublishSubject.create()
    /**
     * Fed with each edited text by afterTextChanged and consumed by validateEmail on the io
     * scheduler.
     */
    private val emailSubject: io.reactivex.rxjava3.subjects.PublishSubject<String> = io.reactivex.rxjava3.subjects.PublishSubject.create()

    /**
     * The colour fields hold a raw resource id (supportTextColor) and 0 (continueCtaTextColor)
     * until bindFragment resolves real colours from a context.
     */
    private val _state: MutableStateFlow<EmailState> = MutableStateFlow(
        EmailState(
            email = "",
            supportTextResId = SupportTextIds.hint,
            supportTextColor = SupportColors.neutral,
            continueCtaBackground = CtaBackgrounds.disabled,
            continueCtaTextColor = 0,
            continueCtaEnabled = false
        )
    )

    val uiState: StateFlow<EmailState> = _state.asStateFlow()

    override fun bindFragment(fragment: NavHostFragment) {
        navigationViewModel.bindFragment(fragment)
        this.fragment = WeakReference(fragment)

        // Dialogs shown on login failure need the same fragment, so the helper gets its own weak
        // reference here.
        popupHelper.fragment = WeakReference(fragment)
        fragment.lifecycle.addObserver(this)

        // With no context attached, the state keeps its unresolved initial colours.
        fragment.context?.let { context ->
            val initialTextColor = ResourcesCompat.getColor(context.resources, SupportColors.neutral, null)
            _state.value = _state.value.copy(
                supportTextResId = SupportTextIds.hint,
                supportTextColor = initialTextColor,
                continueCtaTextColor = initialTextColor
            )
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // throttleFirst passes the first submit and drops others for 512 ms: taps at 0, 200 and
        // 600 ms start validation at 0 and 600 only.
        submitSubject.throttleFirst(SUBMIT_INTERVAL_MS, TimeUnit.MILLISECONDS).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeObservable(onNext = { _ -> startEmailValidation() })
        // Validation runs off the main thread; writes to the StateFlow value are allowed from any
        // thread.
        emailSubject.observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .subscribeObservable(onNext = ::validateEmail)
    }

    override fun onEditorAction(e: TextView?, i: Int, event: KeyEvent?): Boolean {
        val state = _state.value
        // Returning true consumes the IME action even when the button is disabled, so a keyboard
        // done key never submits an email the UI rejected.
        if (state.continueCtaEnabled) submit()
        return true
    }

    override fun onPause(owner: LifecycleOwner) {
        dispose()
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        editable?.toString()?.let { email -> emailSubject.onNext(email) }
    }

    private fun updateEmailValidColor(isValid: Boolean) {
        _state.value =
            _state.value.copy(
                continueCtaBackground = if (isValid) CtaBackgrounds.enabled else CtaBackgrounds.disabled,
                continueCtaEnabled = isValid
            )
    }

    private fun updateEndIcon(isValid: Boolean) {
        fragment.get()?.resources?.let { res ->
            val textColor = if (isValid) {
                ResourcesCompat.getColor(res, SupportColors.active, null)
            } else {
                ResourcesCompat.getColor(res, SupportColors.neutral, null)
            }
            _state.value = _state.value.copy(continueCtaTextColor = textColor)
        }
    }

    // The email is only kept when both checks pass
    private fun updateEmail(
        emailIncomplete: Boolean,
        emailValid: Boolean,
        formattedEmail: String
    ) {
        _state.value =
            _state.value.copy(email = if (!emailIncomplete || !emailValid) "" else formattedEmail)
    }

    private fun updateStatusText(emailIncomplete: Boolean, emailValid: Boolean) {
        // A valid email wins over an incomplete one, so the invalid text shows only when both
        // checks fail.
        val textId = when {
            emailValid -> SupportTextIds.valid
            emailIncomplete -> SupportTextIds.hint
            else -> SupportTextIds.invalid
        }
        _state.value = _state.value.copy(supportTextResId = textId)
    }

    private fun updateLabelColor(emailIncomplete: Boolean) {
        // The colour depends only on emailIncomplete: true gives neutral, false gives the error
        // colour.
        fragment.get()?.resources?.let { res ->
            val textColor = if (emailIncomplete) {
                ResourcesCompat.getColor(res, SupportColors.neutral, null)
            } else {
                ResourcesCompat.getColor(res, SupportColors.error, null)
            }
            _state.value = _state.value.copy(supportTextColor = textColor)
        }
    }

    /**
     * Every edit rewrites all the email-related fields, so the button, support text and colours
     * always reflect the latest text.
     */
    fun validateEmail(email: String) {
        val emailIncomplete: Boolean = EmailValidator.isEmailIncomplete(email)
        val emailValid: Boolean = EmailValidator.isValidEmail(email)

        updateEmail(
            emailIncomplete = emailIncomplete,
            emailValid = emailValid,
            email
        )
        updateStatusText(emailIncomplete = emailIncomplete, emailValid = emailValid)
        updateLabelColor(emailIncomplete = emailIncomplete)
        updateEmailValidColor(emailValid)
        updateEndIcon(emailValid)
    }

    fun startEmailValidation() {
        // Both steps are skipped silently if the fragment has been collected.
        fragment.get()?.activity?.hideKeyboard()
        fragment.get()?.lifecycleScope?.launchWithDefaultDispatcher(defaultDispatcher) {
            Logger.debug(message = "Starting email provider validation thread")
            // The email is read from state when the coroutine runs, not from the text field, so it
            // is the value that updateEmail last stored.
            val email = _state.value.email
            verifyEmailProvider(email)
        }
    }

    suspend fun verifyEmailProvider(email: String) {
        // Loading is set before the lookup and Idle afterwards on both the success and failure
        // paths, so the progress indicator always resets.
        mutableLoginState.value = LoginProgress.Loading
        // runCatching turns any exception from the lookup into the failure branch, which maps it
        // with toLoginException before handling.
        runCatching { emailAuthenticationService.hasSubscribers(email) }
            .onSuccess { isRegistered ->
                withContext(mainDispatcher) { navigateToPassword(isRegistered) }
            }
            .onFailure { t ->
                handleLoginFailure(t.toLoginException())
            }
        mutableLoginState.value = LoginProgress.Idle
    }

    fun navigateToPassword(isRegistered: Boolean) {
        Logger.info(message = "Email provider validation successful. Navigating to password fragment")
        // Navigation's own navigate(route) would take the directions as a route: the action's form is named.
        fragment.get()?.navController?.navigateByAction(
            ToLoginPasswordFragmentDirections.toLoginPasswordFragment(
                email = _state.value.email,
                isAccountCreation = isRegistered.not(),
                isCloseButtonAnIcon = getCurrentStatus() is LoginState.LoginStateSuccess,
                closeButtonText = (getCurrentStatus() as? LoginState.LoginStateError)?.message
            )
        )
    }

    /**
     * Only queues a submit; the throttled subscription from onResume decides whether validation
     * actually starts.
     */
    fun submit() = submitSubject.onNext(Unit)

    companion object {
        private const val SUBMIT_INTERVAL_MS = 512L
    }
}
