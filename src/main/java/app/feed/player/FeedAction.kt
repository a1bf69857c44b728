/*
 * Models the actions a feed item can trigger (sharing, opening a card, bookmarking, opening posts
 * apart from the feed, or opening vertical video) as one sealed hierarchy, so handlers can branch
 * over every case. The companion's extension functions build each action from an Article or a
 * ListCarouselBlock. The caller supplies only the post list or bookmark state; all other fields
 * come from the source block.
 */
package app.feed.player

import app.article.Article
import app.article.BookmarkModel
import app.article.ListCarouselBlock
import app.article.ListPostBlock
import app.article.PostBlock
import app.bookmark.BookmarkState
import app.links.LinkOrigin
import app.sharing.SharingModel
import jalvero.tordeno.base.FeedClickedEvent
import jalvero.tordeno.base.FeedCollectionItemClicked
import jalvero.tordeno.base.FeedItemClicked
import jalvero.tordeno.base.PostLight
import jalvero.tordeno.base.context.ContextItem
import jalvero.starship.core.network.dataobject.NavigationHeaderDO

sealed class FeedAction {
    data class Share(val uid: String, val sharingModel: SharingModel) : FeedAction()

    data class OpenCard(val feedItemClicked: FeedClickedEvent) : FeedAction()

    data class Bookmark(
        val bookmarkModel: BookmarkModel,
        val bookmarkState: BookmarkState,
    ) : FeedAction()

    /**
     * Carries the posts as plain strings plus the index to open first, along with where the link
     * was opened from and any header for the card.
     */
    data class SeparatedFromFeed(
        val postLights: List<String>,
        val initialIndex: Int,
        val linkOpenedOrigin: LinkOrigin,
        val openMethod: ContextItem.OpenMethod.Alternate,
        val cardHeaderModel: NavigationHeaderDO?,
    ) : FeedAction()

    data class VerticalVideo(
        val postLights: List<String>,
        val initialIndex: Int,
    ) : FeedAction()

    companion object {
        fun Article.toOpenCardAction(postLight: List<PostLight>): FeedAction.OpenCard {
            // The branch picks both the event type and its fields. ListPostBlock sends its own
            // selfLinks and ignores the postLight argument, ListCarouselBlock and PostBlock send
            // postLight, PostBlock reports rank instead of count as its position, and any other
            // article gets a FeedItemClicked with no uid that uses position.
            val feedItem = when (this) {
                is ListPostBlock -> {
                    FeedCollectionItemClicked(
                        selfLink = selfLink,
                        areaClicked = blockName,
                        feedPositionId = count,
                        uidItem = uid,
                        items = selfLinks,
                    )
                }

                is ListCarouselBlock -> {
                    FeedCollectionItemClicked(
                        selfLink = selfLink,
                        areaClicked = blockName,
                        feedPositionId = count,
                        uidItem = uid,
                        items = postLight,
                    )
                }

                is PostBlock -> {
                    FeedCollectionItemClicked(
                        selfLink = selfLink,
                        areaClicked = blockName,
                        feedPositionId = rank,
                        uidItem = uid,
                        items = postLight
                    )
                }

                else -> {
                    FeedItemClicked(
                        selfLink = selfLink,
                        areaClicked = blockName,
                        feedPositionId = position,
                        items = postLight,
                    )
                }
            }
            return FeedAction.OpenCard(feedItem)
        }

        /** The post as the cards open it: where it stood in the feed and its block. */
        fun Article.toPostLight(): PostLight =
            PostLight(uid, selfLink, null, null, sectionId = blockName, feedPositionId = position)

        /**
         * The article's author serves as the BookmarkModel, so an article with a null author
         * yields no bookmark action at all, and callers must handle null.
         */
        fun Article.toBookmarkAction(bookmarkState: BookmarkState): FeedAction.Bookmark? {
            return when (val bookmarkModel = author) {
                null -> null
                else -> FeedAction.Bookmark(bookmarkModel, bookmarkState)
            }
        }

        fun Article.toShareAction(): FeedAction.Share {
            return FeedAction.Share(uid, sharing)
        }

        /**
         * The block's count becomes initialIndex, unchanged.
         */
        fun ListCarouselBlock.toVerticalVideoAction(postlights: List<String>): FeedAction.VerticalVideo {
            return FeedAction.VerticalVideo(
                postLights = postlights,
                initialIndex = count,
            )
        }

        /**
         * Origin and open method are fixed for every carousel; the header is the block's
         * navigationHeader and may be null.
         */
        fun ListCarouselBlock.toSeparatedFromFeedAction(postlights: List<String>): FeedAction.SeparatedFromFeed {
            return FeedAction.SeparatedFromFeed(
                postLights = postlights,
                initialIndex = count,
                linkOpenedOrigin = LinkOrigin.ArticleOrigin,
                openMethod = ContextItem.OpenMethod.Alternate,
                cardHeaderModel = navigationHeader
            )
        }
    }
}
