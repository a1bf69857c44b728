/*
 * Keeps one UiState flow for the ad panel and hands the action and status interfaces to injected
 * delegates. loadCreative either marks the creative ready when its directory exists or downloads
 * and unzips it off the main thread, then records the result on Main. openPanel stores a pending
 * HTML path, which sendPanelPath passes to getSelection() and then clears.
 */
package brivelin.entrypanel

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.FileUtils
import jalvero.starship.core.brivelin.data.model.BriveLinContextResponseDO
import app.ad.webview.SettingsView as MultiWebViewController
import app.ad.webview.PresenterContract as SafeActionListener
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import brivelin.cache.BriveLinDownloader as FileStorage
import app.mraid.MraidCallbacks as WindowEventSender

/*
    Holds the UI state of the ad panel and forwards action and status
    callbacks to the injected delegates.
*/
class NgAdViewModel(
    private val saveZipToFileUseCase: FileStorage,
    private val ngAdViewActionListenerDelegate: SafeActionListener,
    private val ngAdViewStatusListenerDelegate: MultiWebViewController,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel(), SafeActionListener by ngAdViewActionListenerDelegate,
    MultiWebViewController by ngAdViewStatusListenerDelegate {
    /**
     * Starts with no file ready, no pending path and height 0; only this class writes it, and
     * callers read the read-only view below.
     */
    private val _state: MutableStateFlow<UiState> = MutableStateFlow(UiState.Companion.initial())
    val state: StateFlow<UiState> = _state.asStateFlow()

    // region External Setters
    override fun onResize(height: Int) {
        _state.update {
            it.copy(height = height)
        }
    }

    fun sendPanelPath() {
        // When nothing is pending, orEmpty passes an empty string instead of skipping the call.
        val panelHtmlPath = state.value.twoPanelHtmlPath.orEmpty()
        getSelection()?.showMessage(panelHtmlPath)
        // Cleared even when getSelection() returns null, so the first call consumes the pending
        // path.
        _state.update {
            it.copy(twoPanelHtmlPath = null)
        }
    }

    fun clearActionListener() {
        // Passing null removes the link handler that loadCreative installs.
        setOnLinkOpenedCallback(null)
    }

    // endregion

    // region Delegated Calls
    fun sendCreativeContexts(
        creativeContexts: List<BriveLinContextResponseDO>,
        briveLinWebViewEventSender: WindowEventSender,
    ) {
        setItems(briveLinWebViewEventSender, creativeContexts)
    }

    fun loadCreative(
        localUrlPath: String,
        creativeKey: String,
        zipUrl: String,
        absolutePath: String,
    ) {
        // An existing directory at localUrlPath counts as an already unpacked creative, so no
        // download starts.
        if (FileUtils.isExistingDirectory(localUrlPath)) {
            _state.update { it.copy(isFileReady = true) }
        } else {
            saveZipToFile(creativeKey, zipUrl, absolutePath)
        }
        // Installed on both branches, before any download finishes; each URL is parsed and opened
        // through getSelection(), and does nothing when that is null.
        setOnLinkOpenedCallback { url: String ->
            getSelection()?.openUri(Uri.parse(url))
        }
    }

    override fun openPanel(htmlPath: String) {
        _state.update { it.copy(twoPanelHtmlPath = htmlPath) }
    }
    // endregion

    // region Internal Helpers
    private fun saveZipToFile(
        creativeKey: String,
        zipUrl: String,
        absolutePath: String,
    ) {
        // Runs on the injected dispatcher and is cancelled when viewModelScope ends.
        viewModelScope.launch(ioDispatcher) {
            val result = saveZipToFileUseCase.downloadAndUnzip(
                creativeKey,
                zipUrl,
                absolutePath,
            )
            // The state is updated on Main; a failed result sets isFileReady to false.
            withContext(Dispatchers.Main) {
                _state.update {
                    it.copy(isFileReady = result.isSuccess)
                }
            }
        }
    }

    data class UiState(
        val isFileReady: Boolean,
        val twoPanelHtmlPath: String?,
        val height: Int,
    ) {
        companion object {
            fun initial(): UiState = UiState(
                isFileReady = false,
                twoPanelHtmlPath = null,
                height = 0,
            )
        }
    }
    // endregion
}
