/*
 * Backs the admin panel with a MutableStateFlow of UiState and with actions that write app
 * preferences through PreferenceServiceImpl. At construction three coroutines collect onboarding
 * preference flows and copy each value into UiState.devsData through Arrow lenses built from this
 * package's getter and setter objects. The fragment lends its root view and NavController through
 * onViewCreated and takes them back through clearRootView, and outside that window snackbars and
 * navigation do nothing. The URL saves persist only text that fully matches Patterns.WEB_URL.
 */
package admin

import android.util.Patterns
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import arrow.optics.Lens
import arrow.optics.copy
import ca.brideria.android.lapressemobile.R
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import app.remoteconfig.ui.RemoteConfigModel
import jalvero.tordeno.base.service.PreferenceServiceImpl

class AdminViewModel(private val preferenceService: PreferenceServiceImpl) : ViewModel() {

    /** What the admin panel shows; the optics below (and the admin package's getters and setters) reach its parts. */
    data class UiState(
        val brazeData: BrazeData = BrazeData(),
        val devsData: DevsData = DevsData(),
        val didomiData: DidomiData = DidomiData(),
        val firebaseData: FirebaseData = FirebaseData(),
        val hasDeveloperModePage: Boolean = false,
        val bridgeUrl: String = "",
    ) {
        data class BrazeData(
            val isBrazeFeedEventVisibleThrottleDisabled: Boolean = false,
            val areBrazeLogsEnabled: Boolean = false,
            val isBrazePushNotificationEnabled: Boolean = false,
            val isBrazeInAppApiUrlForced: Boolean = false,
            val isBrazeInAppMessageEnabled: Boolean = false,
            val shouldShowBrazeTestPage: Boolean = false,
            val isBrazeFeatureForced: Boolean = false,
            val hasTrackingBeenSetup: Boolean = false,
        )

        data class DevsData(
            val isNewOnboardingPageEnabled: Boolean = false,
            val shouldForceOnboarding: Boolean = false,
            val isOnboardingTurboModeEnabled: Boolean = false,
        ) {
            /**
             * Each lens pairs a getter and a setter on the same field, so a value that is set is
             * the value read back.
             */
            companion object {
                val shouldForceOnboarding: Lens<DevsData, Boolean> = Lens(DevsFlagGetterB, DevsFlagSetterC)
                val isNewOnboardingPageEnabled: Lens<DevsData, Boolean> = Lens(DevsFlagGetter, DevsFlagSetter)
                val isOnboardingTurboModeEnabled: Lens<DevsData, Boolean> = Lens(DevsOtherGetter, DevsFlagSetterB)
            }
        }

        data class DidomiData(
            val didomiTargetedAdConsentValue: Boolean = false,
            val shouldHideConsentInterface: Boolean = false,
            val didomiTargetedAdVendorValue: Boolean = false,
            val hasUserAnsweredConsentValue: Boolean = false,
            val didomiPhilanthropyVendorValue: Boolean = false,
        )

        /**
         * FirebaseKeySetter writes deviceInstanceId, which FirebaseStringGetter reads, and
         * FirebaseTokenSetter writes refreshToken, which FirebaseOtherGetter reads; the objects'
         * names do not tell which field each one uses.
         */
        data class FirebaseData(
            val shouldForceCacheFetchMode: Boolean = false,
            val userId: String = "",
            val deviceInstanceId: String = "",
            val refreshToken: String = "",
            val instanceIdToken: String = "",
            val registrationId: String = "",
        )

        companion object {
            /**
             * This lens reaches the DevsData part, and the extension properties after the class
             * add a DevsData lens to it to reach one flag.
             */
            val devsData: Lens<UiState, DevsData> = Lens(UiStateConsentPageSelector, UiStateConsentPageUpdater)
        }
    }

    /**
     * It starts with every flag false and every string empty, and the collectors change it through
     * update.
     */
    val state = MutableStateFlow(UiState())

    /**
     * Each launch is a separate coroutine, so the three flows are collected side by side, and
     * viewModelScope cancels them when the ViewModel is cleared.
     */
    init {
        // The developer section shows the onboarding switches as their preferences hold them.
        viewModelScope.launch { preferenceService.observeForcingOnboardingDisplay().collect(DevsFlagCollectorB(this@AdminViewModel)) }
        viewModelScope.launch { preferenceService.observeNewOnboardingEnabled().collect(DevsFlagCollectorA(this@AdminViewModel)) }
        viewModelScope.launch { preferenceService.observeNewOnboardingInTurboMode().collect(DevsFlagCollectorC(this@AdminViewModel)) }
    }

    /** The panel's view while it is shown: its snackbars and the navigation to the other admin screens. */
    private var rootView: View? = null
    /**
     * Both this and rootView are null before onViewCreated and after clearRootView; every use goes
     * through ?., so calls made then are dropped.
     */
    private var navController: NavController? = null

    /**
     * A later call replaces the earlier view and controller.
     */
    fun onViewCreated(rootView: View, viewLookup: NavController) {
        this.rootView = rootView
        navController = viewLookup
    }

    /**
     * Releases both so that this ViewModel, which can outlive its view, stops keeping them
     * reachable.
     */
    fun clearRootView() {
        rootView = null
        navController = null
    }

    /**
     * navigate throws if the action id cannot be resolved from the controller's current
     * destination.
     */
    fun openFeatureOverrides() {
        navController?.navigate(R.id.action_adminPanelFragment_to_adminFeatureOverrideConfigurationFragment)
    }

    fun openLogs() {
        navController?.navigate(R.id.action_adminPanelFragment_to_adminLogViewerFragment)
    }

    private fun getPreferenceService() = preferenceService

    /**
     * message is a string resource id, and both arguments go straight to Snackbar.make.
     */
    private fun showSnackbar(message: Int, duration: Int) {
        rootView?.let { Snackbar.make(it, message, duration).show() }
    }

    // Writes each emitted flag into devsData.shouldForceOnboarding of the UI state.
    class DevsFlagCollectorB constructor(
        private val viewModel: AdminViewModel
    ) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            // update may run this lambda again when another writer wins the race, so the lambda
            // only builds a copy; here it sets shouldForceOnboarding to value through
            // UiState.devsData.
            viewModel.state.update {
                it.copy {
                    UiState.devsData.shouldForceOnboarding set value
                }
            }
        }
    }

    // Writes each emitted flag into devsData.isNewOnboardingPageEnabled of the UI state.
    class DevsFlagCollectorA constructor(
        private val viewModel: AdminViewModel
    ) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            viewModel.state.update {
                it.copy {
                    UiState.devsData.isNewOnboardingPageEnabled set value
                }
            }
        }
    }

    // Writes each emitted flag into devsData.isOnboardingTurboModeEnabled of the UI state.
    class DevsFlagCollectorC constructor(
        private val viewModel: AdminViewModel
    ) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            viewModel.state.update {
                it.copy {
                    UiState.devsData.isOnboardingTurboModeEnabled set value
                }
            }
        }
    }

    /**
     * Orders by key with compareValues, and equal keys compare as 0. Example: keys b, a, c sort to
     * a, b, c.
     */
    class SortKeyComparator : Comparator<RemoteConfigModel> {
        override fun compare(o1: RemoteConfigModel, o2: RemoteConfigModel): Int {
            return compareValues(o1.key, o2.key)
        }
    }

    /**
     * matches() needs the whole string to fit, and text that fails is not saved, logged or
     * announced. The snackbar shows only after setPostsListUrl returns.
     */
    private fun feedUrlSaveAction(value: String) {
        val matcher = Patterns.WEB_URL.matcher(value)
        val isValid = matcher.matches()
        if (isValid) {
            getPreferenceService().setPostsListUrl(value)
            Logger.i("new api url is $value")
            showSnackbar(message = R.string.admin_feedUrlSaved, -1)
        }
    }

    /**
     * There is no validation, so any string, an empty one included, is logged and saved.
     */
    private fun mockAddressSaveAction(value: String) {
        Logger.i("new api mock address is $value")
        getPreferenceService().saveMockAddress(value)
    }

    /**
     * This uses the same full-match rule and snackbar text as feedUrlSaveAction, but the log line
     * comes before the save.
     */
    private fun bridgeUrlSaveAction(value: String) {
        val matcher = Patterns.WEB_URL.matcher(value)
        val isValid = matcher.matches()
        if (isValid) {
            Logger.i("new bridge url is $value")
            getPreferenceService().saveBridgeUrl(value)
            showSnackbar(message = R.string.admin_feedUrlSaved, -1)
        }
    }

    /**
     * Writes only the preference; state changes when the init collector of
     * observeForcingOnboardingDisplay receives an emission.
     */
    fun forceOnboardingAction(value: Boolean) = getPreferenceService().setForcingOnboardingDisplay(value)

    fun newOnboardingEnableAction(value: Boolean) = getPreferenceService().setNewOnboardingEnabled(value)

    fun onboardingTurboModeAction(value: Boolean) = getPreferenceService().setNewOnboardingInTurboMode(value)

    private fun apiMockEnableAction(value: Boolean) {
        Logger.i("api mock enabled is $value")
        getPreferenceService().setApiMockEnabled(value)
    }
}

/** The developer flags reached through a lens onto [AdminViewModel.UiState.DevsData], as Arrow's optics compose them. */
val <S> Lens<S, AdminViewModel.UiState.DevsData>.shouldForceOnboarding: Lens<S, Boolean>
    get() = this + AdminViewModel.UiState.DevsData.shouldForceOnboarding
val <S> Lens<S, AdminViewModel.UiState.DevsData>.isNewOnboardingPageEnabled: Lens<S, Boolean>
    get() = this + AdminViewModel.UiState.DevsData.isNewOnboardingPageEnabled
val <S> Lens<S, AdminViewModel.UiState.DevsData>.isOnboardingTurboModeEnabled: Lens<S, Boolean>
    get() = this + AdminViewModel.UiState.DevsData.isOnboardingTurboModeEnabled
