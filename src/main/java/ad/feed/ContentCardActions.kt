/*
 * Holds an InAppPostBlock supplied by bind and turns a tap on it into a deeplink. bind must run
 * before any getter or onClick, because the model is lateinit and reading it earlier throws.
 * onClick logs the click, marks the article read if it is not yet, parses its URL into an Intent
 * and passes that to the DeeplinkHandler with a content-card origin.
 */
package ad.feed

import android.content.Intent
import android.net.Uri
import app.android.IntentFactory
import app.article.InAppPostBlock
import app.feed.viewmodel.FeedItemComponent
import app.links.LinkOrigin
import feed.contentcard.ContentCardPreferenceHelper
import module.button.model.ButtonModuleViewModel
import jalvero.tordeno.base.deeplink.DeeplinkHandler
import ui.contentcard.CardStyle

class ContentCardActions(
    private val urlController: DeeplinkHandler,
    private val contentCardPreferenceHelper: ContentCardPreferenceHelper,
    val buttonModuleViewModel: ButtonModuleViewModel
) : FeedItemComponent {

    private lateinit var contentCardFeedItemModel: InAppPostBlock

    val isDismissed: Boolean
        get() = contentCardPreferenceHelper.isEnabled()

    val url: String
        get() = contentCardFeedItemModel.article?.url.orEmpty()

    val cardState: CardStyle?
        get() = contentCardFeedItemModel.contentRef

    val isDismissible: Boolean = false

    fun onClick() {
        val intent: Intent? = contentCardFeedItemModel.article?.let { articleBlock ->
            articleBlock.logClick()
            if (!articleBlock.isRead) {
                articleBlock.markAsRead()
            }

            articleBlock.url
                ?.let(Uri::parse)
                ?.let(IntentFactory::create)
        }

        // Nothing is dispatched when there is no article, the URL is null, or IntentFactory
        // returns null.
        if (intent != null) {
            urlController.handleDeeplink(
                LinkOrigin.ContentCardOrigin,
                intent,
                true
            )
        }
    }

    fun bind(model: InAppPostBlock) {
        contentCardFeedItemModel = model
    }
}
