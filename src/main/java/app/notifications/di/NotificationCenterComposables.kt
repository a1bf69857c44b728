package app.notifications.di

import androidx.compose.runtime.Composable
import components.NotificationMessage
import j1.z7_2

internal object NotificationCenterComposables {

    /**
     * Renders each z7_2 item with NotificationMessage, adding no state or wrapping.
     */
    val composable: @Composable (z7_2) -> Unit = { data ->
        NotificationMessage(data)
    }

}
