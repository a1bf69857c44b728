package feed

/**
 * Which feed a screen or request is about: the news feed or one of the trending lists.
 */
enum class FeedType {
    NEWS_FEED,
    TRENDING_TODAY,
    TRENDING_WEEKLY
}
