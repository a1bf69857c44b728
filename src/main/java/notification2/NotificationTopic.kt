package notification2

/**
 * A notification topic the user can subscribe to.
 */
data class NotificationTopic(
    val id: String,
    val name: String = "",
    val description: String = "",
    val state: NotificationTopicState,
    val isFeatured: Boolean = false
)
