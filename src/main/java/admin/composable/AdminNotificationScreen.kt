/*
 * Renders an admin screen of notification diagnostics from a view model's UiState flow. The entry
 * composable collects the flow and stacks four cards in a scrolling column: device information,
 * the push service in use, enabled topics and all known topics. Each card is built by
 * notificationSettingSection, which draws its header through titleSection and owns the card's own
 * collapsed or expanded state. Data flows one way, from the UiState into the cards. User actions
 * leave only through the callbacks the caller passes in: migrate, copy a value, or tap a topic.
 */
package admin.composable

import admin.NotificationSettingsViewModel
import admin.NotificationSettingsViewModel.UiState
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.brideria.android.lapressemobile.R
import kotlinx.coroutines.flow.StateFlow
import notification2.NotificationTopicState
import notificationcenter.TopicList

/**
 * Holds no state of its own apart from the collected flow. collectAsState starts from the
 * StateFlow's current value and recomposes the column on each new emission, so every section reads
 * the same UiState snapshot.
 */
@Composable
fun adminNotificationScreen(
    notificationState: StateFlow<NotificationSettingsViewModel.UiState>,
    migrateOnClick: () -> Unit,
    onLocalBrazeTopicClicked: () -> Unit,
    onClickCopy: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val settings by notificationState.collectAsState()
    Box(
        modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.TopStart,
    ) {
        // verticalScroll lets the column grow past the screen height when the topic lists are
        // expanded. The scroll position is remembered only while this screen stays in composition.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // apply exposes the UiState as this, which each section receives as its state. The
            // order of these calls sets the top-to-bottom order of the cards.
            settings.apply {
                informationsSection(this, onClickCopy)
                usedServiceSection(this, migrateOnClick, onClickCopy)
                enabledSubscriptionsSection(this, onLocalBrazeTopicClicked)
                knownTopicsSection(this, onLocalBrazeTopicClicked)
                HorizontalDivider(
                    modifier = Modifier.padding(vertical = 8.dp),
                )
            }
        }
    }
}

/**
 * The modifier parameter is applied to the inner status row, not to the card itself. This card
 * keeps the default non-expandable setting, so its content is always visible.
 */
@Composable
private fun usedServiceSection(
    state: UiState,
    onClick: () -> Unit,
    onClickCopy: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    notificationSettingSection(
        title = stringResource(R.string.admin_notification_screen_service_used_section_title),
        content = {
            Column(
                Modifier.padding(8.dp)
            ) {
                Row(
                    modifier = modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The label follows the backend flag: the BE text is shown when
                    // beServiceEnabled is true, and the SNS text when it is false.
                    Text(
                        text = stringResource(
                            if (state.beServiceEnabled) R.string.admin_notification_screen_service_used_be
                            else R.string.admin_notification_screen_service_used_sns
                        )
                    )
                    // Migration is offered only while the SNS service is shown. Once
                    // beServiceEnabled is true the button is disabled, so onClick cannot be
                    // triggered from this button.
                    Button(
                        onClick = onClick,
                        enabled = !state.beServiceEnabled,
                        elevation = ButtonDefaults.buttonElevation(defaultElevation = 4.dp),
                        content = {
                            Text(
                                text = stringResource(
                                    id = R.string.admin_notification_screen_migrate_button
                                ), style = MaterialTheme.typography.bodySmall
                            )
                        },
                    )
                }
                HorizontalDivider(
                    modifier = Modifier.padding(vertical = 8.dp),
                    color = MaterialTheme.colorScheme.outline.copy(alpha = 0.3f),
                )
                // Only the label switches with the backend flag. The displayed value and the
                // copied text are state.arn in both cases, so copying yields the same string
                // whichever service is shown.
                copyableField(
                    label = if (state.beServiceEnabled) stringResource(R.string.admin_notification_be_uid) else stringResource(
                        R.string.admin_notification_sns_arn
                    ),
                    value = state.arn,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onClickCopy(state.arn) },
                )
            }
        }
    )
}

// Card with a title row; when enabled, the title row toggles the visibility of the content.
@Composable
private fun notificationSettingSection(
    title: String,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    expandedByDefault: Boolean = true,
) {
    // The initial flag is read only on first composition. Later changes to expandedByDefault at
    // the same call site do not reset a card the user has toggled.
    var expanded by remember {
        mutableStateOf(
            expandedByDefault
        )
    }
    Surface(
        modifier = modifier.fillMaxWidth(),
        shadowElevation = 8.dp,
        content = {
            Column(
                Modifier
                    .padding(8.dp)
                    .animateContentSize()
            ) {
                // When enabled is false the header shows no toggle. A card that starts expanded
                // then stays expanded, and one that starts collapsed could not be opened.
                titleSection(
                    title = title,
                    expanded = expanded,
                    onToggle = {
                        expanded = !expanded
                    },
                    expandable = enabled,
                )
                // Collapsing removes the divider and the content from composition entirely rather
                // than hiding them. animateContentSize on the column animates the resulting height
                // change.
                if (expanded) {
                    HorizontalDivider()
                    content()
                }
            }
        }
    )
}

/**
 * Draws the bold title on the left. The arrow button on the right appears only when expandable is
 * true, pointing up while expanded and down while collapsed.
 */
@Composable
private fun titleSection(
    title: String,
    expanded: Boolean,
    onToggle: () -> Unit,
    modifier: Modifier = Modifier,
    expandable: Boolean = false,
) {
    Row(
        modifier = modifier
            .fillMaxWidth().padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(vertical = 8.dp),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )
        if (expandable) {
            IconButton(onClick = onToggle) {
                Icon(
                    imageVector = if (expanded) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                    contentDescription = null,
                )
            }
        }
    }
}

/**
 * Expandable card that starts open. For example, with five topics of which two are ENABLED, this
 * list gets those two while the all-topics card gets all five. With no enabled topics the filtered
 * list is empty.
 */
@Composable
private fun enabledSubscriptionsSection(
    state: UiState,
    onLocalBrazeTopicClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    notificationSettingSection(
        title = stringResource(R.string.admin_notification_screen_selected_topics_section_title),
        content = {
            TopicList(
                topics = state.allTopics.filter { t -> t.state == NotificationTopicState.ENABLED },
                localBrazeTopic = state.localBrazeNotificationTopic,
                isPersonalizedNotificationsAllowed = state.personalizedNotificationsAllowed,
                isTrailingIconVisible = true,
                onTopicClicked = onLocalBrazeTopicClicked
            )
        },
        modifier = modifier,
        enabled = true,
    )
}

/**
 * Here the modifier goes to the inner column, not to the card. The status icon and its tint both
 * follow notificationEnabled: a green check when true, an error-colored warning when false.
 */
@Composable
private fun informationsSection(
    state: UiState,
    onClickCopy: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    notificationSettingSection(
        title = stringResource(R.string.admin_notification_screen_informations_section_title),
        content = {
            Column(
                modifier
                    .fillMaxWidth()
                    .padding(8.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(
                            if (state.notificationEnabled) R.string.admin_notification_screen_notifications_enabled
                            else R.string.admin_notification_screen_notifications_disabled
                        ),
                    )
                    Icon(
                        imageVector = if (state.notificationEnabled) Icons.Default.CheckCircle else Icons.Default.Warning,
                        contentDescription = null,
                        tint = if (state.notificationEnabled) colorResource(R.color.profile_green_circle)
                        else colorResource(R.color.md_theme_error),
                    )
                }
                HorizontalDivider(
                    modifier = Modifier.padding(vertical = 8.dp),
                    color = MaterialTheme.colorScheme.outline.copy(alpha = 0.3f),
                )
                // Passes the raw device token to onClickCopy. This card is not expandable, so the
                // token field is always shown.
                copyableField(
                    label = stringResource(R.string.admin_notification_token),
                    value = state.deviceToken,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onClickCopy(state.deviceToken) },
                )
            }
        }
    )
}

/**
 * Makes the same TopicList call as the enabled card but with the unfiltered list. It is the only
 * card that starts collapsed, so the full list stays out of view until the header is tapped.
 */
@Composable
private fun knownTopicsSection(
    state: UiState,
    onLocalBrazeTopicClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    notificationSettingSection(
        title = stringResource(R.string.admin_notification_screen_all_topics_section_title),
        content = {
            TopicList(
                topics = state.allTopics,
                localBrazeTopic = state.localBrazeNotificationTopic,
                isPersonalizedNotificationsAllowed = state.personalizedNotificationsAllowed,
                isTrailingIconVisible = true,
                onTopicClicked = onLocalBrazeTopicClicked
            )
        },
        modifier = modifier,
        enabled = true,
        expandedByDefault = false,
    )
}
