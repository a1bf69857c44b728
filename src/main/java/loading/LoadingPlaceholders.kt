package loading

import notification2.NotificationCategory
import notification2.NotificationTopic
import notification2.NotificationTopicState

/**
 * Fixed dummy notification data built once at class load and used as loading placeholders.
 */
internal object LoadingPlaceholders {

    const val placeholderCount = 8

    // The three topics differ only in id and text length, and all are DISABLED.
    private val shortLoadingTopic = NotificationTopic("loadingTopicShort", "Loading name shot", "Loading description short", NotificationTopicState.DISABLED, true)

    private val mediumLoadingTopic = NotificationTopic("loadingTopicMedium", "Loading name Loading name", "Loading description loading topic", NotificationTopicState.DISABLED, true)

    private val longLoadingTopic = NotificationTopic("loadingTopicLong", "Loading name Loading name topic", "Loading description", NotificationTopicState.DISABLED, true)

    // Four entries from three topics: the medium topic appears twice, as the same object.
    private val loadingTopics = listOf(shortLoadingTopic, mediumLoadingTopic, longLoadingTopic, mediumLoadingTopic)

    private val loadingCategory = NotificationCategory(id = "", name = "Loading category title title title", topics = loadingTopics)

    /**
     * The shared list itself, so any change a caller makes is seen by every other caller. All three
     * entries are the same category object, so a change to one shows in all.
     */
    val loadingCategories: List<NotificationCategory> = List(3) { loadingCategory }

    // Each FeaturedCategory is a new object, but all wrap the same category with the flag true.
    val loadingCategoryItems: List<NotificationCenterViewModel.FeaturedCategory> =
        List(3) { NotificationCenterViewModel.FeaturedCategory(loadingCategory, true) }
}
