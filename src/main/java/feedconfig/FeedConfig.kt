package feedconfig

import feedresources.FeedTrackingKeys

/**
 * What the search feed lays out: its default span, the content layout its results show in (the
 * one the feed screens share).
 */
object FeedConfig {
    const val SPAN_COUNT = FeedTrackingKeys.DEFAULT_SPAN
}
