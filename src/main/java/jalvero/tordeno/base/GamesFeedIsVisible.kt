package jalvero.tordeno.base

/**
 * Sent when games feed is visible.
 */
object GamesFeedIsVisible : FeedEvent
