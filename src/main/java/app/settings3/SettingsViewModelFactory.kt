/*
 * Builds SettingsViewModel by passing along the four dependencies it was given, handing the
 * concrete PreferenceServiceImpl to the ViewModel's PreferenceStore parameter.
 */
package app.settings3

import consent.ConsentDelegate
import showcase.FeatureFlagChecker
import notification.NotificationService
import jalvero.tordeno.base.service.PreferenceServiceImpl

class SettingsViewModelFactory(
    private val preferenceService: PreferenceServiceImpl,
    private val notificationService: NotificationService,
    private val consentDelegate: ConsentDelegate,
    private val enabledFeatureConfigurationUseCase: FeatureFlagChecker,
) {

    /**
     * Each call returns a new SettingsViewModel, and all such instances share the same dependency
     * objects.
     */
    fun create(): SettingsViewModel {
        return SettingsViewModel(
            preferenceService = preferenceService,
            notificationService = notificationService,
            consentDelegate = consentDelegate,
            enabledFeatureConfigurationUseCase = enabledFeatureConfigurationUseCase
        )
    }
}
