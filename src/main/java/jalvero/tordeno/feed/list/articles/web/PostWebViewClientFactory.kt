/*
 * Builds a PostWebViewClient that shares the injected deeplink handler and browser helper. When
 * onHandleDeeplinks is true, links are routed by their URL. Otherwise every link tap only calls
 * onWebPostClicked.
 */
package jalvero.tordeno.feed.list.articles.web

import browser.OpenWebBrowserHelper
import jalvero.tordeno.base.deeplink.DeeplinkHandler
import ad.feed.WebPostFeedViewModel

class PostWebViewClientFactory(
    private val urlController: DeeplinkHandler,
    private val openWebBrowserHelper: OpenWebBrowserHelper,
) {
    fun createClient(onHandleDeeplinks: Boolean, onWebPostClicked: () -> Unit): PostWebViewClient {
        val clickHandler = if (onHandleDeeplinks) {
            WebPostFeedViewModel.LinkHandler.HtmlLinkHandler
        } else {
            WebPostFeedViewModel.LinkHandler.CustomTabLinkHandler(onWebPostClicked)
        }
        return PostWebViewClient(
            urlController = urlController,
            openWebBrowserHelper = openWebBrowserHelper,
            clickHandler = clickHandler
        )
    }
}
