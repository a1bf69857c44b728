package app.admin.log

import androidx.compose.runtime.Composable
import e1.b_2
import g1.e_2
import g1.h_2
import g1.i_2
import app.layout.p3_2
import j1.cb_2
import j1.d2_2

/** Shared composable content slots (labels and icons) of the log viewer screen. */
internal object LogViewerComposables {


    @Composable
    private fun p3_2.getShareButtonContent() {
        cb_2.j(
            text = "Share",
        )
    }

    /**
     * The private function is wrapped in a val so callers can pass it straight in as a content
     * lambda. Any slot typed this way needs a p3_2 receiver to run.
     */
    val shareButton: @Composable p3_2.() -> Unit = { getShareButtonContent() }

    @Composable
    private fun p3_2.getCancelButtonContent() {
        cb_2.j(
            text = "Cancel",
        )
    }

    val cancelButton: @Composable p3_2.() -> Unit = { getCancelButtonContent() }
    @Composable
    private fun p3_2.getCloseButtonContent() {
        cb_2.j(
            text = "Close",
        )
    }

    val closeButton: @Composable p3_2.() -> Unit = { getCloseButtonContent() }

    @Composable
    private fun getSettingsButtonContent() {
        cb_2.j(
            text = "Settings",
        )
    }

    /**
     * This has no receiver, so unlike the p3_2-scoped buttons it can be placed in any composable
     * content.
     */
    val settingsButton: @Composable () -> Unit = { getSettingsButtonContent() }

    @Composable
    private fun getLogSettingsButtonContent() {
        cb_2.j(
            text = "Log Settings",
        )
    }

    val logSettingsButton: @Composable () -> Unit = { getLogSettingsButtonContent() }

    @Composable
    private fun getExportAllLogsButtonContent() {
        cb_2.j(
            text = "Export All Logs",
        )
    }

    val exportAllLogsButton: @Composable () -> Unit = { getExportAllLogsButtonContent() }

    @Composable
    private fun p3_2.getCopyButtonContent() {
        cb_2.j(
            text = "Copy",
        )
    }

    val copyButton: @Composable p3_2.() -> Unit = { getCopyButtonContent() }

    @Composable
    private fun getSearchLogsFieldContent() {
        cb_2.j(
            text = "Search logs...",
        )
    }

    val searchLogsField: @Composable () -> Unit = { getSearchLogsFieldContent() }

    @Composable
    private fun getSearchIconContent() {
        // Every icon here passes b_2.a.a() as its argument. Only the first call differs between
        // icons.
        d2_2.e(
            imageVector = i_2.a(b_2.a.a()),
            contentDescription = "Search"
        )
    }

    val searchIcon: @Composable () -> Unit = { getSearchIconContent() }

    @Composable
    private fun getClearIconContent() {
        // Written out in full because the imported b_2 is the one from e1, a different type with
        // the same name.
        d2_2.e(
            imageVector = g1.b_2.a(b_2.a.a()),
            contentDescription = "Clear"
        )
    }

    val clearIcon: @Composable () -> Unit = { getClearIconContent() }

    @Composable
    private fun getRefreshIconContent() {
        d2_2.e(
            imageVector = h_2.a(b_2.a.a()),
            contentDescription = "Refresh"
        )
    }

    val refreshIcon: @Composable () -> Unit = { getRefreshIconContent() }

    @Composable
    private fun getClearLogsButtonContent() {
        cb_2.j(
            text = "Clear Logs",
        )
    }

    val clearLogsButton: @Composable () -> Unit = { getClearLogsButtonContent() }

    @Composable
    private fun getMoreOptionsIconContent() {
        d2_2.e(
            imageVector = e_2.a(b_2.a.a()),
            contentDescription = "More options"
        )
    }

    val moreOptionsIcon: @Composable () -> Unit = { getMoreOptionsIconContent() }

    @Composable
    private fun p3_2.getSaveButtonContent() {
        cb_2.j(
            text = "Save",
        )
    }

    val saveButton: @Composable p3_2.() -> Unit = { getSaveButtonContent() }
}
