package app.article

/**
 * A feed item whose media is a gallery of count photos.
 */
data class GalleryFeedItemMedia(val count: Int) : FeedItemMedia
