/*
 * Builds a feed article for a game list post: callers supply the identity, link and text fields,
 * and the base Article gets fixed defaults for the rest, including empty media, default style and
 * sharing, and several null slots. The post type is always GAME_LIST_POST. The header and
 * carousels are kept as extra properties that the base Article does not take.
 */
package feed.gamelistpost

import app.article.CarouselBlock
import app.article.Article
import app.article.FeedContainer
import app.article.GradientStyle
import app.article.StyledMediaSource
import app.article.EPOCH
import app.article.EmptyFeedItemMedia
import app.sharing.SharingDefaults
import app.style.StyleModel
import app.textobject.TextObjectModel
import jalvero.tordeno.base.core.service.ServiceUrlProvider

/**
 * container defaults to FEED. Both dates are EPOCH, and the media source is an empty string with
 * no gradient.
 */
class GameListPostBlock(
        position: Int,
        uid: String,
        kind: String,
        selfLink: String,
        title: TextObjectModel,
        blockName: String,
        container: FeedContainer = FeedContainer.FEED,
        nextLink: String,
        rank: Int,
        lead: TextObjectModel,
        section: TextObjectModel,
        supTitle: TextObjectModel,
        tag: TextObjectModel,
        md5: String,
        val gameListPostHeader: GameListPostHeader,
        val carrousels: List<CarouselBlock>
) : Article(
        position,
        uid,
        kind,
        selfLink,
        section,
        supTitle,
        null,
        lead,
        null,
        EPOCH,
        EPOCH,
        title,
        tag,
        StyledMediaSource("", GradientStyle.NONE),
        EmptyFeedItemMedia(),
        StyleModel.default,
        null,
        SharingDefaults.create(),
        false,
        ServiceUrlProvider.PostType.GAME_LIST_POST,
        blockName,
        null,
        nextLink,
        md5,
        rank,
        container)
