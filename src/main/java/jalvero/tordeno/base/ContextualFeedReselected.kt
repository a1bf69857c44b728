/*
 * Singleton event for reselecting the contextual feed, typed as a feed reselection.
 */
package jalvero.tordeno.base

object ContextualFeedReselected : FeedReselectedEvent
