/*
 * Singleton feed event with no data, marking the contextual feed as visible.
 */
package jalvero.tordeno.base

object ContextualFeedVisible : FeedEvent
