/*
 * GlobalEvent pairing a topic ID with its new NotificationTopicState, compared by value.
 */
package jalvero.tordeno.base

import notification2.NotificationTopicState

data class NotificationTopicChanged(val topicID: String, val newState: NotificationTopicState) : GlobalEvent
