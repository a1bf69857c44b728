/*
 * Reports load failures of the page and routes link taps for a post WebView. onPageStarted clears
 * the error flag, and onReceivedError sets it. The branch in shouldOverrideUrlLoading depends on
 * the clickHandler chosen at construction. A custom-tab handler runs its callback. An HTML handler
 * sends links with the app's deep-link scheme to the deeplink handler and all other links to the
 * browser helper.
 */
package jalvero.tordeno.feed.list.articles.web

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import browser.OpenWebBrowserHelper
import app.android.IntentFactory
import app.linksource.DeepLinkScheme
import logging.Logger
import app.links.LinkOrigin
import jalvero.tordeno.base.deeplink.DeeplinkHandler
import jalvero.tordeno.base.deeplink.setEnabled
import ad.feed.WebPostFeedViewModel

class PostWebViewClient(
    private val urlController: DeeplinkHandler,
    private val openWebBrowserHelper: OpenWebBrowserHelper,
    private val clickHandler: WebPostFeedViewModel.LinkHandler
) : WebViewClient() {

    /**
     * This must be assigned before the first page starts. PostWebView does this in its init.
     */
    lateinit var errorCallback: (Boolean) -> Unit

    override fun onPageFinished(view: WebView?, url: String?) {}

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        errorCallback(false)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // Only errors of the page itself count, not those of its sub-resources
        if (request?.url?.toString() == view?.url) {
            errorCallback(true)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Returning false lets the WebView load the URL itself.
        if (request == null) return false
        when (clickHandler) {
            is WebPostFeedViewModel.LinkHandler.CustomTabLinkHandler -> {
                // The URL is ignored here, so every navigation inside the page counts as a tap on
                // the post.
                clickHandler.callback()
            }

            is WebPostFeedViewModel.LinkHandler.HtmlLinkHandler -> {
                val url = request.url

                if (url.scheme == DeepLinkScheme.BRIDERIA.value) {
                    // Deep linking is enabled on DeeplinkHandler before the link is dispatched.
                    DeeplinkHandler.setEnabled(true)
                    urlController.handleDeeplink(LinkOrigin.WebPostOrigin, IntentFactory.create(url), false)
                } else {
                    openWebBrowserHelper.openUrl(LinkOrigin.WebPostOrigin, request.url.toString())
                }
            }

            else -> {
                // Any other LinkHandler subtype is logged, and the WebView then loads the link
                // itself.
                Logger.warn("Unhandled state: $request")
                return false
            }
        }
        // True keeps the WebView on its current page, because the link was handled elsewhere.
        return true
    }
}
