/*
 * Implements PresenterContract by logging each call. Only the link calls do more: the link-opened
 * callback, null included, becomes the url controller's listener, and openUrl delegates to that
 * controller.
 */
package app.ad.webview

import app.util.Logger
import ads.LinkNavigationService as AdGlifUrlController

class BriveLinBridge(
    private val briveLinUrlController: AdGlifUrlController
): PresenterContract {

    /**
     * The size is only logged; no layout change happens here.
     */
    override fun onResize(size: Int) {
        Logger.logInfo("resize: $size")
    }

    override fun setOnLinkOpenedCallback(callback: ((String) -> Unit)?) {
        Logger.logInfo("setOnLinkOpenedCallback")
        briveLinUrlController.setListener(callback)
    }

    override fun openUrl(url: String) {
        Logger.logInfo("open $url")
        // hand over the link-click to the url controller
        briveLinUrlController.openUrl(url)
    }

    /**
     * The path is only logged; nothing is loaded or passed on.
     */
    override fun openPanel(htmlPath: String) {
        Logger.logInfo("openPanel: $htmlPath")
    }

}
