package app.feed.mapping

import app.article.EmptyFeedItemMedia
import app.article.FeedItemMedia
import app.article.GalleryFeedItemMedia
import jalvero.starship.core.network.dataobject.FeedItemDO

/**
 * Maps feed items to appropriate header content based on media type.
 *
 * Currently supports only gallery media extraction.
 */
class GalleryHeaderMapper : FeedItemMediaAssembler {

    /**
     * Only the first media entry is checked. A missing entry or any kind other than "gallery"
     * yields empty media, and a null count becomes zero.
     */
    override fun mapHeader(item: FeedItemDO): FeedItemMedia {
        return item.mediaContent
            .orEmpty()
            .firstOrNull()
            ?.let { mediaContent ->
                mediaContent
                    .takeIf { it.kind == "gallery" }
                    ?.let { GalleryFeedItemMedia(count = mediaContent.count ?: 0) }
            }
            ?: EmptyFeedItemMedia()
    }
}
