/*
 * Singleton FeedReselectedEvent that TrendingFragment sends for tab index 0.
 */
package jalvero.tordeno.base

object TrendingTodayReselected : FeedReselectedEvent
