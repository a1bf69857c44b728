/*
 * Compose screens of the notification centre, all driven by a NotificationCenterViewModel.UiState
 * collected from a StateFlow, with clicks reported through id callbacks. NotificationCenterScreen
 * shows a notice when notifications are off, two filter tabs, and either the featured topics or
 * the active categories. NotificationCategoryScreen shows the single category found by an id. Both
 * draw categories through TopicCategory, which lists the topics as NotificationTopicItem rows and
 * can add the category's local topic. Dimensions come from a static composition local that
 * supplies defaults when no value is provided higher up.
 */
package app.profile.notifications

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.brideria.android.lapressemobile.R
import fonts.appFontFamily
import kotlinx.coroutines.flow.StateFlow
import loading.NotificationCenterViewModel
import notification2.NotificationCategory
import notification2.NotificationTopic
import notificationcenter.NotificationTopicItem

/** A click on a category or topic, given its id. */
typealias FilterCallback = (String) -> Unit

/**
 * A static local: a new value provided above recomposes the whole subtree instead of tracking the
 * places that read it. These values apply when no provider is set.
 */
val LocalNotificationCenterDimensions = staticCompositionLocalOf {
    NotificationCenterDimensions(
        categoryVerticalSpacing = 16.dp,
        topicVerticalSpacing = 8.dp,
        topicHorizontalSpacing = 16.dp,
        notificationsDisabledVerticalSpacing = 12.dp,
        disabledScreenAlpha = 0.4f,
        enabledScreenAlpha = 1f,
        elevationHeader = 4.dp,
        nullElevationFilter = 0.dp,
        topScrollColumnPadding = 8.dp,
        filterPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        filterCornerRadius = 16.dp,
        tabPadding = 8.dp,
        titleEmptyTopicsSize = 18.sp,
        iconEmptyTopicsAlpha = 0.6f,
        textSpacerEmptyTopics = 8.dp,
        textPaddingEmptyTopics = 24.dp,
        topicButtonIconPaddingValues = PaddingValues(4.dp),
        snackbarHeight = 48.dp,
        snackbarTextTopPadding = 12.dp,
        snackbarTextBottomPadding = 12.dp,
        snackbarTextSize = 14.sp,
    )
}

/**
 * The notification centre: the featured topics of each category, or the reader's active topics, chosen by
 * the filter tabs; while the app's notifications are off, a notice opens the system settings.
 */
@Composable
fun NotificationCenterScreen(
    state: StateFlow<NotificationCenterViewModel.UiState>,
    onOpenCategory: FilterCallback,
    onOpenSettings: () -> Unit,
    onToggleTopic: FilterCallback,
    onFilterChanged: (Boolean) -> Unit,
    onOpenPersonalizedSettings: () -> Unit,
) {
    val uiState by state.collectAsState()
    val dimensions = LocalNotificationCenterDimensions.current
    // The list is dimmed and blocked both while notifications are off and while loading. Example:
    // enabled but loading gives disabled; enabled and loaded gives enabled.
    val isScreenDisabled = !uiState.areNotificationsEnabled || uiState.isLoading
    Column(modifier = Modifier.fillMaxSize().testTag("notification_center")) {
        // The notice appears only when notifications are off, not while loading.
        if (!uiState.areNotificationsEnabled) {
            Column(modifier = Modifier.fillMaxWidth().padding(dimensions.textPaddingEmptyTopics)) {
                Text(stringResource(R.string.notification_center_disabled), fontFamily = appFontFamily)
                TextButton(onClick = onOpenSettings) { Text(stringResource(R.string.notification_center_open_settings)) }
            }
        }
        // Index 0 is featured and 1 is active. A tap only reports the wanted filter, so the tab
        // changes only once the view model flips featuredTopicsOnly.
        TabRow(selectedTabIndex = if (uiState.featuredTopicsOnly) 0 else 1) {
            Tab(selected = uiState.featuredTopicsOnly, onClick = { onFilterChanged(true) },
                text = { Text(stringResource(R.string.notification_center_featured)) })
            Tab(selected = !uiState.featuredTopicsOnly, onClick = { onFilterChanged(false) },
                text = { Text(stringResource(R.string.notification_center_active)) })
        }
        // Shared by both branches; the alpha only dims the list, and clicks are blocked separately
        // through isEnabled and isScreenDisabled.
        val modifier = Modifier
            .fillMaxWidth()
            .padding(top = dimensions.topScrollColumnPadding)
            .alpha(if (isScreenDisabled) dimensions.disabledScreenAlpha else dimensions.enabledScreenAlpha)
        if (uiState.featuredTopicsOnly) {
            // The featured view hides topic counts and includes the local topic; the active view
            // below does the opposite.
            FeaturedTopics(
                featuredCategories = uiState.featuredCategories,
                scrollState = rememberScrollState(),
                onOpenCategory = onOpenCategory,
                onToggleTopic = onToggleTopic,
                onLocalBrazeTopicClicked = onOpenPersonalizedSettings,
                isEnabled = !isScreenDisabled,
                showTopicCount = false,
                showLocalBrazeTopic = true,
                isScreenDisabled = isScreenDisabled,
                modifier = modifier,
            )
        } else {
            // The scroll state is remembered inside this branch, so switching tabs back here
            // starts the list from the top again.
            Column(modifier = modifier.verticalScroll(rememberScrollState())) {
                // Categories with no active topics are left out.
                uiState.activeCategories.filter { it.topics.isNotEmpty() }.forEach { category ->
                    TopicCategory(category, category.topics, onToggleTopic, onOpenPersonalizedSettings, onOpenCategory,
                        isEnabled = !isScreenDisabled, shouldShowIcon = true, showTopicCount = true,
                        isScreenDisabled = isScreenDisabled, shouldShowLocalBrazeTopic = false)
                }
            }
        }
    }
}

/**
 * A category's name (with the count of its enabled topics when [showTopicCount]; a tap opens the whole
 * category when [shouldShowIcon]) and a switch row for each of [topics].
 */
@Composable
fun TopicCategory(
    category: NotificationCategory,
    topics: List<NotificationTopic>,
    onToggleTopic: FilterCallback,
    onLocalBrazeTopicClicked: () -> Unit,
    onOpenCategory: FilterCallback,
    isEnabled: Boolean,
    shouldShowIcon: Boolean,
    showTopicCount: Boolean,
    isScreenDisabled: Boolean,
    shouldShowLocalBrazeTopic: Boolean,
) {
    val dimensions = LocalNotificationCenterDimensions.current
    Column(modifier = Modifier.fillMaxWidth()) {
        // The header opens the category only when it shows the more label and the screen is not
        // disabled.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = shouldShowIcon && !isScreenDisabled) { onOpenCategory(category.id) }
                .padding(horizontal = dimensions.topicHorizontalSpacing, vertical = dimensions.topicVerticalSpacing),
        ) {
            // The count is the size of the topics list passed in. Example: three topics give
            // "Sports (3)".
            val title = if (showTopicCount) "${category.name} (${topics.size})" else category.name
            Text(title, style = MaterialTheme.typography.titleMedium, fontFamily = appFontFamily, modifier = Modifier.weight(1f))
            if (shouldShowIcon) Text(stringResource(R.string.notification_center_more), fontFamily = appFontFamily)
        }
        // When isEnabled is false, taps still reach the row but the lambda reports nothing.
        topics.forEach { topic ->
            NotificationTopicItem(topic, onClick = { if (isEnabled) onToggleTopic(it.id) })
        }
        // Copied into a local so the null check below smart-casts it.
        val localTopic = category.localBrazeNotificationTopic
        // Shown only when the caller asks for it and the category has one; its click opens the
        // personalized settings instead of toggling a topic.
        if (shouldShowLocalBrazeTopic && localTopic != null) {
            NotificationTopicItem(localTopic, onClick = { if (isEnabled) onLocalBrazeTopicClicked() })
        }
    }
}

/** One category's topics, the category found by its id or the id of one of its topics. */
@Composable
fun NotificationCategoryScreen(
    state: StateFlow<NotificationCenterViewModel.UiState>,
    topicId: String,
    openPersonalizedSettings: () -> Unit,
    openChannelSettings: () -> Unit,
    toggleTopicEnabled: FilterCallback,
) {
    val uiState by state.collectAsState()
    // The id may be a category id or the id of any of its topics, and the first category that
    // matches wins. Example: a topic id inside "Sports" opens Sports. When nothing matches, only
    // the settings button, if any, is shown.
    val category = uiState.categories.firstOrNull { it.id == topicId || it.topics.any { topic -> topic.id == topicId } }
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).testTag("notification_category")) {
        // Here only the notifications setting disables the screen; loading is not considered.
        if (!uiState.areNotificationsEnabled) {
            TextButton(onClick = openChannelSettings) { Text(stringResource(R.string.notification_center_open_settings)) }
        }
        category?.let {
            it.description?.let { description -> Text(description, modifier = Modifier.padding(16.dp), fontFamily = appFontFamily) }
            // The open-category callback does nothing here, and with shouldShowIcon false the
            // header row is not clickable anyway.
            TopicCategory(it, it.topics, toggleTopicEnabled, openPersonalizedSettings, {},
                isEnabled = uiState.areNotificationsEnabled, shouldShowIcon = false, showTopicCount = false,
                isScreenDisabled = !uiState.areNotificationsEnabled, shouldShowLocalBrazeTopic = true)
        }
    }
}
