/*
 * Backs one content card view with the card chosen from a module model. It answers style,
 * preference and image questions and opens the card's link. selectContentCard must run first;
 * until then every card-dependent method sees no card.
 */
package feed.contentcard

import android.net.Uri
import app.android.IntentFactory
import settings.FeatureFlags
import module.button.model.ButtonModuleViewModel
import ui.contentcard.CardStyle
import ui.contentcard.ContentCard
import ui.contentcard.ContentCardItem

class ContentCardViewModel (
    private val contentCardLinkClickListener: IntentHandler,
    private val contentCardPreferenceHelper: ContentCardPreferenceHelper,
    private val buttonModuleViewModel: ButtonModuleViewModel

): ContentCardItem {

    private var contentCard: ContentCard? = null

    override fun isPreferenceEnabled(): Boolean {
        return contentCardPreferenceHelper.isEnabled()
    }

    override fun getButtonViewModel(): ButtonModuleViewModel {
        return buttonModuleViewModel
    }

    override fun getCardStyle(): CardStyle? {
        return contentCard?.style
    }

    /**
     * Returns false when no card is selected (null == false is false), when the card is dismissed,
     * or when its style is neither DEFAULT nor CONTRIBUTION.
     */
    override fun isDefaultOrContributionCard(): Boolean {
        return (contentCard?.isDismissed == false &&
                (
                        getCardStyle() == CardStyle.DEFAULT ||
                        getCardStyle() == CardStyle.CONTRIBUTION
                ))
    }

    /**
     * Logs the click and marks an unread card as read, then turns the URL into an intent for the
     * link listener. A missing card, URL or intent ends the chain silently.
     */
    override fun openLink() {
        contentCard?.logClick()
        if (contentCard?.isRead == false) contentCard?.markAsRead()
        contentCard?.url?.let {
            Uri.parse(it)?.let { uri ->
                IntentFactory.create(uri)?.let {intent ->
                    contentCardLinkClickListener.onLinkClick(intent)
                }
            }
        }
    }

    fun selectContentCard(model: ContentCardModuleModel){

        val contentCards = model.contentCards

        contentCard = contentCards?.run {
            val standardCard = first

            if(second != null) {
                //Use the second card when dark mode is on, else the standard card
                val darkCard = second
                darkCard.takeIf { FeatureFlags.isDarkMode() } ?: standardCard
            } else {
                standardCard
            }
        }
    }

    override fun getUrl(): String {
        return contentCard?.imageUrl ?: ""
    }
}
