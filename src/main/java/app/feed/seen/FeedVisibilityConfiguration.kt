/*
 * Pairs the seen-check settings for ordinary cards with those for videos.
 */
package app.feed.seen

data class FeedVisibilityConfiguration(
    val visibilityCheckConfig: FeedSeenConfiguration,
    val videoVisibilityCheckConfig: FeedSeenConfiguration
)
