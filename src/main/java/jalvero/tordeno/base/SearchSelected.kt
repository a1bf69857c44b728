/*
 * Payload-free FeedSelectedEvent singleton; subscribers tell it apart by type alone.
 */
package jalvero.tordeno.base

object SearchSelected: FeedSelectedEvent
