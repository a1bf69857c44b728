/*
 * Holds the composable that renders each snackbar as a NotificationMessage, for use where
 * SnackbarData content is expected.
 */
package app.notifications.di

import androidx.compose.runtime.Composable
import components.NotificationMessage
import androidx.compose.material3.SnackbarData

internal object NotificationCenterComposables {

    val composable: @Composable (SnackbarData) -> Unit = { data ->
        NotificationMessage(data)
    }

}
