/*
 * Singleton event for selecting the bookmark feed, typed as a feed selection.
 */
package jalvero.tordeno.base

object BookmarkSelected : FeedSelectedEvent
