package notification

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Whether the system lets the app post notifications, as a whole and per channel.
 */
class NotificationService(private val context: Context) {

    fun areNotificationsEnabled(): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun isEnabled(): Boolean = areNotificationsEnabled()

    fun isCommonChannelEnabled(): Boolean = isChannelEnabled(NotificationChannel.COMMON)

    fun arePersonalizedNotificationsAllowed(): Boolean =
        areNotificationsEnabled() && isChannelEnabled(NotificationChannel.PERSONALIZED)

    fun isPersonalizedNotificationsAllowed(): Boolean = arePersonalizedNotificationsAllowed()

    fun isSystemSettingsEnabled(): Boolean = areNotificationsEnabled()

    fun isBreakingNewsEnabled(): Boolean = isCommonChannelEnabled()

    /**
     * Whether the user is subscribed to the push topic, as the notification centre stores it.
     */
    fun isTopicActive(topicId: String): Boolean =
        !context.getSharedPreferences("tordeno_be_notifications_topics", Context.MODE_PRIVATE)
            .getString(topicId, "").isNullOrBlank()

    fun isPersonalizedEnabled(): Boolean = arePersonalizedNotificationsAllowed()

    /**
     * A channel not created yet counts as disabled.
     */
    private fun isChannelEnabled(channel: NotificationChannel): Boolean =
        NotificationManagerCompat.from(context).getNotificationChannel(channel.channelId)
            ?.let { it.importance != NotificationManager.IMPORTANCE_NONE } ?: false
}
