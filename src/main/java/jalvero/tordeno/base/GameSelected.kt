package jalvero.tordeno.base

/**
 * Sent when games rail tab is selected.
 */
object GameSelected : FeedSelectedEvent
