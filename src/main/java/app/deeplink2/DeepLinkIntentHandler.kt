/*
 * Adapts DeeplinkHandler to the content card IntentHandler interface by forwarding each intent
 * tagged with ContentCardOrigin.
 */
package app.deeplink2

import android.content.Intent
import app.links.LinkOrigin
import feed.contentcard.IntentHandler
import jalvero.tordeno.base.deeplink.DeeplinkHandler

class DeepLinkIntentHandler constructor(private val urlController: DeeplinkHandler) : IntentHandler {
    override fun handleIntent(intent: Intent) {
        urlController.handleDeeplink(LinkOrigin.ContentCardOrigin, intent, true)
    }
}
