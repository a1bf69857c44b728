package notification2

/**
 * The topics offered during onboarding: the featured ones, and every topic by its category.
 */
data class OnboardingNotifications(
    val topics: List<NotificationTopic>,
    val categories: List<NotificationCategory>,
) {
    companion object {
        val empty = OnboardingNotifications(emptyList(), emptyList())
    }
}
