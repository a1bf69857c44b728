/*
 * Drives the main login screen: it turns focus and click events into actions, starts Facebook or
 * Google sign-in, and finishes the login through the Firebase repository. initialize must run
 * first, because it stores the NavHostFragment in the weak fragment reference that click handling,
 * provider sign-in and result return all read, and it registers this object as a lifecycle
 * observer. Clicks pass through clickSubject. onResume subscribes a debounced main-thread stream
 * that calls handleClick, and onPause calls dispose on the subscription bridge. Provider sign-in
 * runs on the default dispatcher, and performLogin switches to the main dispatcher to show
 * dialogs.
 */
package jalvero.starship.core.login.main

import android.content.Intent
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.auth.firebase.AuthRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import logging.Logger
import login.AuthDialogs
import login.FacebookSignIn
import login.LoginHandler
import login.LoginResult
import login.OneTapSignIn
import app.login3.NavigationViewModel
import app.login3.toLoginException
import app.navigation.entry.navigate as navigateByAction
import jalvero.starship.core.login.model.UserDO
import jalvero.starship.core.login.model.UserSession
import rx.bridge.SubscribeBridge
import app.support.LoginCore
import app.support.LoginState
import support.SupportDestination
import coroutines.launchWithDefaultDispatcher as launchWithContext
import util.openCustomTab

/**
 * Navigation status calls and subscription handling go to the injected navigationViewModel and
 * disposer.
 */
internal class LoginViewModel2(
    private val disposer: SubscribeBridge,
    popupHelper: AuthDialogs,
    private val navigationViewModel: NavigationViewModel,
    private val firebaseRepository: AuthRepository,
    private val facebookLoginHelper: FacebookSignIn,
    private val googleLoginHelper: OneTapSignIn,
    private val defaultDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) : BaseLoginViewModel(popupHelper), NavigationViewModel by navigationViewModel,
    SubscribeBridge by disposer, View.OnFocusChangeListener, DefaultLifecycleObserver {
    enum class Click {
        EMAIL, GOOGLE, FACEBOOK, PRIVACY_POLICY, CONDITIONS
    }

    companion object {}

    override val invalidCredentialsMessageId: Int = 0

    private val _subtitle = MutableStateFlow("")

    val subtitle = _subtitle.asStateFlow()

    /**
     * As a PublishSubject it replays nothing, so clicks emitted while no subscriber is active are
     * lost.
     */
    private val clickSubject = PublishSubject.create<Click>()

    /**
     * Emits a [Click.EMAIL] event when the view gains focus
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Only a gain of focus emits, and repeated focus gains within the debounce window collapse
        // into one EMAIL click.
        if (hasFocus) {
            clickSubject.onNext(Click.EMAIL)
        }
    }

    private fun findLoginFragment(): MainLoginFragment? {
        // Searches the nav host's child fragments for the first MainLoginFragment, and gives null
        // if none is present or the host has been collected.
        return fragment.get()?.childFragmentManager?.fragments?.firstOrNull { it is MainLoginFragment } as? MainLoginFragment
    }

    private suspend fun handleUser(user: UserSession) {
        // Only a UserDO counts as a signed-in user, and returnResult is called only if the host
        // activity is a LoginActivity. Any other session, such as UserSession.Anonymous, shows the
        // dialog on the main dispatcher instead.
        if (user is UserDO) {
            onLoginSuccess(user)
            fragment.get()?.activity?.let { (it as? LoginActivity)?.returnResult() }
        } else {
            withContext(mainDispatcher) { popupHelper.showDialog() }
        }
    }

    private fun logClickError(error: Throwable) {
        Logger.e(error, "Error while listening to provider clicks")
    }

    /**
     * Opens a Custom Tab to show the given [url]
     */
    private fun openUrlInCustomTab(url: String) {
        // Returns quietly when the fragment or its activity is gone. A failure to open the tab is
        // logged, not thrown.
        val activity = fragment.get()?.activity ?: return
        runCatching {
            openCustomTab(activity, url)
        }.onFailure { error ->
            Logger.e(error, "Error while opening URL in custom tab")
        }
    }

    fun startProviderValidation(helper: LoginHandler): Unit {
        // Nothing starts without a MainLoginFragment. The work runs in that fragment's
        // lifecycleScope, so it is cancelled when the fragment is destroyed.
        val fragment = findLoginFragment() ?: return

        fragment.lifecycleScope.launchWithContext(defaultDispatcher) {
            Logger.v("Starting ${helper.javaClass.simpleName} provider validation thread")
            // signIn suspends until the provider gives a LoginResult, and performLogin then
            // handles that result.
            val result = helper.signIn(fragment)
            performLogin(result)
        }
    }

    fun handleClick(click: Click) {
        Logger.i("Performing ${click.javaClass.simpleName} button clicked")
        when (click) {
            Click.PRIVACY_POLICY -> openUrlInCustomTab(LoginCore.privacyPolicyUrl)
            Click.CONDITIONS -> openUrlInCustomTab(LoginCore.conditionsUrl)
            Click.FACEBOOK -> startProviderValidation(facebookLoginHelper)
            Click.GOOGLE -> startProviderValidation(googleLoginHelper)
            // EMAIL navigates only through applyLoginState, which first checks that the current
            // destination is the login one.
            Click.EMAIL -> fragment.get()?.navController?.applyLoginState()
        }
    }

    fun initialize(fragment: NavHostFragment, subtitle: String): Unit {
        bindFragment(fragment)
        // The fragment is held weakly here and in popupHelper, so every later use must handle it
        // being collected.
        this.fragment = WeakReference(fragment)
        popupHelper.fragment = WeakReference(fragment)

        // This registration makes onResume and onPause start and stop click handling.
        fragment.lifecycle.addObserver(this)

        _subtitle.value = subtitle
    }

    /**
     * Navigates to the email login screen when the login destination is the current one
     */
    fun NavController.applyLoginState(): Unit {
        // A LoginStateSuccess status gives isCloseButtonAnIcon true and a null text. A
        // LoginStateError with message "x" gives false and "x". Any other status gives false and
        // null.
        currentDestination?.let { destination ->
            if (destination.id == SupportDestination.LOGIN) {
                // Navigation's own navigate(route) would take the directions as a route: the action's form is named.
                navigateByAction(
                    LoginFragmentDirections.toLoginEmailFragment(
                        isCloseButtonAnIcon = (getCurrentStatus() is LoginState.LoginStateSuccess), closeButtonText = (getCurrentStatus() as? LoginState.LoginStateError)?.message
                    )
                )
            }
        }
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Unit {
        // The Facebook helper sees the result first, and the Google helper gets it only when
        // Facebook's onActivityResult returns false.
        if (!facebookLoginHelper.onActivityResult(requestCode, resultCode, data)) {
            googleLoginHelper.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Unlike calling handleClick directly, this goes through the debounced stream, so it has an
     * effect only while onResume's subscription is active.
     */
    fun emitClick(click: Click): Unit {
        clickSubject.onNext(click)
    }

    override fun updateStatus(newState: LoginState?): Unit {
        navigationViewModel.updateStatus(newState)
    }

    override fun onResume(owner: LifecycleOwner): Unit {
        // A click passes only after 512 ms with no newer click, so a quick double tap on two
        // buttons acts on the second one only.
        val clickObservable = clickSubject.debounce(512L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())

        clickObservable.subscribeObservable(
            ::logClickError, ::handleClick
        )
    }

    override fun onPause(owner: LifecycleOwner): Unit {
        dispose()
    }

    suspend fun performLogin(result: LoginResult): Unit {
        // The state stays Loading for the whole call and is set back to Idle after every branch,
        // including Error and Cancelled.
        mutableLoginState.value = LoginProgress.Loading

        when (result) {
            is LoginResult.Error -> {
                withContext(mainDispatcher) {
                    popupHelper.showDialog(null, result.message)
                }
            }

            is LoginResult.Success -> {
                runCatching {
                    firebaseRepository.signInWithCredential(result.credentials)
                }.onSuccess { (handleUser(it)) }.onFailure {
                    // Cancellation is rethrown so that it is not reported as a login failure.
                    // Other errors go through toLoginException into handleLoginFailure.
                    if (it is CancellationException) throw it
                    handleLoginFailure(
                        it.toLoginException()
                    )
                }
            }

            is LoginResult.SuccessFallbackWithPassword -> {
                runCatching {
                    // This fallback creates an account from the username and password instead of
                    // signing in with provider credentials.
                    firebaseRepository.createAccount(result.username, result.password)
                }.onSuccess { handleUser(it) }.onFailure {
                    if (it is CancellationException) throw it
                    handleLoginFailure(
                        it.toLoginException()
                    )
                }
            }

            is LoginResult.Cancelled -> {
                Logger.d("Login was cancelled.")
            }
        }

        mutableLoginState.value = LoginProgress.Idle
    }
}
