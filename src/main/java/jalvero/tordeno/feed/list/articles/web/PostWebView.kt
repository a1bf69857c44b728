/*
 * A WebView set up for one feed post: it hands the error callback to the given client and installs
 * that client, turns on JavaScript with default caching and a wide viewport, and registers a
 * HeightInterface built from the resize callback under the JavaScript name "relayout".
 */
package jalvero.tordeno.feed.list.articles.web

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView

@SuppressLint("SetJavaScriptEnabled")
internal class PostWebView(
    context: Context,
    webClient: PostWebViewClient,
    errorCallback: (Boolean) -> Unit,
    var onClick: (() -> Unit)?,
    onResizeCallback: (Int) -> Unit
) : WebView(context) {
    init {
        tag = "KEEP_WEB_VIEW_TAG"

        // errorCallback is lateinit in the client and onPageStarted calls it, so it has to be
        // assigned before any page can load.
        webClient.errorCallback = errorCallback
        webViewClient = webClient
        // onClick is only checked here, so setting it later does not bring the scroll bars back.
        onClick?.let {
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
        }
        settings.apply {
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            useWideViewPort = true
        }

        addJavascriptInterface(
            HeightInterface(
                resizeTo = onResizeCallback
            ),
            "relayout"
        )
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
    }
}
