/*
 * Adapts a Braze ImageOnlyCard to the app's ContentCard, reading most properties once at
 * construction from the card's extras map with fallbacks when a key is absent. Topic state is read
 * live from NotificationService on every access. Dismiss, click, read and impression actions are
 * forwarded to the wrapped Braze card.
 */
package app.contentcards

import com.braze.models.cards.ImageOnlyCard
import notification.NotificationService
import ui.contentcard.CardLocation
import ui.contentcard.CardStyle
import ui.contentcard.ContentCard
import ui.contentcard.ContentCardKey
import org.threeten.bp.Instant

class ImageOnlyContentCard(
    private val card: ImageOnlyCard,
    private val notificationService: NotificationService,
) : ContentCard() {
    override val cardId: String = card.id

    override val imageUrl: String? = card.imageUrl

    private val aspectRatio = card.aspectRatio

    override val style: CardStyle =
        CardStyle.entries.find { it.value == card.extras[ContentCardKey.STYLE.value] }
            ?: CardStyle.DEFAULT

    override val buttonText: String? = card.extras[
        ContentCardKey.BUTTON_TEXT.value,
    ] as String?

    override val url: String? = card.url

    /**
     * Null when the extra is missing or names no known location, which excludes the card from
     * every provider lookup.
     */
    override val location: CardLocation? =
        CardLocation.entries.find { it.value == card.extras[ContentCardKey.LOCATION.value] }

    /**
     * "a,b" gives ["a","b"]; the parts are not trimmed, and a missing key gives an empty list.
     */
    override val inclusions =
        (card.extras[ContentCardKey.INCLUSIONS.value] as String?)?.split(",") ?: listOf()

    override val exclusions =
        (card.extras[ContentCardKey.EXCLUSIONS.value] as String?)?.split(",") ?: listOf()

    /**
     * Defaults to 1000 when absent; a non-numeric value throws NumberFormatException while
     * constructing the card.
     */
    override val priority = (card.extras[ContentCardKey.PRIORITY.value] as String?)?.toLong() ?: 1000L

    /**
     * As a getter it runs after construction, so it sees topicId even though topicId is declared
     * below; a card with no topic counts as inactive.
     */
    override val isTopicInactive: Boolean
        get() {
            val topicId = this.topicId ?: return true

            return !notificationService.isTopicActive(topicId)
        }

    /**
     * Reflects only dismiss() calls on this wrapper and starts false whatever the Braze card's
     * state.
     */
    override val isDismissed: Boolean
        get() = dismissed

    override val isPinned: Boolean
        get() = pinned

    override val isAlwaysVisible: Boolean = (
        card.extras[ContentCardKey.ALWAYS_VISIBLE.value] as String?
    )?.toBoolean() ?: false

    override val createdAt = Instant.ofEpochSecond(card.created)

    override val displayMode: String =
        (card.extras[ContentCardKey.DISPLAY_MODE.value] as String?)
            ?: "unspecified"

    /**
     * Cards lacking this extra all share "unspecified", so findCardPair can pair them with one
     * another.
     */
    override val customIdentifier: String = (
        card.extras[ContentCardKey.CUSTOM_IDENTIFIER.value] as String?
    ) ?: "unspecified"

    val topicId: String? = card.extras[
        ContentCardKey.TOPIC_ID.value,
    ] as String?

    override val backgroundImageUrl: String? = card.extras[
        ContentCardKey.BACKGROUND_IMAGE_URL.value,
    ] as String?

    override val overlayImageUrl: String? = card.extras[
        ContentCardKey.OVERLAY_IMAGE_URL.value,
    ] as String?

    override val header: String? = card.extras[
        ContentCardKey.HEADER.value,
    ] as String?

    override val description: String? = card.extras[
        ContentCardKey.DESCRIPTION.value,
    ] as String?

    private var dismissed = false
    private var pinned = false

    /**
     * Sets both the local flag read by isDismissed and the Braze card's own dismissal.
     */
    override fun dismiss() {
        dismissed = true
        card.isDismissed = true
    }

    override fun logClick() {
        card.logClick()
    }

    override val isRead: Boolean
        get() = card.isIndicatorHighlighted

    /**
     * isRead reads the same isIndicatorHighlighted flag, so it becomes true after this call.
     */
    override fun markAsRead() {
        card.isIndicatorHighlighted = true
    }

    override fun logImpression() {
        card.logImpression()
    }

    companion object
}
