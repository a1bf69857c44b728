package app.gradient

import app.article.FeedContainer
import app.article.GradientStyle
import jalvero.starship.core.network.dataobject.FeedItemDO
import jalvero.tordeno.base.core.service.ServiceUrlProvider.PostType

/**
 * The gradient laid over a feed item's visual: the carousel's in a carousel, the rich post's for a
 * rich post in the feed, the feed's for the others.
 */
object GradientTypeResolver {
    fun resolve(feedItem: FeedItemDO, feedItemContainer: FeedContainer): GradientStyle =
        when {
            feedItemContainer == FeedContainer.CAROUSEL -> GradientStyle.STANDARD_IN_CAROUSEL
            PostType.fromKind(feedItem.kind) == PostType.RICH_POST -> GradientStyle.RICH
            else -> GradientStyle.STANDARD_IN_FEED
        }
}
