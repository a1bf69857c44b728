/*
 * Picks which content card to show for a screen location from the cards exposed by the engagement
 * service's subscribedKeys. Both lookups keep only cards that are not dismissed, are placed at the
 * requested location or ANY, match the attributes and have an inactive topic. They then rank by
 * descending priority, breaking ties by newest createdAt. findCard also filters by theme and
 * returns the single best card, while findCardPair returns a (light, dark) pair of cards that
 * share a customIdentifier.
 */
package app.contentcards

import app.braze.BrazeManager2
import ui.contentcard.CardLocation
import ui.contentcard.ContentCard
import ui.contentcard.ContentCardSource
import ui.contentcard.ThemeMode
import ui.contentcard.resolveTheme

class ContentCardProvider(
    private val customerEngagementService: BrazeManager2,
) : ContentCardSource {

    override fun findCard(
        location: CardLocation,
        attributes: List<String>,
        currentDisplayMode: ThemeMode,
        hasHasThemeConstraint: Boolean,
    ): ContentCard? {
        // Ranking example: priority 5 beats priority 3, and between two cards of priority 5 the
        // one created later comes first.
        val cardPair = customerEngagementService.subscribedKeys
            .asSequence()
            .filter { contentCard ->
                matchesDisplayMode(
                    location, attributes, hasHasThemeConstraint, currentDisplayMode, contentCard,
                )
            }
            .sortedWith(
                compareByDescending<ContentCard> { it.priority }
                    .thenByDescending { it.createdAt },
            )
            .firstOrNull()

        return cardPair
    }

    override fun findCardPair(
        location: CardLocation,
        attributes: List<String>,
    ): Pair<ContentCard, ContentCard?>? {
        val sorted = customerEngagementService.subscribedKeys
            .asSequence()
            .filter { contentCard ->
                matchesLocationAndAttributes(location, attributes, contentCard)
            }
            .sortedWith(
                compareByDescending<ContentCard> { it.priority }
                    .thenByDescending { it.createdAt },
            )

        // sorted is a Sequence, so this and each later firstOrNull rerun the filter and sort over
        // subscribedKeys.
        val firstCard = sorted.firstOrNull() ?: return null

        // Pairs are ordered as (light card, dark card)
        return when {
            firstCard.isLightMode() -> {
                val darkCard = sorted.firstOrNull {
                    it.customIdentifier == firstCard.customIdentifier && it.isDarkMode()
                }
                firstCard to darkCard
            }
            // When the top card is dark and no light card shares its identifier, the dark card is
            // returned in the first slot with null second.
            firstCard.isDarkMode() -> {
                val lightCard = sorted.firstOrNull {
                    it.customIdentifier == firstCard.customIdentifier && it.isLightMode()
                }
                if (lightCard != null) {
                    lightCard to firstCard
                } else {
                    firstCard to null
                }
            }
            // A card without a mode serves both themes, so the same instance fills both slots.
            firstCard.isUnspecifiedMode() -> {
                firstCard to firstCard
            }
            else -> {
                null
            }
        }
    }

    private fun matchesDisplayMode(
        location: CardLocation,
        attributes: List<String>,
        hasHasThemeConstraint: Boolean,
        currentDisplayMode: ThemeMode,
        contentCard: ContentCard,
    ): Boolean {
        if (contentCard.isDismissed) return false

        // A card with a null location never matches, because neither the requested location nor
        // ANY equals null.
        if (!listOf(location, CardLocation.ANY).contains(contentCard.location)) return false

        // An empty attributes list never matches: a card needs some attribute in its inclusions
        // and none in its exclusions.
        if (!contentCard.matchesAttributes(attributes)) return false

        // Cards whose topic the notification service reports as active are skipped.
        if (!contentCard.isTopicInactive) return false

        val contentCardThemeMode = contentCard.resolveTheme()

        // With the constraint set, cards without a theme are also accepted; without it, only an
        // exact theme match passes.
        return if (hasHasThemeConstraint) {
            contentCardThemeMode == currentDisplayMode ||
                contentCardThemeMode == ThemeMode.UNSPECIFIED
        } else {
            contentCardThemeMode == currentDisplayMode
        }
    }

    private fun matchesLocationAndAttributes(
        location: CardLocation,
        attributes: List<String>,
        contentCard: ContentCard,
    ): Boolean {
        return !contentCard.isDismissed &&
            listOf(location, CardLocation.ANY).contains(contentCard.location) &&
            contentCard.matchesAttributes(attributes) &&
            contentCard.isTopicInactive
    }
}
