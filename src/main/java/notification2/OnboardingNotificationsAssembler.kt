package notification2

import jalvero.starship.core.network.dataobject.OnboardingNotificationDO

/**
 * Builds the onboarding topics from the notification center's answer: the featured topics and the
 * categories with their topics. An answer without data gives the empty set.
 */
class OnboardingNotificationsAssembler(
    private val notificationTopicsAssembler: NotificationTopicsAssembler,
    private val notificationCategoriesMapper: NotificationCategoriesMapper,
) {

    fun assemble(notificationDO: OnboardingNotificationDO): OnboardingNotifications {
        val data = notificationDO.data ?: return OnboardingNotifications.empty
        return OnboardingNotifications(
            topics = data.featuredTopics.orEmpty().map(notificationTopicsAssembler::toTopic),
            categories = notificationCategoriesMapper.buildCategories(data.categories.orEmpty()),
        )
    }
}
