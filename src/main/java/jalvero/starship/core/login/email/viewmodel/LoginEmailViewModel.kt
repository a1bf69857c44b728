/*
 * Runs the email step of a login screen. Typed text is throttled and checked against the platform
 * email pattern to update the icon, colour and validity bindings. Taps and the keyboard action are
 * throttled and start a background check of whether the account exists, which then navigates to
 * the password screen. attach must run first to set the weak fragment references and register
 * lifecycle callbacks. onResume subscribes both streams and onPause clears them, so input is
 * handled only while the fragment is resumed.
 */
package jalvero.starship.core.login.email.viewmodel

import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.KeyEvent
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment

import auth.EmailAuthenticationService

import concurrency.CoroutineLauncher

import directions.LoginEmailDirections

import rx.bridge.SubscribeBridge as Disposer

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import logging.Logger

import loginflow.LoginErrorMapper
import loginflow.LoginNavigationViewModel

import loginui.Colors
import loginui.Drawables
import loginui.LoginState
import loginui.Strings

import jalvero.starship.core.login.main.BaseLoginViewModel

import popup.PopupHelper

import ui.KeyboardUtils

/**
 * Disposer and LoginNavigationViewModel calls are forwarded to the injected instances. The default
 * dispatcher runs the account check and the main dispatcher runs navigation.
 */
class LoginEmailViewModel(
    private val disposer: Disposer,
    popupHelper: PopupHelper,
    private val navigationViewModel: LoginNavigationViewModel,
    private val emailAuthenticationService: EmailAuthenticationService,
    private val defaultDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : BaseLoginViewModel(popupHelper), TextWatcher, Disposer by disposer, LoginNavigationViewModel by navigationViewModel,
    TextView.OnEditorActionListener, DefaultLifecycleObserver {

    override val titleResId: Int = Strings.loginEmailTitle

    /**
     * A PublishSubject only delivers to current subscribers, so taps made while paused are
     * dropped.
     */
    private val clickStream: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = io.reactivex.rxjava3.subjects.PublishSubject.create()
    /**
     * Seeded with an empty string so that each resubscription in onResume gets the latest text and
     * revalidates it at once.
     */
    private val emailChanged: io.reactivex.rxjava3.subjects.BehaviorSubject<String> = io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault("")

    val emailIcon: ObservableInt = ObservableInt(Drawables.emailInvalid)
    val emailTextColor: ObservableInt = ObservableInt(Colors.emailInvalid)
    val emailValid: ObservableBoolean = ObservableBoolean(false)
    val emailText: ObservableField<String> = ObservableField("")

    companion object {
        private val emailPattern: Regex = Patterns.EMAIL_ADDRESS.toRegex()
    }

    /**
     * The fragment is held only weakly, so a discarded fragment makes later navigation and
     * keyboard calls do nothing.
     */
    fun attach(fragment: NavHostFragment) {
        attachNavHost(fragment)
        fragmentReference = WeakReference(fragment)
        popupHelper.fragmentReference = WeakReference(fragment)
        fragment.lifecycle.addObserver(this)
    }

    fun navigateToPassword(exists: Boolean) {
        Logger.debug("Email provider validation successful. Navigating to password fragment")
        // Arguments: the email (empty if unset), whether the account is new, whether state is
        // Marked, and the tag only for a Tagged state, otherwise null.
        fragmentReference.get()?.navController?.navigate(
            LoginEmailDirections.toPassword(
                emailText.get() ?: "",
                !exists,
                state is LoginState.Marked,
                (state as? LoginState.Tagged)?.tag
            )
        )
    }

    fun requestValidation() {
        clickStream.onNext(Unit)
    }

    /**
     * The coroutine runs in the fragment's lifecycleScope, so it is cancelled with the fragment.
     * If the fragment is gone, nothing starts.
     */
    fun startEmailProviderValidation() {
        fragmentReference.get()?.activity?.let { KeyboardUtils.hideKeyboard(it) }
        fragmentReference.get()?.let { fragment ->
            fragment.lifecycleScope.let { scope ->
                CoroutineLauncher.launch(scope, defaultDispatcher) {
                    Logger.info("Starting email provider validation thread")
                    emailText.get()?.let { verifyAccountExists(it) }
                }
            }
        }
    }

    fun validateEmail(email: String) {
        val valid = emailPattern.matches(email)

        emailIcon.set(if (valid) Drawables.emailValid else Drawables.emailInvalid)
        emailValid.set(valid)
        fragmentReference
            .get()
            ?.resources
            ?.let { res ->
                emailTextColor.set(
                    ResourcesCompat.getColor(res, if (valid) Colors.emailValid else Colors.emailInvalid, null)
                )
            }
    }

    /**
     * loading is set on both success and failure. Only navigation switches to the main dispatcher;
     * errors are mapped and reported on the calling dispatcher.
     */
    suspend fun verifyAccountExists(email: String) {
        loading.set(true)
        runCatching { emailAuthenticationService.accountExists(email) }
            .onSuccess { exists ->
                withContext(mainDispatcher) { navigateToPassword(exists) }
            }
            .onFailure { error -> onLoginError(LoginErrorMapper.map(error)) }
        loading.set(false)
    }

    override fun afterTextChanged(s: Editable?) {
        s?.toString()?.let { value -> emailChanged.onNext(value) }
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Always consumes the action, but starts validation only if the last validated text was a
        // valid email.
        if (emailValid.get()) requestValidation()
        return true
    }

    /**
     * Clearing here prevents onResume from stacking duplicate subscriptions.
     */
    override fun onPause(owner: LifecycleOwner) {
        clearDisposables()
    }

    override fun onResume(owner: LifecycleOwner) {
        // Throttle taps and text changes, then handle them on the main thread
        clickStream.throttleFirst(512L, TimeUnit.MILLISECONDS).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .disposeWith(onSuccess = { startEmailProviderValidation() })
        // throttleLatest lets the first change through, then the latest one per 300 ms window, so
        // the final text is always validated. throttleFirst above keeps only the first tap in each
        // 512 ms.
        emailChanged.throttleLatest(300L, TimeUnit.MILLISECONDS).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .disposeWith(onSuccess = { validateEmail(it) })
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /* no-op */
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { /* no-op */
    }

}
