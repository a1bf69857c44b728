/*
 * Pairs a feed type name with the serialized JSON of a feed.
 */
package search.feed.cache

data class SearchFeedCacheEntity(
    val feedType: String,
    val json: String
)
