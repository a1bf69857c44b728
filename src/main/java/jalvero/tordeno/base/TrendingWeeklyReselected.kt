/*
 * Singleton FeedReselectedEvent that TrendingFragment sends for tab index 1.
 */
package jalvero.tordeno.base

object TrendingWeeklyReselected : FeedReselectedEvent
