package jalvero.tordeno.base

/**
 * Sent when the user comes back from the system settings, with the topic's enabled state there.
 */
data class NotificationTopicChangedAfterReturningFromSystem(
    val topicId: String,
    val enabled: Boolean
) : GlobalEvent
