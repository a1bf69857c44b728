package app.analytics

/**
 * Feed context for tracking feed-specific attributes.
 */
data class FeedContext(
    val feedId: String?,
    val blockName: String?,
    val cardPosition: Int?,
)
