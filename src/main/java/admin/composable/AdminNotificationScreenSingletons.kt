/*
 * Holds composable lambdas for the admin notification screen: a private one that renders the
 * screen detached from any view model, and the migrate button label.
 */
package admin.composable

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ca.brideria.android.lapressemobile.R
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.MaterialTheme
import kotlinx.coroutines.flow.MutableStateFlow
import admin.model.AdminNotificationUiState

internal object AdminNotificationScreenSingletons {
    private val previewContent: @Composable () -> Unit = {
        AdminNotificationScreenContent()
    }

    /**
     * Row content for the migrate button: its localized string resource as a single Text.
     */
    val migrateButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.admin_notification_screen_migrate_btn), style = MaterialTheme.typography.A())
    }

    @Composable
    private fun AdminNotificationScreenContent() {
        // An empty data state, no-op callbacks and a width between 300 and 800 dp let the screen
        // render on its own.
        adminNotificationScreen(
            uiState = MutableStateFlow(AdminNotificationUiState.Data.empty()),
            onConfirmClick = {},
            onCancelClick = {},
            onTextChanged = {},
            modifier = Modifier.widthIn(min = 300.dp, max = 800.dp)
        )
    }
}
