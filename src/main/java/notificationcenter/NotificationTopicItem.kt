/*
 * Draws one topic row for the onboarding notification pages: name, optional description and a
 * switch that reflects the topic state. The row never changes the state itself; the row tap and
 * the switch both hand the topic to onClick, and the caller decides what the toggle does.
 */
package notificationcenter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fonts.appFontFamily
import notification2.NotificationTopic
import notification2.NotificationTopicState

/**
 * One notification topic: its name and description, and a switch that is on when the topic is
 * ENABLED. A tap on the row or the switch hands the topic to onClick; a LOADING topic takes no tap.
 */
@Composable
fun NotificationTopicItem(
    notificationTopic: NotificationTopic,
    onClick: (NotificationTopic) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A LOADING topic has a change in flight, so both the row click and the switch are disabled
    // and no further onClick fires until the state settles.
    val enabled = notificationTopic.state != NotificationTopicState.LOADING
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = enabled) { onClick(notificationTopic) }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the texts all the width the switch leaves, so long names wrap instead
        // of pushing the switch off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = notificationTopic.name,
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp,
                fontFamily = appFontFamily,
            )
            if (notificationTopic.description.isNotEmpty()) {
                Text(
                    text = notificationTopic.description,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 13.sp,
                    fontFamily = appFontFamily,
                )
            }
        }
        // The switch's new checked value is ignored: onClick gets the unchanged topic, so the
        // switch only flips once the caller passes back a topic in another state.
        Switch(
            checked = notificationTopic.state == NotificationTopicState.ENABLED,
            onCheckedChange = { onClick(notificationTopic) },
            enabled = enabled,
        )
    }
}
