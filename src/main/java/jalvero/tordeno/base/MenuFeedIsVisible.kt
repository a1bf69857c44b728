package jalvero.tordeno.base

/**
 * Sent when newsfeed is visible.
 */
object MenuFeedIsVisible : FeedEvent
