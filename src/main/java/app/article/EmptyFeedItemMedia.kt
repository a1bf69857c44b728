package app.article

/**
 * A feed item with no media beside its visual.
 */
class EmptyFeedItemMedia : FeedItemMedia
