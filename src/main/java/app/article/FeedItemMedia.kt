package app.article

/**
 * Media a feed item shows beside its visual: none, or a gallery and its photo count.
 */
interface FeedItemMedia
