package jalvero.tordeno.base

/**
 * Sent when a feed ad has finished loading.
 */
object FeedAdFinishedLoading : FeedEvent
