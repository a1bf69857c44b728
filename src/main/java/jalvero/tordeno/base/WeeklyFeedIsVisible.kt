/*
 * Stateless singleton FeedEvent; every reference is the same single instance.
 */
package jalvero.tordeno.base

object WeeklyFeedIsVisible : FeedEvent
