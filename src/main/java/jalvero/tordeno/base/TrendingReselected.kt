/*
 * Stateless singleton FeedReselectedEvent; TrendingFragment's filter lets only this type through.
 */
package jalvero.tordeno.base

object TrendingReselected : FeedReselectedEvent
