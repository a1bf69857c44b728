/*
 * Holds the snackbar state that SnackBarComposable renders and exposes it as a read-only
 * StateFlow. A connectivity flow, collected only while the activity's lifecycle allows, records
 * the connection in isActive and switches between Dismissed and an indefinite internet message.
 * Event-bus subscriptions are made on onCreate and cleared on onDestroy. While offline, they
 * re-show the internet message on feed selection or filter changes, and they show a short error
 * message for error topics. Because isActive starts true, events show no internet message until
 * connectivity first reports false.
 */
package snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Immutable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import connectivity.ConnectivityService
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.ErrorSubscriptionTopic
import jalvero.tordeno.base.FeedEvent
import jalvero.tordeno.base.FeedReselectedEvent
import jalvero.tordeno.base.FeedSelectedEvent
import jalvero.tordeno.base.FilterChanged
import jalvero.tordeno.base.GlobalEvent
import io.reactivex.rxjava3.kotlin.addTo
import resources.StringResources
import io.reactivex.rxjava3.disposables.CompositeDisposable

class SnackBarController(
    private val activity: FragmentActivity,
    private val navigationDirector: AppEventBus,
    private val connectivityService: ConnectivityService
) {

    /**
     * Mirrors the last connectivity value and is read by the event handlers and
     * refreshConnectionState.
     */
    private var isActive = true
    /**
     * StateFlow drops values equal to the current one, and Shown is a data class, so setting the
     * same message again emits nothing.
     */
    private val state = MutableStateFlow<SnackBarState>(SnackBarState.Dismissed)
    /**
     * clear() disposes the current subscriptions but leaves the container usable for a later
     * onCreate.
     */
    private val subscriptions = CompositeDisposable()
    val sharedState = state.asStateFlow()

    // Hides the snackbar when connected, shows the internet message otherwise
    private inner class VisibilityCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            isActive = value
            if (value) {
                setDismissedState()
            } else {
                showInternetMessage()
            }
        }
    }

    init {
        // addObserver replays lifecycle events up to the current state, so onCreate runs even if
        // the activity is already created.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                subscribeToEvents()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                disposeSubscriptions()
            }

        })

        // flowWithLifecycle stops collecting when the lifecycle falls below STARTED and restarts
        // when it returns.
        activity.lifecycleScope.launch {
            connectivityService.observeConnectivity()
                .flowWithLifecycle(activity.lifecycle)
                .collect(VisibilityCollector())
        }
    }

    private fun setDismissedState() {
        state.value = SnackBarState.Dismissed
    }

    private fun disposeSubscriptions() {
        subscriptions.clear()
    }

    private fun showInternetMessage() {
        val message = activity.getString(StringResources.internetMessage)
        state.value = SnackBarState.Shown(MessageType.INTERNET, message, SnackbarDuration.Indefinite)
    }

    /**
     * Uses a short duration, so the snackbar times out on its own and the composable reports the
     * dismissal through onDismiss.
     */
    private fun showErrorMessage() {
        val message = activity.getString(StringResources.errorMessage)
        state.value = SnackBarState.Shown(MessageType.ERROR_MESSAGE, message, SnackbarDuration.Short)
    }

    private fun subscribeToEvents() {
        navigationDirector.appObservable.subscribe {
            handleGlobalEvent(it)
        }.addTo(subscriptions)

        navigationDirector.feedObservable.subscribe {
            handleFeedEvent(it)
        }.addTo(subscriptions)
    }

    /**
     * If the state already holds the identical internet Shown, the assignment emits nothing.
     */
    private fun handleGlobalEvent(event: Any) {
        when (event) {
            is FeedReselectedEvent,
            is FeedSelectedEvent -> if (isActive.not()) {
                showInternetMessage()
            }
            is ErrorSubscriptionTopic -> showErrorMessage()
            else -> {
            }
        }
    }

    private fun handleFeedEvent(event: Any) {
        when (event) {
            is FilterChanged -> if (isActive.not()) {
                showInternetMessage()
            }
            else -> {
            }
        }
    }

    /**
     * Sets Dismissed whatever type is showing, including the internet message.
     */
    fun dismissErrorSnackBar() {
        setDismissedState()
    }

    /**
     * Setting Dismissed first makes the following Shown a distinct value. An unchanged internet
     * message is therefore emitted again and the composable shows it anew.
     */
    fun refreshConnectionState() {
        state.value = SnackBarState.Dismissed
        if (!isActive) {
            showInternetMessage()
        }
    }

    @Immutable
    sealed interface SnackBarState {
        data object Dismissed : SnackBarState

        @Immutable
        data class Shown(
            val type: MessageType,
            val message: String,
            val duration: SnackbarDuration
        ) : SnackBarState
    }

    /**
     * Used as the composable's LaunchedEffect key, so only a change of type restarts showSnackbar.
     */
    enum class MessageType {
        INTERNET,
        ERROR_MESSAGE
    }
}
