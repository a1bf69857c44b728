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
import ui.contentcard.ContentCardItem

class ContentCardActions(
    private val urlController: DeeplinkHandler,
    private val contentCardPreferenceHelper: ContentCardPreferenceHelper,
    override val buttonModuleViewModel: ButtonModuleViewModel
) : FeedItemComponent, ContentCardItem {

    /**
     * bind() must run before url, cardState or onClick is used, or the lateinit read throws.
     */
    private lateinit var contentCardFeedItemModel: InAppPostBlock

    override val isDismissed: Boolean
        get() = contentCardPreferenceHelper.isDismissed

    override val url: String
        get() = contentCardFeedItemModel.article?.url.orEmpty()

    override val cardState: CardStyle
        get() = contentCardFeedItemModel.contentRef

    override val isDismissible: Boolean = false

    override fun onClick() {
        // With no article, nothing is tracked and no deeplink is sent.
        val intent: Intent? = contentCardFeedItemModel.article?.let { articleBlock ->
            articleBlock.trackClick()
            // The click is tracked on every call, but the article is marked handled only the first
            // time.
            if (!articleBlock.isHandled) {
                articleBlock.markHandled()
            }

            // A null link gives a null intent, so handleDeeplink below is skipped.
            articleBlock.link()
                ?.let(Uri::parse)
                ?.let(IntentFactory::createIntent)
        }

        if (intent != null) {
            urlController.handleDeeplink(
                linkOrigin = LinkOrigin.ContentCardOrigin,
                intent = intent,
                trackBackEvent = true
            )
        }
    }

    fun bind(model: InAppPostBlock) {
        contentCardFeedItemModel = model
    }
}
