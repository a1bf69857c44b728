package jalvero.tordeno.base

/**
 * Sent when games tab is reselected.
 */
object GamesFeedReselected : FeedReselectedEvent
