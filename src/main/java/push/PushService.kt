package push

/**
 * The push provider's side of notifications (device registration, topics and their categories):
 * the app's NotificationService, under the name SnsService knows it by.
 */
typealias PushService = app.notification.NotificationService
