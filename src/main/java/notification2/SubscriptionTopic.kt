package notification2

/**
 * A notification topic the device can subscribe to, with its subscription state.
 */
data class SubscriptionTopic(
    val id: String,
    val name: String,
    val state: NotificationTopicState,
)
