package jalvero.tordeno.base

/**
 * Sent when menu tab is selected.
 */
object MenuSelected : FeedSelectedEvent
