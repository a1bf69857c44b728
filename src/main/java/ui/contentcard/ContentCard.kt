package ui.contentcard

import org.threeten.bp.Instant

/**
 * A content card from the customer engagement service as the feed and articles show it: where it
 * goes, how it looks, who sees it, and the dismiss, click and impression calls back to the service.
 */
abstract class ContentCard {
    abstract val cardId: String
    abstract val imageUrl: String?
    abstract val style: CardStyle
    abstract val buttonText: String?
    abstract val url: String?
    abstract val location: CardLocation?
    abstract val inclusions: List<String>
    abstract val exclusions: List<String>
    abstract val priority: Long
    abstract val isTopicInactive: Boolean
    abstract val isDismissed: Boolean
    abstract val isPinned: Boolean
    abstract val isAlwaysVisible: Boolean
    abstract val createdAt: Instant
    abstract val displayMode: String
    abstract val customIdentifier: String
    abstract val backgroundImageUrl: String?
    abstract val overlayImageUrl: String?
    abstract val header: String?
    abstract val description: String?

    /**
     * Whether the reader has opened the card; opening it marks it.
     */
    abstract val isRead: Boolean

    abstract fun dismiss()

    abstract fun logClick()

    abstract fun logImpression()

    abstract fun markAsRead()
}
