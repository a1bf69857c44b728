package jalvero.tordeno.base

import feed.FeedType

/**
 * Sent when new feed is fetched.
 */
data class FeedUpdated(
    val newFeedItemCount: Int,
    val feedType: FeedType,
) : FeedEvent
