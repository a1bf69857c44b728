/*
 * Hosts a notification-center screen inside a Compose view and wires it to a view model that the
 * injector supplies in onAttach. The screen's callbacks go to the view model, which answers
 * through its events flow. The fragment collects those events to navigate to a category, open the
 * system notification settings, or show a subscription-error snackbar. A separate collector
 * watches connectivity, shows an offline snackbar while disconnected and refreshes categories on
 * reconnect. In onStart the host activity's toolbar gets either a close button or a back button,
 * depending on an argument.
 */
package jalvero.tordeno.app.profile.subscreen.notifications

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import ca.brideria.android.lapressemobile.R
import notification.NotificationService
import app.analytics2.EntrySource
import app.notification.RoutingEngagementService
import app.notifications.di.NotificationCenterComposables
import app.profile.notifications.NotificationCenterScreen
import app.settings.NotificationSettingsNavigator
import app.theme.LocalDimensions
import notification.NotificationChannel as ChannelType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import loading.NotificationCenterViewModel
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.service.PreferenceServiceImpl
import injection.Injector

class NotificationCenterFragment : Fragment() {

    /**
     * These lateinit fields are filled by Injector.inject in onAttach, and reading any of them
     * before that throws.
     */
    lateinit var viewModel: NotificationCenterViewModel
    lateinit var topicsRouter: RoutingEngagementService
    lateinit var baseService: PreferenceServiceImpl
    lateinit var analyticsTracker: NotificationService
    lateinit var navigationDirector: AppEventBus
    lateinit var notificationDelegate: NotificationSettingsNavigator

    /**
     * Read lazily from the arguments only once; a missing bundle or key gives false here and null
     * for categoryId.
     */
    private val showCloseButton: Boolean by lazy { arguments?.getBoolean(SHOW_CLOSE_BUTTON, false) ?: false }
    private val categoryId: String? by lazy { arguments?.getString(CATEGORY_ID) }

    /**
     * One host state is shared by the Compose SnackbarHost and the suspend helpers below, so a
     * helper can dismiss a snackbar that another one showed.
     */
    private val snackbarHostState = SnackbarHostState()

    companion object {
        // navigateToCategory puts the id under the literal "id", which is the same string as this
        // key.
        const val CATEGORY_ID = "id"
        const val SHOW_CLOSE_BUTTON = "showCloseButton"
    }

    override fun onAttach(context: Context) {
        // Runs before super.onAttach, so the lateinit fields are set before any later callback or
        // composition reads them.
        Injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val lifecycle = LocalLifecycleOwner.current

                // Keyed on the lifecycle owner. The registry replays events up to the current
                // state, so the category from the arguments (possibly null) is selected even if
                // the observer is added after start. On dispose the selection is cleared and the
                // observer removed.
                DisposableEffect(lifecycle) {
                    val observer = LifecycleEventObserver { _, event ->
                        if (event == Lifecycle.Event.ON_START) {
                            viewModel.selectCategory(categoryId)
                        }
                    }
                    lifecycle.lifecycle.addObserver(observer)
                    onDispose {
                        viewModel.clearSelection()
                        lifecycle.lifecycle.removeObserver(observer)
                    }
                }

                Box(modifier = Modifier.fillMaxSize()) {
                    // The last callback skips the view model and opens the personalized channel
                    // settings directly.
                    NotificationCenterScreen(
                        viewModel.state,
                        viewModel::openNotificationCategory,
                        viewModel::openNotificationSettings,
                        viewModel::toggleTopicEnabled,
                        viewModel::setFeaturedTopicsOnly,
                        { notificationDelegate.openChannelSettings(ChannelType.PERSONALIZED) }
                    )
                    SnackbarHost(
                        hostState = snackbarHostState,
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = LocalDimensions.current.bottomPadding),
                        snackbar = NotificationCenterComposables.composable
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume resets the list to featured topics only and reloads preferences, so state
        // that changed while the screen was hidden is re-read.
        viewModel.setFeaturedTopicsOnly(true)
        viewModel.refreshNotificationPreferences()
    }

    private fun navigateToCategory(categoryId: String) {
        findNavController().navigate(
            R.id.action_notificationCenterFragment_to_categoryFragment,
            Bundle().apply { putString("id", categoryId) }
        )
    }

    private fun openNotificationsOs() {
        notificationDelegate.openNotificationSettings()
    }

    override fun onStart() {
        super.onStart()
        // With no attached activity the toolbar setup is skipped entirely.
        val toolbar = activity ?: return
        toolbar.findViewById<TextView>(R.id.profile_activity_toolbar_title).text =
            toolbar.getString(R.string.profile_notifications_center)

        toolbar.findViewById<View>(R.id.profile_toolbar_close_button).apply {
            visibility = if (showCloseButton) View.VISIBLE else View.GONE
            // The close listener is only set when the button is visible, but the back button below
            // always gets its listener.
            if (showCloseButton) setOnClickListener { activity?.finish() }
        }

        toolbar.findViewById<View>(R.id.profile_toolbar_back_button).apply {
            visibility = if (!showCloseButton) View.VISIBLE else View.GONE
            setOnClickListener { findNavController().popBackStack() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Navigation events are only acted on while RESUMED. collectLatest cancels an
            // unfinished handler when a newer event arrives.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.events.collectLatest { event ->
                    when (event) {
                        is NotificationCenterViewModel.ScreenEvent.OpenNotificationCategory -> {
                            navigationDirector.emitNotificationCenterOpened(
                                event.categoryID,
                                EntrySource.OTHER
                            )
                            navigateToCategory(event.categoryID)
                        }
                        is NotificationCenterViewModel.ScreenEvent.OpenNotificationSettings -> openNotificationsOs()
                        else -> {}
                    }
                }
            }
        }

        // This second collector of the same flow only handles ErrorSubscribeTopic, which the
        // RESUMED collector drops in its else branch, and it runs from STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collectLatest {
                    if (it is NotificationCenterViewModel.ScreenEvent.ErrorSubscribeTopic) {
                        showSubscriptionError(snackbarHostState)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The cast assumes every connectivity state is IsNetworkConnected; any other
                // subtype throws. distinctUntilChanged turns true, true, false into true, false,
                // so each change shows or dismisses one snackbar.
                viewModel.connectivityState
                    .map { (it as NotificationCenterViewModel.ConnectivityState.IsNetworkConnected).isConnected }
                    .distinctUntilChanged()
                    .collectLatest { isConnected ->
                        updateNetworkState(isConnected)
                        if (isConnected) {
                            // Categories are refreshed only on the transition to connected, not
                            // while offline.
                            viewModel.refreshCategories()
                        }
                    }
            }
        }
    }

    private suspend fun showSubscriptionError(snackbarHostState: SnackbarHostState) {
        // Dismissing first lets the error replace whatever is showing, including the offline
        // notice, instead of queueing behind it.
        snackbarHostState.currentSnackbarData?.dismiss()
        snackbarHostState.showSnackbar(
            getString(R.string.all_subscription_error),
            duration = SnackbarDuration.Short
        )
    }

    private suspend fun updateNetworkState(isNetworkConnected: Boolean) {
        if (!isNetworkConnected) {
            // An indefinite snackbar suspends here until it is dismissed. When the next
            // connectivity value arrives, collectLatest cancels this call.
            snackbarHostState.showSnackbar(
                getString(R.string.all_offline_message),
                duration = SnackbarDuration.Indefinite
            )
        } else {
            // This dismisses whatever snackbar is current, which may be a subscription error
            // rather than the offline notice.
            snackbarHostState.currentSnackbarData?.dismiss()
        }
    }
}
