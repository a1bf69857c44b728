package ui.contentcard

/**
 * Where the feed and articles find the content cards to show at a location.
 */
interface ContentCardSource {
    fun findCard(
        location: CardLocation,
        attributes: List<String>,
        currentDisplayMode: ThemeMode,
        hasHasThemeConstraint: Boolean,
    ): ContentCard?

    fun findCardPair(location: CardLocation, attributes: List<String>): Pair<ContentCard, ContentCard?>?
}
