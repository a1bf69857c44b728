/*
 * Shows the settings screen as a Compose view inside a fragment, sets up the host activity's
 * toolbar, and turns each navigation event from the view model into an action. Injection runs in
 * onAttach so that every injected field is set before onCreateView reads the factory. The one view
 * model built there is passed to the composable, which both draws SettingsScreen and collects the
 * model's event flow. Each event goes to the nav graph, the notification navigator, the consent
 * manager, or a theme broadcast on the event bus.
 */
package jalvero.tordeno.app.profile.subscreen.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import ca.brideria.android.lapressemobile.R
import app.consent.DidomiConsentManager
import injection.Injector
import javax.inject.Inject
import app.settings.NotificationSettingsNavigator
import profile.settings.components.SettingsScreen
import app.settings3.SettingsViewModel
import app.settings3.SettingsViewModelFactory
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.service.PreferenceServiceImpl
import jalvero.tordeno.base.service.PreferenceService.ThemeMode

class SettingsFragment : Fragment() {

    companion object {
        /**
         * Same value as View.GONE; used to hide the toolbar close button.
         */
        private const val GONE = 8
    }

    @Inject
    lateinit var settingsViewModelFactory: SettingsViewModelFactory

    @Inject
    lateinit var notificationDelegate: NotificationSettingsNavigator

    @Inject
    lateinit var didomiConsentProvider: DidomiConsentManager

    @Inject
    lateinit var preferenceService: PreferenceServiceImpl

    @Inject
    lateinit var navigationDirector: AppEventBus

    override fun onAttach(context: Context) {
        // Runs before super.onAttach so the lateinit fields are filled before any later lifecycle
        // step touches them.
        Injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This single instance is shared by the screen and the event collector below, so events
        // from the UI reach this fragment.
        val settingsViewModel = settingsViewModelFactory.create()
        return ComposeView(requireContext()).apply {
            setContent { SettingsFragmentInternal(settingsViewModel) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no host activity the toolbar is left alone; otherwise these ids must exist in its
        // layout, since a missing view makes the property assignment throw.
        activity?.let { activity ->
            activity.findViewById<TextView>(R.id.profile_activity_toolbar_title)
                .text = activity.getString(R.string.settings_title)
            activity.findViewById<View>(R.id.profile_toolbar_close_button)
                .visibility = GONE
            activity.findViewById<View>(R.id.profile_toolbar_back_button).apply {
                visibility = View.VISIBLE
                // Pops this fragment off the nav back stack, returning to the previous profile
                // screen.
                setOnClickListener { navigateBack() }
            }
        }
    }

    @Composable
    private fun SettingsFragmentInternal(settingsViewModel: SettingsViewModel) {
        // Keyed on Unit, the collector starts once when the composable enters composition and is
        // cancelled when it leaves, so recomposition never adds a second collector.
        LaunchedEffect(Unit) {
            settingsViewModel.eventFlow.collect { navigationTarget ->
                when (navigationTarget) {
                    SettingsViewModel.NavigationTarget.OPEN_ADVERTISER_SETTINGS ->
                        openAdvertiserSettings()

                    SettingsViewModel.NavigationTarget.OPEN_SYSTEM_NOTIFICATION_SETTINGS ->
                        openSystemNotificationSettings()

                    SettingsViewModel.NavigationTarget.OPEN_CONSENT_PREFERENCES ->
                        openConsentPreferences()

                    SettingsViewModel.NavigationTarget.EMIT_THEME_CHANGED_EVENT ->
                        applyThemePreference()
                }
            }
        }
        // User actions on the screen go to the view model, which emits the events handled above.
        SettingsScreen(settingsViewModel)
    }

    private fun navigateBack() {
        findNavController().popBackStack()
    }

    private fun openAdvertiserSettings() {
        // The action id must be defined from the current destination in the nav graph, or navigate
        // throws.
        findNavController().navigate(R.id.action_settingsFragment_to_advertiserFragment)
    }

    private fun openSystemNotificationSettings() {
        notificationDelegate.openAppNotificationSettings()
    }

    private fun openConsentPreferences() {
        // requireActivity throws if the fragment is no longer attached when the event arrives.
        didomiConsentProvider.showConsentPreferences(requireActivity())
    }

    // Maps the stored theme setting to the style name announced to the app.
    private fun applyThemePreference() {
        val themeMode = preferenceService.getAppThemeModeSettings2()
        // If the stored value equals ThemeMode.DARK.value, "dark" is emitted; a value matching
        // none of the three modes emits nothing.
        if (themeMode == ThemeMode.AUTO.value) {
            navigationDirector.emitStyleChanged("system")
        } else if (themeMode == ThemeMode.LIGHT.value) {
            navigationDirector.emitStyleChanged("light")
        } else if (themeMode == ThemeMode.DARK.value) {
            navigationDirector.emitStyleChanged("dark")
        }
    }
}
