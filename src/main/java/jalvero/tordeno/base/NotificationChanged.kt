package jalvero.tordeno.base

import notification2.NotificationSource

/**
 * Sent when a notification subscription is asked for or dropped.
 */
data class NotificationChanged(val notification: NotificationSource) : GlobalEvent
