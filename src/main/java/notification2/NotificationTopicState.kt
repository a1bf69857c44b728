package notification2

/**
 * Subscription state of a notification topic; LOADING while a change is being sent.
 */
enum class NotificationTopicState {
    ENABLED,
    DISABLED,
    LOADING
}
