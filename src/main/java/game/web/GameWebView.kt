/*
 * Builds a WebView that runs the game page with JavaScript on and file and content access allowed.
 * At construction it exposes two host objects to page scripts and passes the page-finished, error
 * and link callbacks to GameWebViewClient. One host object is a storage object built on
 * SharedPreferencesPersistence, and the other is a WebBridge wired to this view and the game
 * events delegate.
 */
package game.web

import android.content.Context
import android.webkit.WebChromeClient
import android.webkit.WebView
import game.webclient.GameWebViewClient
import events.GameEventsDelegate
import jsbridge.WebBridge
import jalvero.tordeno.game.jsbridge.data.storage.LocalStorageImplementation
import jalvero.tordeno.game.jsbridge.data.storage.SharedPreferencesPersistence

class GameWebView(
    context: Context,
    gameEventsDelegate: GameEventsDelegate,
    onPageFinished: () -> Unit,
    onReceivedError: () -> Unit,
    onLinkClicked: (String) -> Unit,
) : WebView(context) {

    init {
        val persistence = SharedPreferencesPersistence(context)
        // Pages reach these objects as window.CustomLocalStorage and window.AndroidInterface. They
        // are registered in init, so they are in place before any page is loaded into this view.
        addJavascriptInterface(LocalStorageImplementation(persistence), "CustomLocalStorage")
        addJavascriptInterface(WebBridge(this, gameEventsDelegate), "AndroidInterface")

        settings.apply {
            javaScriptEnabled = true
            useWideViewPort = true
            allowFileAccess = true
            allowContentAccess = true
        }

        webViewClient = GameWebViewClient(
            context,
            onPageFinished,
            onReceivedError,
            onLinkClicked
        )

        webChromeClient = WebChromeClient()
    }

    companion object
}
