/*
 * Builds a NotificationSettingsViewModel from the six dependencies given at construction, passing
 * each through its matching named argument. The factory keeps no other state, so every view model
 * it builds shares the same service, preference, feature-flag and event-bus objects.
 */
package app.card.dialog

import android.app.Application
import app.notification.NotificationService
import app.notification.RoutingEngagementService
import admin.NotificationSettingsViewModel
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.service.PreferenceServiceImpl
import showcase.FeatureFlagChecker

class ActionPresenterFactory(
    private val application: Application,
    private val generalNotificationService: RoutingEngagementService,
    private val preferenceService: PreferenceServiceImpl,
    private val notificationService: NotificationService,
    private val featureConfigurationUseCase: FeatureFlagChecker,
    private val navigationDirector: AppEventBus,
) {

    /**
     * Nothing is cached: each call constructs and returns a separate view model.
     */
    fun create(): NotificationSettingsViewModel {
        return NotificationSettingsViewModel(
            application = application,
            generalNotificationService = generalNotificationService,
            preferenceService = preferenceService,
            notificationService = notificationService,
            featureConfigurationUseCase = featureConfigurationUseCase,
            navigationDirector = navigationDirector
        )
    }

}
