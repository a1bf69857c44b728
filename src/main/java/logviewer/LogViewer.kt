/*
 * Shows the admin log screen from a LogViewModel: two state flows feed it, the search text and the
 * filtered entries, and each user action calls straight back into the view model. Typing sends the
 * text to the view model, which decides the entries the list shows; refresh and clear act on the
 * view model too, and the screen only redraws from what the flows emit. The search field and
 * refresh button share the top row, with the clear button and the list below.
 */
package logviewer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.admin.log.LogViewModel
import app.admin.log.LogViewerComposables

/**
 * The admin's log viewer: the app's log entries that the view model's search and filters let through,
 * newest last, with a search field, a refresh and a clear.
 */
@Composable
fun LogViewer(viewModel: LogViewModel) {
    // collectAsState with no initial value is the StateFlow form, so the first frame already has
    // the current entries and each new list recomposes the screen.
    val entries by viewModel.filteredLogsFlow.collectAsState()
    val searchText by viewModel.searchTextFlow.collectAsState()
    Column(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
            // The field is controlled: it shows only what searchTextFlow emits, so a keystroke
            // appears only after it comes back through setSearchText.
            OutlinedTextField(
                value = searchText,
                onValueChange = viewModel::setSearchText,
                placeholder = LogViewerComposables.searchLogsField,
                leadingIcon = LogViewerComposables.searchIcon,
                modifier = Modifier.weight(1f),
            )
            // Weight 1f above leaves the refresh button at the row's end, with the field taking
            // the remaining width.
            IconButton(onClick = viewModel::refresh, content = LogViewerComposables.refreshIcon)
        }
        TextButton(onClick = viewModel::clearLogs) { LogViewerComposables.clearLogsButton() }
        LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            // Each entry becomes one text line of timestamp, level, bracketed tag and message;
            // items carry no key, so rows are matched by position when the list changes.
            items(entries) { entry ->
                Text(
                    text = "${entry.timestamp} ${entry.level} [${entry.tag}] ${entry.message}",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.padding(vertical = 4.dp),
                )
            }
        }
    }
}
