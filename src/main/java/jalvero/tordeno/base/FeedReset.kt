package jalvero.tordeno.base

/**
 * Has no data; sent when the feed is reset.
 */
object FeedReset : FeedEvent
