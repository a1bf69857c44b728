/*
 * Renders the featured notification categories as a vertically scrolling, horizontally centred
 * column, with one TopicCategory per entry. The caller owns the scroll state and both filter
 * callbacks. These are passed unchanged to every category, along with the enabled,
 * screen-disabled, topic-count and local Braze flags.
 */
package app.profile.notifications

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import loading.NotificationCenterViewModel

@Composable
fun FeaturedTopics(
    featuredCategories: List<NotificationCenterViewModel.FeaturedCategory>,
    scrollState: ScrollState,
    onOpenCategory: FilterCallback,
    onToggleTopic: FilterCallback,
    onLocalBrazeTopicClicked: () -> Unit,
    isEnabled: Boolean,
    showTopicCount: Boolean,
    showLocalBrazeTopic: Boolean,
    isScreenDisabled: Boolean,
    modifier: Modifier = Modifier,
) {
    // Category spacing comes from whatever NotificationCenterDimensions the composition local
    // holds at this point in the tree.
    val dimensions = LocalNotificationCenterDimensions.current
    Column(
        modifier = modifier.verticalScroll(scrollState),
        verticalArrangement = Arrangement.spacedBy(
            dimensions.categoryVerticalSpacing
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Categories render in list order, and an empty list leaves an empty scrollable column.
        featuredCategories.forEach { featuredCategory ->
            val category = featuredCategory.category
            // Topics come from the category itself, and its icon is shown only when the featured
            // entry's shouldDisplayMoreOptions is true.
            TopicCategory(
                category = category,
                topics = category.topics,
                onToggleTopic = onToggleTopic,
                onLocalBrazeTopicClicked = onLocalBrazeTopicClicked,
                onOpenCategory = onOpenCategory,
                isEnabled = isEnabled,
                shouldShowIcon = featuredCategory.shouldDisplayMoreOptions,
                showTopicCount = showTopicCount,
                isScreenDisabled = isScreenDisabled,
                shouldShowLocalBrazeTopic = showLocalBrazeTopic
            )
        }
    }
}
