package usecase

import app.analytics2.NotificationType
import jalvero.tordeno.base.AppEventBus
import notification.NotificationService
import notification2.NotificationSource

/**
 * Tells the app when the system's notification switch for the app changed while it was away:
 * the first check only records the setting, each later one compares with the last; and tells it
 * of each topic subscription a user asked for or dropped.
 */
class UserMetaDataContextUseCase(
    private val notificationService: NotificationService,
    private val navigationDirector: AppEventBus,
) {
    private var lastEnabled: Boolean? = null

    fun checkSettingsChanged() {
        val enabled = notificationService.areNotificationsEnabled()
        val previous = lastEnabled
        lastEnabled = enabled
        if (previous != null && previous != enabled) {
            navigationDirector.emitOldSystemNotificationChanged(NotificationType.SYSTEM_SETTINGS)
        }
    }

    fun track(source: NotificationSource.RoutedSource) {
        navigationDirector.emitNotificationChanged(source)
    }
}
