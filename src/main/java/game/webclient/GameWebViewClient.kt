package game.webclient

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The game page's client: tells the screen when the page has loaded or failed to, and hands it
 * the links the player taps, which open outside the game.
 */
class GameWebViewClient(
    private val context: Context,
    private val onPageFinished: () -> Unit,
    private val onReceivedError: () -> Unit,
    private val onLinkClicked: (String) -> Unit,
) : WebViewClient() {

    private var failed = false

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        failed = false
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        // A page that failed also finishes; only the error is reported for it.
        if (!failed) onPageFinished()
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        // Errors of the page's own resources (images, scripts) leave the game playable.
        if (request.isForMainFrame) {
            failed = true
            onReceivedError()
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // The game navigates its own frames freely; a link the player taps leaves the game.
        if (!request.isForMainFrame || !request.hasGesture()) return false
        onLinkClicked(request.url.toString())
        return true
    }
}
