/*
 * Payload-free FeedEvent singleton; as a plain object, its toString includes a hash code.
 */
package jalvero.tordeno.base

object NewsFeedIsVisible : FeedEvent
