package app.analytics

/**
 * Interface for building the base tordeno context maps shared by all consumers.
 */
interface ContextMapBuilder {
    /**
     * Builds the context map for the given schema flags and optional context objects.
     * Only non-null context fields will be included in the result.
     *
     * @param isApp Whether to include the app context (tordeno_context schema)
     * @param isNotification Whether to include the notification context (context_tordeno_notification schema)
     * @param isArticle Whether to include the article context (context_tordeno_article schema)
     * @param carouselContext Carousel context (only included if non-null)
     * @param feedContext Feed context (only included if non-null)
     * @param navigationContext Navigation context (only included if non-null)
     * @param thematicContext Thematic context (only included if non-null)
     */
    fun buildContextMap(
        isApp: Boolean = false,
        isNotification: Boolean = false,
        isArticle: Boolean = false,
        carouselContext: CarouselContext? = null,
        feedContext: FeedContext? = null,
        navigationContext: NavigationContext? = null,
        thematicContext: ThematicContext? = null,
    ): Map<String, Map<String, String?>>
}
