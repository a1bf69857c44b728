/*
 * Renders the new onboarding's notifications page as one scrolling column: a title, the suggested
 * topics as switch rows, a link to every category, and the confirm and skip buttons. The page
 * keeps no state of its own; every action goes to a caller callback, and a topic tap passes only
 * the topic id.
 */
package pages

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.button.LoginButton
import ca.brideria.android.lapressemobile.R
import fonts.appFontFamily
import notification2.OnboardingNotifications
import notificationcenter.NotificationTopicItem
import ui.theme.TopicsDivider

/**
 * The new onboarding's notifications page: the suggested topics with their switches, a link to
 * every category, and the buttons that confirm the choice or skip it.
 */
@Composable
fun FirstPage(
    notifications: OnboardingNotifications,
    onSkip: () -> Unit,
    onShowAllCategories: () -> Unit,
    onConfirm: () -> Unit,
    onTopicClick: (String) -> Unit,
    scrollState: ScrollState,
) {
    // Unlike CategoriesPage, the whole page scrolls, buttons included; the background comes before
    // systemBarsPadding so it fills the area behind the system bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .systemBarsPadding()
            .verticalScroll(scrollState)
            .padding(16.dp)
    ) {
        Text(
            text = stringResource(R.string.onboarding_notifications_title),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 24.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = appFontFamily,
            modifier = Modifier.padding(bottom = 16.dp),
        )
        // Dividers go only between topics: index 0 draws none, so 3 topics get 2 dividers, and an
        // empty list puts the title straight above the link.
        notifications.topics.forEachIndexed { index, topic ->
            if (index > 0) TopicsDivider()
            NotificationTopicItem(notificationTopic = topic, onClick = { onTopicClick(it.id) })
        }
        TextButton(onClick = onShowAllCategories) {
            Text(stringResource(R.string.onboarding_notifications_all_categories))
        }
        // Only the confirm button gets the primary colour; the skip button keeps LoginButton's
        // default background, with its text tinted onSurface.
        LoginButton(onClick = onConfirm, backgroundColor = MaterialTheme.colorScheme.primary) {
            Text(stringResource(R.string.onboarding_notifications_confirm))
        }
        LoginButton(onClick = onSkip) {
            Text(stringResource(R.string.onboarding_notifications_skip), color = MaterialTheme.colorScheme.onSurface)
        }
    }
}
