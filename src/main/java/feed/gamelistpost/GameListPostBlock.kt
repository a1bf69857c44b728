package feed.gamelistpost

import app.article.ArticleExtras
import app.article.Article
import app.article.FeedContainer
import app.article.GradientStyle
import app.article.StyledMediaSource
import app.article.defaultArticleValue
import app.sharing.SharingModels
import app.style.StyleModel
import app.textobject.TextObjectModel
import jalvero.tordeno.base.core.service.ServiceUrlProvider

/**
 * The parent gets fixed values: no media (empty source, no gradient), default style and sharing,
 * and post type GAME_LIST_POST. Only the header and carrousels carry game-list content, and the
 * container falls back to FEED.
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
        val carrousels: List<StackCarrouselAsset>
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
        defaultArticleValue(),
        defaultArticleValue(),
        title,
        tag,
        StyledMediaSource("", GradientStyle.NONE),
        ArticleExtras(),
        StyleModel.default,
        null,
        SharingModels.createDefault(),
        false,
        ServiceUrlProvider.PostType.GAME_LIST_POST,
        blockName,
        null,
        nextLink,
        md5,
        rank,
        container)
