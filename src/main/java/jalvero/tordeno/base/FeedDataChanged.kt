package jalvero.tordeno.base

/**
 * Carries the feed's new list of items.
 */
data class FeedDataChanged(val items: List<FeedElement>) : FeedEvent
