package notification2

/**
 * Where a notification subscription request comes from; value is the label sent to analytics.
 */
enum class NotificationOrigin(val value: String) {
    AUTHOR("author"),
    CARD("card"),
    DEEPLINK("deeplink"),
    SETTINGS("settings"),
    ONBOARDING("onboarding"),
    NOTIFICATION_CENTER("notification_center"),
}
