/*
 * Describes a notification category, its topics and an optional, separately held local Braze
 * topic.
 */
package notification2

data class NotificationCategory(
        val id: String,
        val name: String,
        val description: String? = null,
        val topics: List<NotificationTopic>,
        val localBrazeNotificationTopic: NotificationTopic? = null
)
