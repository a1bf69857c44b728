/*
 * Opens Android's system notification settings for this app. openNotificationSettings picks the
 * page: the app-wide page when notifications are off, the common channel's page when only that
 * channel is off, and nothing when both are on. Each intent carries the package name and
 * FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from the Application
 * context.
 */
package app.settings

import android.app.Application
import android.content.Intent
import android.provider.Settings
import notification.NotificationChannel
import notification.NotificationService
import jalvero.tordeno.base.AppEventBus

class NotificationSettingsNavigator(
    private val application: Application,
    private val navigationDirector: AppEventBus,
    private var notificationService: NotificationService,
) {

    // Opens the system settings screen of a single notification channel of the app
    fun openChannelSettings(notificationChannel: NotificationChannel) =
        Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).apply {
            putExtra(Settings.EXTRA_APP_PACKAGE, application.packageName)
            putExtra(Settings.EXTRA_CHANNEL_ID, notificationChannel.channelId)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }.let {
            application.startActivity(it)
        }

    fun openNotificationSettings() {
        when {
            notificationService.areNotificationsEnabled() -> when {
                notificationService.isCommonChannelEnabled() -> Unit
                else -> openChannelSettings(NotificationChannel.COMMON)
            }

            else -> openAppNotificationSettings()
        }
    }

    fun openAppNotificationSettings() =
        Intent().let { intent ->
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, application.packageName)
            // Only this path emits the OS-settings event on the bus, and it does so before
            // starting the activity.
            navigationDirector.emitStartOSSettings()
            application.startActivity(intent)
        }
}
