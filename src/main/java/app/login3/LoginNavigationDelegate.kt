/*
 * Turns back and close taps on the login screens into navigation, and derives the close button's
 * state from the login status. Taps go into a subject; onResume subscribes to it, throttles the
 * taps and handles them on the main thread, and onPause calls the bridge's dispose. bindFragment
 * must run first, because it sets the weakly held fragment and registers the lifecycle observer
 * that drives that subscription.
 */
package app.login3

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.NavHostFragment
import app.android.hideKeyboard
import events.LoginEventBus
import rx.bridge.SubscribeBridge
import app.support.LoginCore
import app.support.LoginState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import jalvero.starship.core.login.main.LoginActivity
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * Handles the navigation clicks of the login screens and the state of their close button.
 */
internal class LoginNavigationDelegate(
    disposer: SubscribeBridge
) : NavigationViewModel, SubscribeBridge by disposer, DefaultLifecycleObserver {

    sealed class NavigationClick {
        object NavigateBackClick : NavigationClick()
        object CloseClick : NavigationClick()
    }

    /**
     * Weak so the delegate does not keep the fragment alive; because it is lateinit, reading it
     * before bindFragment throws.
     */
    private lateinit var fragment: WeakReference<NavHostFragment>

    /**
     * Starts with no cross icon and no text label until updateStatus runs.
     */
    private val mutableState = MutableStateFlow(CloseButtonState(false, null))
    private val state = mutableState.asStateFlow()
    /**
     * A PublishSubject does not replay, so taps emitted while nothing is subscribed are lost.
     */
    private val clickSubject: io.reactivex.rxjava3.subjects.PublishSubject<NavigationClick> = io.reactivex.rxjava3.subjects.PublishSubject.create()
    private var currentStatus: LoginState? = null

    /**
     * Resolved on first use, so the result bus is only read when a close tap is handled.
     */
    private val viewModelDelegate: Lazy<LoginEventBus> =
            lazy { LoginCore.resultBus }

    private val viewModel: LoginEventBus
        get() = viewModelDelegate.value

    override fun bindFragment(fragment: NavHostFragment) {
        this.fragment = WeakReference(fragment)
        fragment.lifecycle.addObserver(this)
    }

    override fun onCloseClicked() {
        clickSubject.onNext(NavigationClick.CloseClick)
    }

    override fun onBackClicked() {
        clickSubject.onNext(NavigationClick.NavigateBackClick)
    }

    fun handleClick(navigationClick: NavigationClick) {
        fragment.get()?.activity?.hideKeyboard()
        when (navigationClick) {
            NavigationClick.CloseClick -> {
                viewModel.onLoginClosed()
                fragment.get()?.activity?.let {
                    // Only a LoginActivity host is finished; with any other host, only the closed
                    // event is sent.
                    if (it is LoginActivity) {
                        it.finish()
                    }
                }
            }
            NavigationClick.NavigateBackClick -> {
                fragment.get()?.navController?.navigateUp()
            }
        }
    }

    override fun getStateFlow(): StateFlow<CloseButtonState> = state

    /**
     * Success shows the cross icon and no text; an error hides the icon and shows its message;
     * null or any other status hides the icon and clears the text.
     */
    override fun updateStatus(status: LoginState?) {
        currentStatus = status
        mutableState.value = mutableState.value.copy(
            crossCloseButtonVisibility = status is LoginState.LoginStateSuccess,
            textCloseButtonText = (status as? LoginState.LoginStateError)?.message
        )
    }

    override fun getCurrentStatus(): LoginState? {
        return currentStatus
    }

    override fun onResume(owner: LifecycleOwner) {
        // Clicks arriving within 512 ms of each other are collapsed before being handled on the UI scheduler
        clickSubject.throttleFirst(512L, TimeUnit.MILLISECONDS).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribeObservable(onNext = ::handleClick)
    }

    override fun onPause(owner: LifecycleOwner) {
        dispose()
    }

    companion object
}
