package jalvero.tordeno.base

/**
 * Sent when flash-news is displayed.
 */
object LanneDexDisplayed : FeedEvent
