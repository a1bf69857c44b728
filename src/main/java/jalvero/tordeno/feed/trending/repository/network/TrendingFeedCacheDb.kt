package jalvero.tordeno.feed.trending.repository.network

import k3.q_2
import trendingcache.TrendingFeedDao

/**
 * Abstract: a subclass must supply trendingFeedDao() for the trending cache.
 */
abstract class TrendingFeedCacheDb : q_2() {
    abstract fun trendingFeedDao(): TrendingFeedDao
}
