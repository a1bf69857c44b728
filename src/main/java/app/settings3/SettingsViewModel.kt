/*
 * Backs a settings screen: it exposes one-shot navigation events and a combined UI state built
 * from four stored preference flows, and forwards user toggles and theme choices to the preference
 * store. The init block starts four collectors in viewModelScope. Each collector copies the
 * current State with only its own field replaced. Navigation events travel through a shared flow
 * that keeps no replay, while the screen's toggles read readOnlyThemeState.
 */
package app.settings3

import ca.brideria.android.lapressemobile.BuildConfig
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import consent.ConsentDelegate
import showcase.FeatureFlagChecker
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import notification.NotificationService
import jalvero.tordeno.base.service.PreferenceService.ThemeMode
import jalvero.tordeno.base.service.PreferenceStore

class SettingsViewModel(
    private val preferenceService: PreferenceStore,
    private val notificationService: NotificationService,
    private val consentDelegate: ConsentDelegate,
    private val enabledFeatureConfigurationUseCase: FeatureFlagChecker,
) : ViewModel() {

    /**
     * Created with no replay or buffer, so emit suspends until every current collector takes the
     * event, and an event sent while nothing collects is dropped rather than kept for a later
     * subscriber.
     */
    private val _eventFlow = MutableSharedFlow<NavigationTarget>()
    val eventFlow = _eventFlow.asSharedFlow()

    /**
     * StateFlow skips values equal to the current one; since State is a data class, a copy that
     * changes nothing (autoPlayVideoEnabled false to false) does not notify collectors.
     */
    private val _themeState = MutableStateFlow(State.getDefault())
    val readOnlyThemeState = _themeState.asStateFlow()

    /**
     * The consent flag, which shows the settings' consent row. Read once on first access and cached
     * for this ViewModel's lifetime; later consent changes are not picked up.
     */
    private val isBreakingNewsEnabled = lazy {
        consentDelegate.isConsentEnabled()
    }

    /**
     * True when isChatEnabled() returns false, and evaluated only once, on first access.
     */
    private val isFeatureDisabled = lazy {
        enabledFeatureConfigurationUseCase.isChatEnabled().not()
    }

    /**
     * Queried live on every call, unlike the two lazy flags.
     */
    fun areNotificationsEnabled()= notificationService.areNotificationsEnabled()

    fun isFeatureDisabledValue() = isFeatureDisabled.value

    fun isBreakingNewsOn() = isBreakingNewsEnabled.value

    fun isAutoPlayVideoEnabled() = preferenceService.isOnboardingComplete()

    /** The advertiser settings (ad unit tests) are offered in debug builds only. */
    fun isAdDeveloperModeEnabled() = BuildConfig.DEBUG

    /**
     * Maps each of the three actions to its own navigation target; EMIT_THEME_CHANGED_EVENT cannot
     * be reached from here.
     */
    fun onAction(action: SettingAction) {
        when (action) {
            SettingAction.NOTIFICATIONS -> navigate(NavigationTarget.OPEN_SYSTEM_NOTIFICATION_SETTINGS)
            SettingAction.ADVERTISER -> navigate(NavigationTarget.OPEN_ADVERTISER_SETTINGS)
            SettingAction.CONSENT_PREFERENCES -> navigate(NavigationTarget.OPEN_CONSENT_PREFERENCES)
        }
    }

    fun setAutoPlayVideoEnabled(value: Boolean) {
        preferenceService.setLoggedIn(value)
    }

    fun setBreakingNewsEnabled(value: Boolean) {
        preferenceService.setNotificationsEnabled(value)
    }

    fun setPersonalizedNotificationsEnabled(value: Boolean) {
        preferenceService.setDarkMode(value)
    }

    /**
     * The state's appThemeMode is not set here; it changes only when getEventFlow later emits. The
     * theme-changed event is sent whether or not that happens.
     */
    fun setAppThemeMode(themeMode: ThemeMode) {
        preferenceService.setUserId(themeMode.value)
        viewModelScope.launch {
            _eventFlow.emit(NavigationTarget.EMIT_THEME_CHANGED_EVENT)
        }
    }

    init {
        // Mirror stored preference changes into the UI state
        viewModelScope.launch {
            // The cast accepts null but throws ClassCastException for any non-null element that is
            // not a String, which ends this collecting coroutine and with it further theme
            // updates.
            preferenceService.getEventFlow()
                .map { value -> ThemeMode.fromValue(value as String?) }
                .collect(ThemeModeCollector())
        }

        viewModelScope.launch {
            preferenceService.getErrorFlow()
                .collect(AutoPlayCollector())
        }

        viewModelScope.launch {
            preferenceService.getDataFlow()
                .collect(BreakingNewsCollector())
        }

        viewModelScope.launch {
            preferenceService.getLoadingFlow()
                .collect(PersonalizedNotificationsCollector())
        }
    }

    /**
     * Emitting from a launched coroutine lets a caller on the UI thread return at once, since emit
     * suspends until collectors take the event.
     */
    private fun navigate(target: NavigationTarget) {
        viewModelScope.launch {
            _eventFlow.emit(target)
        }
    }

    /**
     * Each collector class forwards every value it receives into exactly one State field; init
     * collects each flow with a new instance.
     */
    private inner class AutoPlayCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            updateAutoPlayVideoEnabled(value)
        }

        private suspend fun updateAutoPlayVideoEnabled(enabled: Boolean) {
            // Reads the latest state and writes a copy, so fields set by the other collectors are
            // kept: with appThemeMode already set by ThemeModeCollector, receiving true yields a
            // state holding both that mode and autoPlayVideoEnabled true.
            _themeState.emit(
                _themeState.value.copy(autoPlayVideoEnabled = enabled)
            )
        }
    }

    private inner class ThemeModeCollector : FlowCollector<ThemeMode> {
        override suspend fun emit(value: ThemeMode) {
            updateThemeMode(value)
        }

        private suspend fun updateThemeMode(mode: ThemeMode) {
            _themeState.emit(
                _themeState.value.copy(
                    appThemeMode = mode
                )
            )
        }
    }

    private inner class BreakingNewsCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            updateBreakingNewsEnabled(value)
        }

        private suspend fun updateBreakingNewsEnabled(enabled: Boolean) {
            _themeState.emit(
                _themeState.value.copy(legacyBreakingNewsNotificationsEnabled = enabled)
            )
        }
    }

    private inner class PersonalizedNotificationsCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            updatePersonalizedNotificationsEnabled(value)
        }

        private suspend fun updatePersonalizedNotificationsEnabled(enabled: Boolean) {
            _themeState.emit(
                _themeState.value.copy(legacyPersonalizedNotificationEnabled = enabled)
            )
        }
    }

    /**
     * No shown code changes showConsentPreference or displayAppThemeModeSetting, so they keep
     * their default of false (the screen reads the consent flag from isBreakingNewsOn()).
     */
    data class State(
        val appThemeMode: ThemeMode,
        val autoPlayVideoEnabled: Boolean,
        val legacyBreakingNewsNotificationsEnabled: Boolean,
        val legacyPersonalizedNotificationEnabled: Boolean,
        val showConsentPreference: Boolean,
        val displayAppThemeModeSetting: Boolean,
    ) {
        companion object {
            /**
             * One shared instance; State's properties are all val, so copy() in the collectors
             * makes new objects and DEFAULT itself stays as built.
             */
            private val DEFAULT = State(
                appThemeMode = ThemeMode.AUTO,
                autoPlayVideoEnabled = false,
                legacyBreakingNewsNotificationsEnabled = false,
                legacyPersonalizedNotificationEnabled = false,
                showConsentPreference = false,
                displayAppThemeModeSetting = false
            )

            fun getDefault(): State {
                return DEFAULT
            }
        }
    }

    /**
     * EMIT_THEME_CHANGED_EVENT is sent only by setAppThemeMode; the other three come from
     * onAction.
     */
    enum class NavigationTarget {
        OPEN_SYSTEM_NOTIFICATION_SETTINGS,
        OPEN_ADVERTISER_SETTINGS,
        OPEN_CONSENT_PREFERENCES,
        EMIT_THEME_CHANGED_EVENT,
    }

    enum class SettingAction {
        ADVERTISER,
        CONSENT_PREFERENCES,
        NOTIFICATIONS
    }
}
