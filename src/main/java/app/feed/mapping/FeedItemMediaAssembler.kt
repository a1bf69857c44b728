package app.feed.mapping

import app.article.FeedItemMedia
import jalvero.starship.core.network.dataobject.FeedItemDO

/** Builds the media shown in a feed item's header (a gallery's photo count). */
interface FeedItemMediaAssembler {
    fun mapHeader(item: FeedItemDO): FeedItemMedia
}
