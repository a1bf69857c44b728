package app.article

/**
 * Where a block is shown: in the feed itself or inside a carousel.
 */
enum class FeedContainer {
    FEED,
    CAROUSEL
}
