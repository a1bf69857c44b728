package app.feed.mapping

import app.article.FeedContainer
import app.article.MediaSource
import jalvero.starship.core.network.dataobject.FeedItemDO

/** Builds a feed item's visual (photo or video) for the container it shows in. */
interface FeedItemVisualAssembler {
    fun createVisual(item: FeedItemDO, feedItemContainer: FeedContainer): MediaSource
}
