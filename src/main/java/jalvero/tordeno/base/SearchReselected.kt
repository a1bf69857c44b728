/*
 * Payload-free FeedReselectedEvent singleton; subscribers tell it apart by type alone.
 */
package jalvero.tordeno.base

object SearchReselected : FeedReselectedEvent
