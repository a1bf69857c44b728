/*
 * Builds a PostStatusEntity from a feed item, stamping the current day as the first fetch date.
 */
package app.feed2

import app.date.DateParser
import jalvero.tordeno.base.service.DayWindowChecker
import jalvero.starship.core.network.dataobject.FeedItemDO

class PostStatusEntityAssembler(
    private val timeService: DayWindowChecker,
    private val dateParseDelegate: DateParser
) {
    /**
     * A missing published value is parsed as an empty string, and isSeen is set to the inverse of
     * isNew, so a new item starts unseen.
     */
    fun assemble(feedItemDO: FeedItemDO, isNew: Boolean): PostStatusEntity =
        PostStatusEntity(
            uid = feedItemDO.id,
            initialFetchDate = timeService.today(),
            publishedDate = dateParseDelegate.parse(feedItemDO.published ?: ""),
            isSeen = !isNew,
            isNew = isNew
        )
}
