package admin

import android.util.Patterns
import androidx.lifecycle.ViewModel
import arrow.optics.copy
import ca.brideria.android.lapressemobile.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import logging.Logger
import app.remoteconfig.ui.RemoteConfigModel

class AdminViewModel : ViewModel() {

    // Writes each emitted flag into devsData.shouldForceOnboarding of the UI state.
    class DevsFlagCollectorB constructor(
        private val viewModel: AdminViewModel
    ) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            // update reruns this lambda if the state changed concurrently, so it must stay free of
            // side effects; the same holds for the other collectors.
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
     * Orders configs by key alone; equal keys compare as 0, so a stable sort keeps their input
     * order.
     */
    class SortKeyComparator : Comparator<RemoteConfigModel> {
        override fun compare(o1: RemoteConfigModel, o2: RemoteConfigModel): Int {
            return compareValues(o1.key, o2.key)
        }
    }

    private fun feedUrlSaveAction(value: String) {
        val matcher = Patterns.WEB_URL.matcher(value)
        // matches() requires the whole string to be a URL, so partial matches and empty input are
        // rejected.
        val isValid = matcher.matches()
        // Invalid input is dropped silently: nothing is saved, logged or shown.
        if (isValid) {
            getPreferenceService().saveFeedUrl(value)
            Logger.i("new api url is $value")
            showSnackbar(message = R.string.admin_feedUrlSaved, -1)
        }
    }

    /**
     * Unlike the URL actions, any string is saved here, including an empty one.
     */
    private fun mockAddressSaveAction(value: String) {
        Logger.i("new api mock address is $value")
        getPreferenceService().saveMockAddress(value)
    }

    private fun bridgeUrlSaveAction(value: String) {
        val matcher = Patterns.WEB_URL.matcher(value)
        val isValid = matcher.matches()
        if (isValid) {
            Logger.i("new bridge url is $value")
            getPreferenceService().saveBridgeUrl(value)
            showSnackbar(message = R.string.admin_feedUrlSaved, -1)
        }
    }

    private fun apiMockEnableAction(value: Boolean) {
        Logger.i("api mock enabled is $value")
        getPreferenceService().setApiMockEnabled(value)
    }
}
