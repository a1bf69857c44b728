package app.contentcards

import com.braze.models.cards.ImageOnlyCard
import notification.NotificationService
import ui.contentcard.ContentCard

/**
 * Exclusions win: one excluded attribute rejects the card even when another is included. Empty
 * attributes or empty inclusions never match.
 */
fun ContentCard.matchesAttributes(attributes: List<String>): Boolean {
    // If attributes has list that intersects with card exclusions -> no match
    if (attributes.any { exclusions.contains(it) }) return false
    // If attributes has list that intersects with card inclusions -> match
    return attributes.any { inclusions.contains(it) }
}

fun ContentCard.isDarkMode(): Boolean {
    return displayMode == "dark"
}

fun ContentCard.isLightMode(): Boolean {
    return displayMode == "light"
}

fun ContentCard.isUnspecifiedMode(): Boolean {
    return displayMode == "unspecified"
}

fun ImageOnlyCard.createContentCard(notificationService: NotificationService): ContentCard {
    return ImageOnlyContentCard(this, notificationService)
}
