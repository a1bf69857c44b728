package jalvero.tordeno.base

import notification2.NotificationTopic

/**
 * Sent when the notification migration succeeded, with the topics of every category.
 */
data class NotificationCenterMigrationSuccess(val allTopics: List<NotificationTopic>) : GlobalEvent
