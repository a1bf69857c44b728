package notification2

/**
 * The topic of a subscribe button: the same topic, with its state, that the notification service
 * answers.
 */
typealias SubscriptionTopic = NotificationTopic
