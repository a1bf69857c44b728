/*
 * Shows the profile screen as a Compose view and turns the view model's navigation targets into
 * actions: opening the profile, logging out, launching support, and opening the licenses, settings
 * or notification center screens. Dependencies are injected in onAttach before the base class
 * attaches. Between onStart and onStop, two subscriptions to the event bus's login stream are
 * active. One starts the login flow, and the other initializes the consent SDK after a successful
 * login. onResume sets the host activity's toolbar title and buttons each time the fragment
 * resumes.
 */
package jalvero.tordeno.app.profile.screen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import app.analytics2.EntrySource
import app.android.appVersionCode
import app.android.appVersionName
import fragment.BaseFragment
import app.consent.DidomiConsentManager
import injection.Injector
import logging.Logger
import app.profile.ProfileScreen
import app.settings.AuthenticationDelegate
import app.settings.SettingsViewModel
import app.support.LoginCore
import app.support.SupportLauncher
import ca.brideria.android.lapressemobile.R
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import jalvero.tordeno.app.profile.subscreen.licenses.LicensesActivity
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.LoginFinished
import jalvero.tordeno.base.StartLoginActivity
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper
import rx.bridge.SubscribeBridge
import signin.ui.LoginFlow
import useragent.UserAgentProvider

class ProfileFragment : BaseFragment() {

    companion object {
        /**
         * Passed as the tab name when the notification center opened event is emitted.
         */
        private const val NAVIGATION_TAB_NAME = "notification_center"
    }

    @Inject
    lateinit var navigationDirector: AppEventBus
    @Inject
    lateinit var authenticationDelegate: AuthenticationDelegate
    @Inject
    lateinit var disposer: SubscribeBridge
    @Inject
    lateinit var loginUseCase: LoginFlow
    @Inject
    lateinit var profileVM: SettingsViewModel
    @Inject
    lateinit var consentProvider: DidomiConsentManager
    @Inject
    lateinit var remoteConfigurationValuesHelper: RemoteConfigurationValuesHelper

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the lateinit fields are assigned before any
        // later lifecycle callback reads them.
        Injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Keyed on Unit, the effect starts once when the content enters composition and
                // keeps collecting until it leaves. Every emitted target goes to ActionCollector.
                LaunchedEffect(Unit) {
                    profileVM.uiState.collect(ActionCollector())
                }
                (activity as? ProfileActivity)?.apply {
                    ProfileScreen(
                        profileVM,
                        appVersionName,
                        appVersionCode,
                        ::openAdmin
                    )
                }
            }
        }
    }

    private fun logError(error: Throwable) {
        Logger.e(error)
    }

    private fun handleStartLogin(it: StartLoginActivity) {
        loginUseCase.login(requireActivity(), it.source)
    }

    private fun handleLoginFinished(it: LoginFinished) {
        // A failed login leaves the consent SDK untouched.
        if (it.isSuccessful) {
            consentProvider.initializeSdk(requireActivity().application)
        }
    }

    /**
     * Routes each emitted target to one action. Because the when covers every listed target, each
     * one leads to exactly one side effect or navigation.
     */
    private inner class ActionCollector : FlowCollector<SettingsViewModel.NavigationTarget> {

        override suspend fun emit(value: SettingsViewModel.NavigationTarget) {
            handleAction(value)
        }

        private suspend fun handleAction(action: SettingsViewModel.NavigationTarget) {
            when (action) {
                SettingsViewModel.NavigationTarget.CONNECT -> authenticationDelegate.openProfile()
                SettingsViewModel.NavigationTarget.DISCONNECT -> {
                    // Logout runs first, and the consent state is reset only after it returns.
                    authenticationDelegate.logout()
                    consentProvider.reset()
                }
                SettingsViewModel.NavigationTarget.ACCOUNT_SUPPRESSION -> showSuppressionScreen()
                SettingsViewModel.NavigationTarget.OPEN_LICENSES -> {
                    requireActivity().startActivity(Intent(activity, LicensesActivity::class.java))
                }
                SettingsViewModel.NavigationTarget.OPEN_SETTINGS -> {
                    findNavController().navigate(R.id.action_profileFragment_to_settingsFragment)
                }
                SettingsViewModel.NavigationTarget.OPEN_NOTIFICATIONS -> {
                    // The opened event goes to the event bus before navigation, tagged with the
                    // profile entry source.
                    navigationDirector.emitNotificationCenterOpened(NAVIGATION_TAB_NAME, EntrySource.PROFILE)
                    findNavController().navigate(R.id.action_profileFragment_to_notificationCenterFragment)
                }
            }
        }
    }

    private fun showSuppressionScreen() {
        // The support screen is built from the current user agent, the remote ticket configuration
        // and the current login state.
        SupportLauncher.launchSupport(
            userAgent = UserAgentProvider.userAgent(),
            activity = requireActivity(),
            configurationDO = remoteConfigurationValuesHelper.zendeskTicketConfiguration,
            userSession = LoginCore.injectionLibrary.loginState
        )
    }

    override fun onResume() {
        super.onResume()
        // A detached fragment has no activity, so the toolbar update is skipped. Otherwise the
        // toolbar views are looked up in the host activity, not in this fragment's Compose view.
        activity?.let { activity ->
            activity.findViewById<TextView>(R.id.profile_activity_toolbar_title).text =
                activity.getString(R.string.profile_title)
            val backButton = activity.findViewById<View>(R.id.profile_toolbar_back_button)
            backButton.visibility = View.GONE
            val closeButton = activity.findViewById<View>(R.id.profile_toolbar_close_button)
            closeButton.visibility = View.VISIBLE
        }
    }

    override fun onStart() {
        super.onStart()

        with(disposer) {
            // Both subscriptions share the login stream. Each one filters by type and then casts,
            // so the map step never sees another event type. Only this subscription passes an
            // error handler, which logs the error.
            navigationDirector.loginObservable
                .filter { it is StartLoginActivity }
                .map { it as StartLoginActivity }
                .subscribeObservable(onError = ::logError, onNext = ::handleStartLogin)
        }

        with(disposer) {
            navigationDirector.loginObservable
                .filter { it is LoginFinished }
                .map { it as LoginFinished }
                .subscribeObservable(onNext = ::handleLoginFinished)
        }
    }

    override fun onStop() {
        super.onStop()
        // Disposal in onStop pairs with subscribing in onStart, so each restart subscribes again.
        disposer.dispose()
    }
}
