/*
 * Lays out the onboarding's all-categories page: a header with a back action over a scrolling list
 * of categories separated by dividers. Each category shows either a direct topic switch or a
 * summary row that leads to its own page. The callbacks receive only ids, so the caller looks up
 * the topic or category in its own state.
 */
package pages

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.brideria.android.lapressemobile.R
import fonts.appFontFamily
import notification2.NotificationCategory
import notification2.NotificationTopicState
import notificationcenter.NotificationTopicItem
import ui.theme.NotificationsCategoryHeader
import ui.theme.TopicsDivider

/**
 * Every notification category: a category with one topic shows that topic's switch (onTopicClick);
 * one with several opens its topics page (onOpenCategory, with its id). The header goes back.
 */
@Composable
fun CategoriesPage(
    categories: List<NotificationCategory>,
    onTopicClick: (String) -> Unit,
    onOpenCategory: (String) -> Unit,
    onBackClick: () -> Unit,
    scrollState: ScrollState,
) {
    // The background is applied before systemBarsPadding, so it also fills the area behind the
    // system bars while the content stays inside them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .systemBarsPadding()
    ) {
        NotificationsCategoryHeader(
            title = stringResource(R.string.onboarding_notifications_all_categories),
            onBackClick = onBackClick,
        )
        // Only the list scrolls and the header stays fixed; scrollState comes from the caller,
        // which can keep the position across page changes.
        Column(modifier = Modifier.verticalScroll(scrollState)) {
            categories.forEachIndexed { index, category ->
                if (index > 0) TopicsDivider()
                // singleOrNull returns null for both zero and several topics, so an empty category
                // falls into the summary branch and shows a count of 0 of 0.
                val single = category.topics.singleOrNull()
                if (single != null) {
                    // The lone topic is shown under the category's name, because this row stands
                    // in for the whole category.
                    NotificationTopicItem(notificationTopic = single.copy(name = category.name), onClick = { onTopicClick(it.id) })
                } else {
                    // Counts only ENABLED topics: ENABLED, LOADING and DISABLED topics give 1 of
                    // 3.
                    val enabled = category.topics.count { it.state == NotificationTopicState.ENABLED }
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onOpenCategory(category.id) }
                            .padding(horizontal = 16.dp, vertical = 12.dp)
                    ) {
                        Text(category.name, color = MaterialTheme.colorScheme.onSurface, fontSize = 16.sp, fontFamily = appFontFamily)
                        Text(
                            stringResource(R.string.onboarding_notifications_enabled_count, enabled, category.topics.size),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 13.sp,
                            fontFamily = appFontFamily,
                        )
                    }
                }
            }
        }
    }
}
