package components

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** A snackbar message of the notification screens: the message of [data], in the theme's snackbar. */
@Composable
fun NotificationMessage(data: SnackbarData, modifier: Modifier = Modifier) {
    Snackbar(modifier = modifier.testTag("notification_message")) {
        Text(text = data.visuals.message)
    }
}
