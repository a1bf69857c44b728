package app.feed.seen

/**
 * stopVisibilityPercent is optional; PostSeenTracker leaves it null.
 */
data class FeedSeenConfiguration(
    val previewThresholdRatio: Double,
    val minimumTimeInMillis: Long,
    val scrollCheckFrequency: Long,
    val stopVisibilityPercent: Float? = null
)

/** What cards are checked with until a feed provides its own (PostStatusIndicatorHelper's values). */
val defaultVisibilityCheckConfig = FeedSeenConfiguration(0.9, 1000, 300)
