package jalvero.tordeno.base

import app.analytics2.FeedItemSeenData

/**
 * Sent when a feed item has been seen; data describes the item and where it stood.
 */
data class FeedItemSeen(val data: FeedItemSeenData) : FeedEvent
