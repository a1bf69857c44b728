/*
 * Singleton FeedSelectedEvent that TrendingFragment sends when tab 1 shows.
 */
package jalvero.tordeno.base

object TrendingWeeklySelected : FeedSelectedEvent
