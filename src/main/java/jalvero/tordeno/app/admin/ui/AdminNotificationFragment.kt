/*
 * Shows the admin notification-settings screen in Compose and sets up the host activity's toolbar.
 * Dependencies are injected in onAttach, before super.onAttach runs. onCreateView then builds a
 * view model from the injected factory and passes its state and callbacks to
 * adminNotificationScreen. Enabling notifications and copying text go to the view model through
 * small function classes, while the personalized-settings callback goes to the injected navigator
 * for the PERSONALIZED channel. onViewCreated sets the toolbar title and shows a close button that
 * triggers the activity's back action.
 */
package jalvero.tordeno.app.admin.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import admin.NotificationSettingsViewModel
import adminscreens.adminNotificationScreen
import adminsupport.NotificationSettingsViewModelFactory
import app.notification.RoutingEngagementService
import injection.inject
import javax.inject.Inject
import notification.Channel
import app.settings.NotificationSettingsNavigator
import theme.AdminTheme
import ca.brideria.android.lapressemobile.R
import jalvero.tordeno.base.service.PreferenceServiceImpl

internal class AdminNotificationFragment : Fragment() {

    @Inject
    lateinit var service: PreferenceServiceImpl

    @Inject
    lateinit var preferences: RoutingEngagementService

    @Inject
    lateinit var adminNotificationSettingsViewModelFactory: NotificationSettingsViewModelFactory

    @Inject
    lateinit var notificationDelegate: NotificationSettingsNavigator

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the lateinit fields are set before any later
        // lifecycle step reads them. If the factory were unset, onCreateView would throw
        // UninitializedPropertyAccessException.
        inject()
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Each onCreateView call asks the factory for a view model, and the composition below
        // captures that one instance.
        val viewModel = adminNotificationSettingsViewModelFactory.create()
        return ComposeView(requireContext()).apply {
            setContent {
                ScreenContent(viewModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar views live in the host activity's layout, not in this fragment. Their
        // results are used as non-null, so a missing view would cause a NullPointerException.
        activity?.let { activity ->
            with(activity) {
                findViewById<TextView>(R.id.admin_activity_toolbar_title).text = getString(R.string.admin_notification_screen_app_bar_title)
                findViewById<View>(R.id.admin_toolbar_close_button).apply {
                    isVisible = true
                    setOnClickListener {
                        onCloseClicked(activity = activity, fragment = it)
                    }
                }
            }
        }
    }

    @Composable
    private fun ScreenContent(viewModel: NotificationSettingsViewModel) {
        AdminTheme { ContentLayout(viewModel) }
    }

    @Composable
    private fun ContentLayout(viewModel: NotificationSettingsViewModel) {
        adminNotificationScreen(
            state = viewModel.state,
            onEnableNotifications = remember(viewModel) { MigrateServiceNotificationAction(viewModel) },
            onShowPersonalizedSettings = { openPersonalizedSettings() },
            onCopyTextToClipboard = remember(viewModel) { CopyTextAction(viewModel) },
        )
    }

    private fun openPersonalizedSettings() {
        notificationDelegate.openChannelSettings(Channel.PERSONALIZED)
    }

    /**
     * Closing goes through the activity's back handling, so whatever back behavior the activity
     * defines applies here.
     */
    private fun onCloseClicked(activity: FragmentActivity, fragment: View) {
        activity.onBackPressed()
    }

    /**
     * Implements the no-argument function type directly, so an instance can be passed wherever ()
     * -> Unit is expected. Invoking it calls migrateServiceNotification on the view model.
     */
    private class MigrateServiceNotificationAction(private val viewModel: NotificationSettingsViewModel) : () -> Unit {
        override fun invoke() = runMigration()

        private fun runMigration() {
            viewModel.migrateServiceNotification()
        }
    }

    /**
     * Implements (String) -> Unit, so the screen can call it with the text it wants copied. The
     * text is passed unchanged to the view model's onCopy.
     */
    private class CopyTextAction(private val viewModel: NotificationSettingsViewModel) : (String) -> Unit {
        override fun invoke(text: String) = copyText(text)

        private fun copyText(text: String) {
            viewModel.onCopy(text)
        }
    }
}
