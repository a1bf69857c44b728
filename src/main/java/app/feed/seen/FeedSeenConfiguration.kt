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
