/*
 * Singleton feed event with no data, marking the bookmark feed as visible.
 */
package jalvero.tordeno.base

object BookmarkFeedIsVisible : FeedEvent
