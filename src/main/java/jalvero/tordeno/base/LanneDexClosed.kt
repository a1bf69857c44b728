package jalvero.tordeno.base

/**
 * Sent when flash-news is dismissed.
 */
object LanneDexClosed : FeedEvent
