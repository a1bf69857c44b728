/*
 * GlobalEvent wrapping a single NotificationType value, compared by value as a data class.
 */
package jalvero.tordeno.base

import app.analytics2.NotificationType

data class OldSystemNotificationChanged(val notificationSource: NotificationType) : GlobalEvent
