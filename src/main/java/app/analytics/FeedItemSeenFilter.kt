/*
 * True for FeedItemSeen and its subtypes, false for every other event.
 */
package app.analytics

import jalvero.tordeno.base.FeedItemSeen

object FeedItemSeenFilter : (Any) -> Boolean {
    override fun invoke(event: Any) = event is FeedItemSeen
}
