/*
 * Renders one notification category's onboarding page: a header with the category name and a back
 * action, above a vertically scrollable list of that category's topics. Topic and back clicks go
 * straight to the caller's callbacks, so the screen keeps no state of its own except a scroll
 * position, which it remembers and hands to the list.
 */
package app.notification.onboarding

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import ca.brideria.android.lapressemobile.R
import androidx.compose.material3.HorizontalDivider
import designsystem.LocalDimens
import ui.theme.NotificationsCategoryHeader
import notification2.NotificationCategory
import notification2.NotificationTopic
import notificationcenter.NotificationTopicItem

@Composable
private fun CategoryTopicsList(
  list: List<NotificationTopic>,
  onNotificationTopicClick: (NotificationTopic) -> Unit,
  scrollState: ScrollState,
  modifier: Modifier = Modifier
) {
  val dimens = LocalDimens.current
  Column(
    horizontalAlignment = Alignment.CenterHorizontally,
    modifier = modifier.verticalScroll(scrollState).fillMaxWidth()
  ) {
    // Dividers go only before items after the first, so n topics get n-1 dividers; three topics
    // give two.
    list.forEachIndexed { index, categoryNotificationTopic ->
      if (index > 0) {
        val color = colorResource(R.color.containerBackgroundColor)
        // The divider gets the same container color that each topic item uses as its background.
        HorizontalDivider(modifier = Modifier.background(color))
      }
      NotificationTopicItem(
        notificationTopic = categoryNotificationTopic,
        onClick = onNotificationTopicClick,
        modifier = Modifier.background(colorResource(R.color.containerBackgroundColor)),
      )
    }
    // Trailing space below the last topic
    if (list.isNotEmpty()) {
      // An empty topic list gets no trailing spacer, so only the header shows.
      Spacer(modifier = Modifier.height(dimens.m))
    }
  }
}

@Composable
fun OnboardingNotificationCategoryTopicsScreen(
  category: NotificationCategory,
  onNotificationTopicClick: (NotificationTopic) -> Unit,
  onBackClick: () -> Unit,
  modifier: Modifier = Modifier
) {
  val dimens = LocalDimens.current
  Column(
    modifier = modifier
      .fillMaxWidth()
      .background(colorResource(R.color.backgroundColor))
      .systemBarsPadding()
  ) {
    NotificationsCategoryHeader(
      title = category.name,
      onBackClick = onBackClick,
      modifier = Modifier.padding(bottom = dimens.l),
    )
    CategoryTopicsList(
      list = category.topics,
      onNotificationTopicClick = onNotificationTopicClick,
      scrollState = rememberScrollState(),
    )
  }
}
