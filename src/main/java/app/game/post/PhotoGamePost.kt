package app.game.post

import app.article.Article
import app.article.ArticleExtras
import app.article.FeedContainer
import app.article.GradientStyle
import app.article.ItemUtils
import app.article.StyledMediaSource
import app.embedded.MinimalEmbeddedTargetSet
import app.photo.PhotoModel
import app.style.StyleModel
import app.textobject.TextObjectModel
import jalvero.tordeno.base.core.service.ServiceUrlProvider

/**
 * Article's own visual is always an empty source with no gradient; the image lives in photoVisual.
 * Both epochs come from ItemUtils.epoch, and the post type is always GAME_POST.
 */
open class PhotoGamePost(
    flags: Int,
    uid: String,
    kind: String,
    selfLink: String = "",
    title: TextObjectModel,
    val photoVisual: PhotoModel,
    blockName: String,
    container: FeedContainer = FeedContainer.FEED,
    nextLink: String = "",
    private val position3: Int,
    position: Int,
    lead: TextObjectModel,
    section: TextObjectModel,
    supTitle: TextObjectModel,
    tag: TextObjectModel,
    styles: StyleModel,
    extraStyles: StyleModel?
) : Article(
    flags, uid, kind,
    selfLink,
    section,
    supTitle,
    null,
    lead = lead,
    null,
    epoch = ItemUtils.epoch,
    publishedEpoch = ItemUtils.epoch,
    title = title,
    tag = tag,
    visual = StyledMediaSource("", GradientStyle.NONE),
    extras = ArticleExtras(),
    styles = styles,
    extraStyles = extraStyles,
    secondaryTargets = MinimalEmbeddedTargetSet.empty(),
    treacherous = false,
    postType = ServiceUrlProvider.PostType.GAME_POST,
    blockName = blockName,
    null,
    nextPostLink = nextLink,
    position = position,
    container = container
) {
    companion object {
        /**
         * Bitwise or merges the layout bits of the base article and the photo; shared bits count
         * once.
         */
        val FLAGS: Int = (Article.DEFAULT_SIZE or PhotoModel.FLAGS)
    }
}
