/*
 * Routes settings screen actions: link actions call SettingsLinksDelegate at once, while connect,
 * disconnect, licences, account suppression, settings and notifications are emitted as
 * NavigationTarget values for the view to handle. It also exposes the authentication state from
 * AuthenticationDelegate and a chat flag, and disposes the delegate's subscriptions when cleared.
 */
package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import showcase.FeatureFlagChecker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SettingsViewModel(
    private val linkDelegate: SettingsLinksDelegate,
    private val authenticationDelegate: AuthenticationDelegate,
    remoteConfigurationValuesHelper: FeatureFlagChecker,
) : ViewModel() {

    /**
     * Emits commands for a view
     */
    private val events = MutableSharedFlow<NavigationTarget>()
    /**
     * The shared flow has no replay or buffer, so a target emitted while no view collects it is
     * dropped rather than delivered later.
     */
    val uiState = events.asSharedFlow()

    /**
     * Read once at construction, so a later change of the flag is not seen by this view model.
     */
    private val remoteEnabled = remoteConfigurationValuesHelper.isChatEnabled()

    val authState get() = authenticationDelegate.state
    fun isRemoteEnabled() = remoteEnabled

    /**
     * An enum for actions that can be performed by the user
     */
    @Suppress("unused")
    enum class Action {
        ABOUT,
        CONNECT,
        COMMENT,
        DISCONNECT,
        DONATIONS,
        FAQ,
        LICENSES,
        NEWSLETTER,
        PRIVACY,
        ACCOUNT_SUPPRESSION,
        PERSONAL_DATA_MANAGEMENT,
        RATING,
        SETTINGS,
        NOTIFICATIONS
    }

    fun onAction(action: Action) {
        // The when covers every Action, so a new Action needs a branch here.
        when (action) {
            Action.NEWSLETTER -> linkDelegate.openNewsletter()
            Action.CONNECT -> launchAuthFlow(NavigationTarget.CONNECT)
            Action.DISCONNECT -> launchAuthFlow(NavigationTarget.DISCONNECT)
            Action.LICENSES -> launchAuthFlow(NavigationTarget.OPEN_LICENSES)
            Action.FAQ -> linkDelegate.openHome()
            Action.COMMENT -> linkDelegate.openTechnicalIssue()
            Action.RATING -> linkDelegate.openPlayStore()
            Action.PRIVACY -> linkDelegate.openPrivacyPolicy()
            Action.ACCOUNT_SUPPRESSION -> launchAuthFlow(NavigationTarget.ACCOUNT_SUPPRESSION)
            Action.ABOUT -> linkDelegate.openAbout()
            Action.SETTINGS -> launchAuthFlow(NavigationTarget.OPEN_SETTINGS)
            Action.DONATIONS -> linkDelegate.openFeedback()
            Action.NOTIFICATIONS -> launchAuthFlow(NavigationTarget.OPEN_NOTIFICATIONS)
            Action.PERSONAL_DATA_MANAGEMENT -> linkDelegate.openDataManagement()
        }
    }

    /**
     * emit suspends, so it runs in viewModelScope, whose coroutines are cancelled when the view
     * model is cleared.
     */
    private fun launchAuthFlow(target: NavigationTarget) =
        viewModelScope.launch { events.emit(target) }

    override fun onCleared() {
        super.onCleared()
        authenticationDelegate.dispose2()
    }

    enum class NavigationTarget {
        ACCOUNT_SUPPRESSION,
        CONNECT,
        DISCONNECT,
        OPEN_LICENSES,
        OPEN_SETTINGS,
        OPEN_NOTIFICATIONS
    }
}
