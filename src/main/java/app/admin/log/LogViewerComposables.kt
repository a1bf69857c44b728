/*
 * Holds the fixed text labels and icons of the log viewer as composable lambdas that callers pass
 * into content slots. Each public value wraps a private composable of the same stem, so callers
 * reach only the lambdas. Five of the lambdas take a RowScope receiver and fit row-scoped slots
 * such as button content; the rest take no receiver. Nothing here holds state, so the values can
 * be used in any order and by any number of screens.
 */
package app.admin.log

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Clear
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.Icon

/** Shared composable content slots (labels and icons) of the log viewer screen. */
internal object LogViewerComposables {


    /**
     * The RowScope receiver is unused in the body; it only lets the matching row-scoped lambda
     * below call this function.
     */
    @Composable
    private fun RowScope.getShareButtonContent() {
        Text(
            text = "Share",
        )
    }

    /**
     * The lambda is created once when the object is initialised and is reused by every caller.
     */
    val shareButton: @Composable RowScope.() -> Unit = { getShareButtonContent() }

    @Composable
    private fun RowScope.getCancelButtonContent() {
        Text(
            text = "Cancel",
        )
    }

    val cancelButton: @Composable RowScope.() -> Unit = { getCancelButtonContent() }
    @Composable
    private fun RowScope.getCloseButtonContent() {
        Text(
            text = "Close",
        )
    }

    val closeButton: @Composable RowScope.() -> Unit = { getCloseButtonContent() }

    /**
     * This takes no receiver, unlike the button labels above, so it fits slots typed as a plain
     * composable lambda, such as a menu item's text.
     */
    @Composable
    private fun getSettingsButtonContent() {
        Text(
            text = "Settings",
        )
    }

    val settingsButton: @Composable () -> Unit = { getSettingsButtonContent() }

    @Composable
    private fun getLogSettingsButtonContent() {
        Text(
            text = "Log Settings",
        )
    }

    val logSettingsButton: @Composable () -> Unit = { getLogSettingsButtonContent() }

    @Composable
    private fun getExportAllLogsButtonContent() {
        Text(
            text = "Export All Logs",
        )
    }

    val exportAllLogsButton: @Composable () -> Unit = { getExportAllLogsButtonContent() }

    @Composable
    private fun RowScope.getCopyButtonContent() {
        Text(
            text = "Copy",
        )
    }

    val copyButton: @Composable RowScope.() -> Unit = { getCopyButtonContent() }

    /**
     * The hint is emitted as a Text like the other labels, so it can fill a text field's
     * placeholder or label slot.
     */
    @Composable
    private fun getSearchLogsFieldContent() {
        Text(
            text = "Search logs...",
        )
    }

    val searchLogsField: @Composable () -> Unit = { getSearchLogsFieldContent() }

    @Composable
    private fun getSearchIconContent() {
        // Every icon here passes Icons.Default as its argument. Only the first call differs between
        // icons.
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = "Search"
        )
    }

    val searchIcon: @Composable () -> Unit = { getSearchIconContent() }

    /**
     * The contentDescription gives screen readers a label, since the icon shows no text of its
     * own.
     */
    @Composable
    private fun getClearIconContent() {
        Icon(
            imageVector = Icons.Default.Clear,
            contentDescription = "Clear"
        )
    }

    val clearIcon: @Composable () -> Unit = { getClearIconContent() }

    @Composable
    private fun getRefreshIconContent() {
        Icon(
            imageVector = Icons.Default.Refresh,
            contentDescription = "Refresh"
        )
    }

    val refreshIcon: @Composable () -> Unit = { getRefreshIconContent() }

    @Composable
    private fun getClearLogsButtonContent() {
        Text(
            text = "Clear Logs",
        )
    }

    val clearLogsButton: @Composable () -> Unit = { getClearLogsButtonContent() }

    @Composable
    private fun getMoreOptionsIconContent() {
        Icon(
            imageVector = Icons.Default.MoreVert,
            contentDescription = "More options"
        )
    }

    val moreOptionsIcon: @Composable () -> Unit = { getMoreOptionsIconContent() }

    @Composable
    private fun RowScope.getSaveButtonContent() {
        Text(
            text = "Save",
        )
    }

    /**
     * Like share, cancel, close and copy, this label needs a RowScope receiver and fits a
     * row-scoped button content slot.
     */
    val saveButton: @Composable RowScope.() -> Unit = { getSaveButtonContent() }
}
