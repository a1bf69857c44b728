/*
 * Picks a Braze notification subscription state from one of two sources, chosen by a remote
 * configuration flag, and returns only OPTED_IN or UNSUBSCRIBED.
 */
package app.braze

import com.braze.enums.NotificationSubscriptionType
import notification.NotificationService
import jalvero.tordeno.base.service.PreferenceServiceImpl
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper

/**
 * Derives the subscription type based on whether Notification Centre V2 is enabled and the
 * user's current opt-in status
 */
internal class SubscriptionStatusResolver(
    private val remoteConfigurationValuesHelper: RemoteConfigurationValuesHelper,
    private val preferenceService: PreferenceServiceImpl,
    private val notificationService: NotificationService,
) {
    /**
     * The flag decides which source counts, and the other source is never read. For example, with
     * the flag on, the preference false and system notifications enabled, the result is still
     * UNSUBSCRIBED.
     */
    fun getSubscriptionType(): NotificationSubscriptionType =
        if (remoteConfigurationValuesHelper.isNotificationCenterV2Enabled) {
            if (preferenceService.isAndroidPersonalizedNotificationEnabled2()) {
                NotificationSubscriptionType.OPTED_IN
            } else {
                NotificationSubscriptionType.UNSUBSCRIBED
            }
        } else {
            if (notificationService.areNotificationsEnabled()) {
                NotificationSubscriptionType.OPTED_IN
            } else {
                NotificationSubscriptionType.UNSUBSCRIBED
            }
        }
}
