package jalvero.tordeno.base

/**
 * Sent when menufeed is reselected.
 */
object MenuFeedReselected : FeedReselectedEvent
