/*
 * Singleton event for reselecting the bookmark feed, typed as a feed reselection.
 */
package jalvero.tordeno.base

object BookmarkReselected : FeedReselectedEvent
