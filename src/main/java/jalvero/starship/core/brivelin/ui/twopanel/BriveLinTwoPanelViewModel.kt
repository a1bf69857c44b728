/*
 * View model for the two-panel screen that exposes a single readiness flag as a StateFlow. It
 * routes the web view's link-open callback to the current selection's openUri. Each ActionListener
 * call goes to the first delegate and each SettingsView call to the second. The activity calls
 * initialize, then registerNavigationHandler.
 */
package jalvero.starship.core.brivelin.ui.twopanel

import android.net.Uri
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.ad.webview.PresenterContract as ActionListener
import app.ad.webview.SettingsView
import jalvero.starship.core.brivelin.data.model.BriveLinContextResponseDO
import app.mraid.MraidCallbacks as MraidWebViewEventSender

/**
 * Forwards every ActionListener and SettingsView call to the two injected delegates, so this
 * object can serve as both listeners for the web view.
 */
class BriveLinTwoPanelViewModel @Inject constructor(
    private val ngAdViewActionListenerDelegate: ActionListener,
    private val ngAdViewStatusListenerDelegate: SettingsView,
) : ViewModel(), ActionListener, SettingsView {

    /**
     * Starts with isSenderReady false; only initialize sets it to true.
     */
    private val uiStateFlow = MutableStateFlow(BriveLinTwoPanelViewModel.UiState.initialState())

    val uiState: StateFlow<BriveLinTwoPanelViewModel.UiState> = uiStateFlow.asStateFlow()

    /**
     * Each opened link string is parsed to a Uri and passed to whatever getSelection returns at
     * that moment; when that is null, the link is dropped.
     */
    fun registerNavigationHandler() {
        ngAdViewActionListenerDelegate.setOnLinkOpenedCallback { dispatchUri(Uri.parse(it)) }
    }

    private fun dispatchUri(uri: Uri) {
        getSelection()?.openUri(uri)
    }

    /**
     * Sets the items on the status delegate, then marks the sender ready. Calling it again repeats
     * setItems and leaves the flag true.
     */
    fun initialize(creativeContexts: List<BriveLinContextResponseDO>, briveLinWebViewEventSender: MraidWebViewEventSender) {
        ngAdViewStatusListenerDelegate.setItems(briveLinWebViewEventSender, creativeContexts)
        uiStateFlow.update { it.copy(isSenderReady = true) }
    }

    override fun onResize(value: Int) {
        ngAdViewActionListenerDelegate.onResize(value)
    }

    override fun setItems(briveLinWebViewEventSender: MraidWebViewEventSender, creativeContexts: List<BriveLinContextResponseDO>) {
        ngAdViewStatusListenerDelegate.setItems(briveLinWebViewEventSender, creativeContexts)
    }

    override fun setOnLinkOpenedCallback(handler: ((String) -> Unit)?) {
        ngAdViewActionListenerDelegate.setOnLinkOpenedCallback(handler)
    }

    override fun setProgress(progress: Float, flag: Boolean) {
        ngAdViewStatusListenerDelegate.setProgress(progress, flag)
    }

    /**
     * Also used by dispatchUri to find the target for opened links.
     */
    override fun getSelection(): MraidWebViewEventSender? {
        return ngAdViewStatusListenerDelegate.getSelection()
    }

    override fun openUrl(url: String) {
        ngAdViewActionListenerDelegate.openUrl(url)
    }

    override fun onViewLoadedAndReady() {
        ngAdViewStatusListenerDelegate.onViewLoadedAndReady()
    }

    override fun openPanel(htmlPath: String) {
        ngAdViewActionListenerDelegate.openPanel(htmlPath)
    }

    override fun setLoading(loading: Boolean) {
        ngAdViewStatusListenerDelegate.setLoading(loading)
    }

    /**
     * Holds only whether initialize has run.
     */
    data class UiState(
        val isSenderReady: Boolean
    ) {
        companion object {
            fun initialState() = UiState(isSenderReady = false)
        }
    }
}
