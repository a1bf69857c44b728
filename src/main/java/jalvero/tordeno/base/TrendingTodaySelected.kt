/*
 * Singleton FeedSelectedEvent that TrendingFragment sends when tab 0 shows.
 */
package jalvero.tordeno.base

object TrendingTodaySelected : FeedSelectedEvent
