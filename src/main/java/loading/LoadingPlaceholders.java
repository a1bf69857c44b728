package loading;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import notification2.NotificationCategory;
import notification2.NotificationTopic;
import notification2.NotificationTopicState;

/**
 * Fixed dummy notification data built once at class load and used as loading placeholders.
 */
public final class LoadingPlaceholders {

    public static final LoadingPlaceholders instance;

    private static final NotificationTopic shortLoadingTopic;

    private static final NotificationTopic mediumLoadingTopic;

    private static final NotificationTopic longLoadingTopic;

    private static final List loadingTopics;

    private static final NotificationCategory loadingCategory;

    private static final List loadingCategories;

    private static final List loadingCategoryItems;

    public static final int placeholderCount = 8;

    /**
     * Returns the shared static list itself, so any change a caller makes is seen by every other
     * caller.
     */
    public final List getLoadingCategories() {
        return loadingCategories;
    }

    public final List getLoadingCategoryItems() {
        return loadingCategoryItems;
    }

    private LoadingPlaceholders() {
    }

    static {
        LoadingPlaceholders loadingPlaceholders = new LoadingPlaceholders();
        instance = loadingPlaceholders;
        // The three topics differ only in id and text length, and all are DISABLED.
        NotificationTopic notificationTopic = new NotificationTopic("loadingTopicShort", "Loading name shot", "Loading description short", NotificationTopicState.DISABLED, true);
        shortLoadingTopic = notificationTopic;
        NotificationTopic notificationTopic2 = new NotificationTopic("loadingTopicMedium", "Loading name Loading name", "Loading description loading topic", NotificationTopicState.DISABLED, true);
        mediumLoadingTopic = notificationTopic2;
        NotificationTopic notificationTopic3 = new NotificationTopic("loadingTopicLong", "Loading name Loading name topic", "Loading description", NotificationTopicState.DISABLED, true);
        longLoadingTopic = notificationTopic3;
        // Four entries from three topics: the medium topic appears twice, as the same object.
        List topics = CollectionsKt.listOf(new NotificationTopic[]{notificationTopic, notificationTopic2, notificationTopic3, notificationTopic2});
        loadingTopics = topics;
        NotificationCategory notificationCategory = new NotificationCategory("", "Loading category title title title", null, topics, null, 20, null);
        loadingCategory = notificationCategory;
        int i = 0;
        // All three entries are the same category object, so a change to one shows in all.
        ArrayList categories = new ArrayList(3);
        for (int i2 = 0; i2 < 3; i2++) {
            categories.add(loadingCategory);
        }
        loadingCategories = categories;
        ArrayList featuredCategories = new ArrayList(3);
        // Each FeaturedCategory is a new object, but all wrap the same category with the flag
        // true.
        while (i < 3) {
            NotificationCenterViewModel.FeaturedCategory featuredCategory = new NotificationCenterViewModel.FeaturedCategory(loadingCategory, true);
            featuredCategories.add(featuredCategory);
            i++;
        }
        loadingCategoryItems = featuredCategories;
    }
}
