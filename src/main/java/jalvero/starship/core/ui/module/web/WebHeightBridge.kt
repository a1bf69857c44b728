/*
 * Page JavaScript calls receiveMessageFromJS with a JSON height. The bridge parses it and applies
 * it as the WebView's layout height inside launchCoroutine. A height of 0 is also stored on the
 * holder.
 */
package jalvero.starship.core.ui.module.web

import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.android.launchCoroutine
import logging.Logger
import com.google.gson.Gson

class WebHeightBridge(
    private val jsonConverter: Gson,
    private val webView: WebView,
    private val holder: Bindable
) {

    @JavascriptInterface
    fun receiveMessageFromJS(json: String) {
        try {
            // The text is parsed as a float and then truncated, so "312.7" becomes 312. Malformed
            // JSON, a missing field or non-numeric text throws, and the catch below logs it.
            val height = jsonConverter.fromJson(json, HeightDO::class.java).let { height ->
                height.height.toFloat().toInt()
            }
            Logger.instance.info("webview height receiveMessageFromJs:$height")

            // The view is changed inside launchCoroutine rather than directly, because
            // JavascriptInterface calls arrive on a WebView background thread.
            launchCoroutine{
                webView.layoutParams.height = height
                webView.requestLayout()
                // Only a zero height is copied into holder.loadPosition; other heights just resize
                // the view.
                if (height == 0) {
                    Logger.instance.info("webview height receiveMessageFromJS is 0:$height")
                    holder.loadPosition = height
                }

            }
        } catch (ex: RuntimeException) {
            Logger.instance.error(ex, "Error while decoding height:$json")
        }
    }
}
