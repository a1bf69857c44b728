package jalvero.tordeno.base

import app.analytics2.ScreenSection as FeedType

/**
 * Sent when new feed is fetched.
 */
data class FeedUpdated(
    val newFeedItemCount: Int,
    val feedType: FeedType,
) : FeedEvent
