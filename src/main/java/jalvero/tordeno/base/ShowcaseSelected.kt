/*
 * Payload-free singleton delivered as a feed selection event to its receivers.
 */
package jalvero.tordeno.base

object ShowcaseSelected : FeedSelectedEvent
