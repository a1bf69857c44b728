/*
 * Extension properties give one way to read an id, an item-presence flag and a next-page link
 * across the feed data objects. The id getter checks which concrete subtype it has, while the
 * block helpers read the optional content and turn missing values into false or an empty string.
 */
package app.feed.assembler

import jalvero.starship.core.network.dataobject.BlockFeedItemDO
import jalvero.starship.core.network.dataobject.CarouselDO
import jalvero.starship.core.network.dataobject.FeedItemDO
import jalvero.starship.core.network.dataobject.GameArchivesPostDO
import jalvero.starship.core.network.dataobject.GameListPostDO
import jalvero.starship.core.network.dataobject.GamePostDO
import jalvero.starship.core.network.dataobject.GenericFeedDO
import jalvero.starship.core.network.dataobject.ListPostDO
import jalvero.starship.core.network.dataobject.PromotePostDO
import jalvero.starship.core.network.dataobject.ThematicListPostDO
import jalvero.starship.core.network.dataobject.WebPostDO

val GenericFeedDO.id
    get() = getFeedItemId(this)

/**
 * False when content or its item list is null, not only when the list is empty.
 */
val BlockFeedItemDO.hasItems
    get() = content?.items?.isNotEmpty() ?: false

val BlockFeedItemDO.nextLink
    get() = getNextLinkOrEmpty(this)

private fun getFeedItemId(
    feedItem: GenericFeedDO
): String? {
    // Each listed subtype returns its own id, and any other GenericFeedDO returns null, so callers
    // of id must handle a missing value.
    return when (feedItem) {
        is FeedItemDO -> feedItem.id
        is ListPostDO -> feedItem.id
        is CarouselDO -> feedItem.id
        is GamePostDO -> feedItem.id
        is GameListPostDO -> feedItem.id
        is GameArchivesPostDO -> feedItem.id
        is PromotePostDO -> feedItem.id
        is ThematicListPostDO -> feedItem.id
        is WebPostDO -> feedItem.id
        else -> null
    }
}

/**
 * A null content and a null link both give an empty string, never null.
 */
private fun getNextLinkOrEmpty(blockFeedItemDO: BlockFeedItemDO) =
    blockFeedItemDO.content?.nextLink ?: ""
