package app.analytics

import jalvero.starship.core.network.dataobject.NavigationHeaderDO

/**
 * One post of a loaded feed as its analytics see it: its id and url, the block it stands in, its
 * rank in the feed, and for a carousel or block post its place there and the block's header.
 */
data class FeedItemModel(
    val feedId: String,
    val postUrl: String,
    val carouselPosition: Int,
    val rank: Int,
    val blockName: String,
    val modulePosition: Int? = null,
    val carouselId: String? = null,
    val header: NavigationHeaderDO? = null,
)
